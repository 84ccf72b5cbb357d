package com.valvorix.betting.mapper

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.valvorix.betting.data.body.BetPlaceError
import com.valvorix.betting.exceptions.BetPlaceException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PlacedBetErrorMapper {

    @Throws(IOException::class)
    fun transform(throwableException: Throwable): BetPlaceException {
        // Timeouts, unknown hosts and other non-HTTP failures carry no server body, so they
        // produce a BetPlaceException without an error.
        return if (throwableException is SocketTimeoutException || throwableException is UnknownHostException ||
            throwableException !is HttpException) {
            BetPlaceException()
        } else {
            // An HttpException's error body is expected to be BetPlaceError JSON, and may be
            // empty.
            val error = throwableException.response().errorBody()?.string()
            val gson = GsonBuilder().setPrettyPrinting().create()
            val response = gson.fromJson(error, BetPlaceError::class.java)
            if (response == null) BetPlaceException() else BetPlaceException(
                body = response.error
            )
        }
    }
}
