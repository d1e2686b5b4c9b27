/*
 * Small Int checks; isOwner holds only for a non-null zero.
 */
package com.torberel.app.utils.extensions

fun Int?.isValid(): Boolean {
    return this != null
}

fun Int?.isOwner(): Boolean {
    return this != null && this == 0
}

fun Int.isEven() = this % 2 == 0
