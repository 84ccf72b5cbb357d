/*
 * Statistic contract with progress display that delivers one statistic model or a connection
 * error.
 */
package com.valvorix.betting.view

import com.valvorix.betting.model.UserStatisticModel

interface UserStatisticView : ErrorView, ProgressView {
    fun onStatistic(statistic: UserStatisticModel)
    fun onStatisticConnectionError()
}
