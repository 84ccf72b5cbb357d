/*
 * Callback through which an upload reports its progress as an integer percentage.
 */
package com.valvorix.betting.data.progress

interface ProgressCallbacks {

    fun onProgressUpdate(percentage: Int)
}
