/*
 * Watches for cellular or Wi-Fi networks becoming available by registering itself as a
 * ConnectivityManager callback. enable stores the listener and registers; onAvailable passes each
 * system callback on to that listener. disable drops the listener and unregisters, while
 * isNetworkAvailable asks about the active network directly instead.
 */
package com.valvorix.betting.reciever

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.valvorix.betting.logging.AppLogger

class ConnectionStateMonitorImpl(context: Context) :
    ConnectivityManager.NetworkCallback(), ConnectionStateMonitor {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val networkRequest: NetworkRequest =
        NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()

    private var onAvailableListener: (() -> Unit)? = null

    override fun enable(listener: () -> Unit) {
        this.onAvailableListener = listener
        connectivityManager?.registerNetworkCallback(networkRequest, this)
    }

    override fun disable() {
        onAvailableListener = null
        try {
            // Unregistering a callback that isn't registered throws, so any error here is logged
            // instead of passed on.
            connectivityManager?.unregisterNetworkCallback(this)
        } catch (error: Throwable) {
            AppLogger.error(error)
        }
    }

    override fun onAvailable(network: Network) {
        onAvailableListener?.invoke()
    }

    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(): Boolean =
        connectivityManager?.activeNetworkInfo != null &&
                connectivityManager?.activeNetworkInfo?.isConnected == true
}
