/*
 * Empty marker class; DefaultTopLinesDelegate claims list positions holding an instance.
 */
package com.valvorix.betting.adapter.item

class DefaultTopLinesItem
