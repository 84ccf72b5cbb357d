/*
 * The shape shared by settings: a string key and a default value.
 */
package com.valvorix.betting.config

interface Key {
    val key: String
    val defValue: Any?
}
