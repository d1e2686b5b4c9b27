/*
 * Formats a float to two decimals, turning a comma separator into a dot.
 */
package com.torberel.app.utils.extensions

fun Float.format(): String = "%.2f".format(this).replace(",", ".")
