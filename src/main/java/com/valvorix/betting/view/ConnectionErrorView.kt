package com.valvorix.betting.view

interface ConnectionErrorView {
    val hasData: Boolean

    fun onDataViewConnectionError()

    fun onEmptyViewConnectionError()

    fun onInternetConnectionError() {
        // Existing content stays visible when there is data; otherwise the empty-state error view
        // is shown.
        if (hasData) {
            onDataViewConnectionError()
        } else {
            onEmptyViewConnectionError()
        }
    }
}
