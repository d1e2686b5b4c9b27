/*
 * Log tag from the runtime class's simple name; anonymous classes give "null".
 */
package com.torberel.app.utils.extensions

val Any.TAG: String
    get() = this::class.simpleName.toString()
