/*
 * Declares an empty class with no properties, methods or state.
 */
package com.valvorix.betting.followers.item

class FollowerProgressItem
