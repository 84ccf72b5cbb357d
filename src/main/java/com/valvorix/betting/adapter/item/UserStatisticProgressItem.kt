/*
 * Empty marker class; UserStatisticProgressDelegate renders a row for each instance.
 */
package com.valvorix.betting.adapter.item

class UserStatisticProgressItem
