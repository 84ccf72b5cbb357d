/*
 * The value types a ConfigKey entry is declared with.
 */
package com.valvorix.betting.config

enum class ConfigType {
    INT,
    LONG,
    BOOLEAN,
    OBJECT,
    STRING
}
