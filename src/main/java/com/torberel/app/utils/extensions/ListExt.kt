/*
 * Joins several collections, or separate items, into one new ArrayList in argument order.
 */
package com.torberel.app.utils.extensions

fun <T> batch(vararg items: Collection<T>): List<T> {

    val list = arrayListOf<T>()
    items.forEach {
        list.addAll(it)
    }
    return list
}

fun <T> batch(vararg items: T): List<T> = arrayListOf<T>().apply {
    items.forEach { add(it) }
}
