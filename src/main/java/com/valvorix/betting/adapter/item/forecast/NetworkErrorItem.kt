/*
 * Declares an empty class with no state or members.
 */
package com.valvorix.betting.adapter.item.forecast

class NetworkErrorItem
