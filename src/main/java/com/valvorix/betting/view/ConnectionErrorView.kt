package com.valvorix.betting.view

import com.valvorix.betting.ConnectionError

interface ConnectionErrorView {
    fun getHasData(): Boolean

    /** Which error view an empty screen shows; screens with another one override it. */
    fun getEmptyViewConnectionErrorType(): ConnectionError = ConnectionError.FULL

    fun onDataViewConnectionError()

    fun onEmptyViewConnectionError()

    fun onInternetConnectionError() {
        // Existing content stays visible when there is data; otherwise the empty-state error view
        // is shown.
        if (getHasData()) {
            onDataViewConnectionError()
        } else {
            onEmptyViewConnectionError()
        }
    }
}
