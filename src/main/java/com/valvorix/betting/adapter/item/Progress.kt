/*
 * Empty marker interface that lets list items be tested with is Progress.
 */
package com.valvorix.betting.adapter.item

interface Progress
