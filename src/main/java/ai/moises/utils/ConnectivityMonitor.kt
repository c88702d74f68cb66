/*
 * Watches for networks that offer internet access while it is tied to a lifecycle. On ON_CREATE it
 * registers a callback with the system connectivity service, and on ON_DESTROY it clears the
 * cached items and unregisters that same callback. The companion holds a state flow that all
 * instances share. isNetworkAvailable and isConnected report true only while that flow's value is
 * AVAILABLE.
 */
package ai.moises.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class ConnectivityMonitor public constructor(context: Context) : LifecycleObserver {

    /**
     * The system service is looked up on first use, which is the first create or destroy call, and
     * then reused.
     */
    private val connectivityManagerLazy: Lazy<ConnectivityManager> = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * Lazy keeps a single callback per monitor, so the object passed to unregisterNetworkCallback
     * is the one that was registered.
     */
    private val networkCallbackLazy: Lazy<ConnectivityManager.NetworkCallback> = lazy {
        ConnectivityCallback(this)
    }

    internal var cachedItems: MutableList<Any> = mutableListOf()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun destroy(): Unit {
        // A new empty list replaces the old one instead of clearing it, so any holder of the old
        // list keeps its contents.
        cachedItems = mutableListOf()
        connectivityManagerLazy.value.unregisterNetworkCallback(
            networkCallbackLazy.value
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun create(): Unit {
        // Only networks with NET_CAPABILITY_INTERNET match this request, so the callback hears
        // about no other networks.
        connectivityManagerLazy.value.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallbackLazy.value
        )
    }

    internal companion object {
        /**
         * The flow starts at IDLE, so isNetworkAvailable is false until something sets it to
         * AVAILABLE.
         */
        val connectivityStateFlow: MutableStateFlow<ConnectivityState> = MutableStateFlow(ConnectivityState.IDLE)
        /**
         * A read-only view of the same flow, so collectors see each change but cannot set the
         * value.
         */
        val connectivityStateFlowReadOnly: StateFlow<ConnectivityState> = connectivityStateFlow.asStateFlow()

        val isNetworkAvailable: Boolean
            get() = connectivityStateFlow.value == ConnectivityState.AVAILABLE

        fun isConnected(): Boolean = isNetworkAvailable

        /** The time of the last click that the trial-benefits click listeners let through. */
        @JvmField
        var lastClickTime: Long = 0L
    }
}
