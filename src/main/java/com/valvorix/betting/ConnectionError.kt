/*
 * Enumerates three connection error kinds, with no extra data or behavior.
 */
package com.valvorix.betting

public enum class ConnectionError {
  PART,
  FULL,
  FULL_WITHOUT_MAN,
}
