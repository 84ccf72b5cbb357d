/*
 * Adds a circular() extension that wraps any list in CircularList.
 */
package com.valvorix.betting.utils

fun <T> List<T>.circular() =
    CircularList(this)
