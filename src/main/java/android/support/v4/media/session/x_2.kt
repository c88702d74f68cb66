/*
 * An abstract base whose constructors record a mode number in a and put mode-specific objects in b
 * and c, which methods cast back, so a method only works on an instance built by the matching
 * constructor. The MainApplication constructor sets up a media session, after which o pushes
 * playback states to its callbacks and the framework session. Other modes serve a MediaStore
 * loader factory, fragment operation cancellation, a media button receiver registration, a menu
 * item wrapper cache and a reusable span buffer.
 */
package android.support.v4.media.session

import ai.moises.ui.MainApplication
import holder.ContextHolder
import app.loader.MediaStoreUriLoader
import media.MediaConfig
import menu.SupportMenuItem
import model.ModelLoader
import model.ModelLoaderFactory
import model.MultiModelLoaderFactory
import receiver.MediaButtonBroadcastReceiver
import wrapper.MenuItemWrapper

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.session.PlaybackState
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View

import androidx.collection.Q_2
import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.k0

import java.io.File
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.Intrinsics

abstract class x_2 : ModelLoaderFactory {
    @JvmField
    val a: Int

    @JvmField
    var c: Any? = null

    @JvmField
    var b: Any? = null

    /**
     * Mode 6 starts with two empty LinkedHashMaps in b and c; every other number gets a two-slot
     * IntArray in c, the buffer that j fills.
     */
    constructor(i: Int) {
        a = i
        when (i) {
            6 -> {
                b = LinkedHashMap<Any, Any>()
                c = LinkedHashMap<Any, Any>()
            }
            else -> c = IntArray(2)
        }
    }

    /**
     * Mode 0 builds the media session; a null application makes require throw
     * IllegalArgumentException.
     */
    constructor(application: MainApplication?) {
        a = 0
        c = ArrayList<Any>()
        require(application != null) { "context must not be null" }
        val TAG_MEDIA_SESSION = "player_media_session"
        require(!TextUtils.isEmpty(TAG_MEDIA_SESSION)) { "tag must not be null or empty" }
        val mediaConfigValue = MediaConfig.value
        val mbrIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        mbrIntent.setPackage(application.packageName)
        val resolveInfoList = application.packageManager
            .queryBroadcastReceivers(mbrIntent, 0)
        val mbrComponent: ComponentName?
        if (resolveInfoList.size == 1) {
            val resolveInfo = resolveInfoList[0]
            val receiverInfo = resolveInfo.activityInfo
            mbrComponent = ComponentName(receiverInfo.packageName, receiverInfo.name)
        } else {
            if (resolveInfoList.size > 1) {
                Log.w(
                    "MediaButtonReceiver",
                    "More than one BroadcastReceiver that handles "
                            + Intent.ACTION_MEDIA_BUTTON
                            + " was found, returning null."
                )
            }
            mbrComponent = null
        }
        if (mbrComponent == null) {
            Log.w(
                "MediaSessionCompat",
                "Couldn't find a unique registered media button receiver " + "in the given context."
            )
        }
        var mediaButtonPendingIntent: PendingIntent? = null
        if (mbrComponent != null) {
            val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
            mediaButtonIntent.component = mbrComponent
            // API 31 and later require an explicit mutability flag on PendingIntent, so
            // FLAG_MUTABLE is passed there and 0 before.
            mediaButtonPendingIntent = PendingIntent.getBroadcast(
                application, 0, mediaButtonIntent,
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            b = u(application)
        } else {
            b = t(application)
        }
        // Callbacks run on the constructing thread's looper, or on the main looper when that
        // thread has none.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        (b as t).d(o_2(), handler)
        (b as t).a.setMediaButtonReceiver(mediaButtonPendingIntent)
        ConcurrentHashMap<Any, Any>()
        val binder: MediaSessionCompat.Token = (b as t).b
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            i_2(application, binder)
        } else {
            h_2(application, binder)
        }
        // The shared d is set only by the first construction: 320 dp in pixels, rounded by adding
        // 0.5 before truncating, e.g. density 2.0 gives 640.5, stored as 640.
        if (d == 0) {
            d = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 320f, application.resources.displayMetrics
            ) + 0.5f).toInt()
        }
    }

    constructor(context: Context?) {
        a = 7
        b = context
    }

    /**
     * Mode 3 pairs a fragment operation with a cancellation signal; d and l read them back.
     */
    constructor(operation: k0, signal: CancellationSignal) {
        a = 3
        b = operation
        c = signal
    }

    /**
     * Mode 4 keeps the ContextHolder whose context c and p use to unregister and register the
     * receiver held in b.
     */
    constructor(holder: ContextHolder?) {
        a = 4
        c = holder
    }

    /**
     * The mode comes from i; with 5, toString joins b and c, and build expects b to be a Context
     * and c a Class.
     */
    constructor(value: Any?, serializable: Serializable?, i: Int) {
        a = i
        b = value
        c = serializable
    }

    /**
     * Gets factories for File and Uri sources producing the class in c, then combines them with
     * the Context in b into a MediaStoreUriLoader.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader {
        val dataClass = c as Class<*>
        val localFactory = multiFactory.build(File::class.java, dataClass)
        val remoteFactory = multiFactory.build(Uri::class.java, dataClass)
        val context = b as Context
        return MediaStoreUriLoader(context, localFactory, remoteFactory, dataClass)
    }

    /**
     * An IllegalArgumentException from unregisterReceiver is ignored, and b is cleared either way
     * so p creates a fresh receiver.
     */
    open fun c() {
        val mediaButtonReceiver = b as MediaButtonBroadcastReceiver?
        if (mediaButtonReceiver != null) {
            try {
                val context = (c as ContextHolder).context
                context.unregisterReceiver(mediaButtonReceiver)
            } catch (e: IllegalArgumentException) {
                // Not registered
            }
            b = null
        }
    }

    /**
     * Removes this signal from the operation's set and calls operation.b() only when that removal
     * leaves the set empty; a signal not in the set changes nothing.
     */
    open fun d() {
        val operation = b as k0
        val cancellationSignal = c as CancellationSignal
        val set = operation.e
        if (set.remove(cancellationSignal) && set.isEmpty()) {
            operation.b()
        }
    }

    abstract fun e(): IntentFilter

    abstract fun g(i: Int): IntArray?

    abstract fun h(): Int

    /**
     * SupportMenuItem instances are wrapped once and cached in a lazily created Q_2 in c, so a
     * repeated item returns the same wrapper; other items pass through unchanged.
     */
    open fun i(item: MenuItem): MenuItem {
        if (item is SupportMenuItem) {
            if (c as Q_2<SupportMenuItem, MenuItem>? == null) {
                c = Q_2<SupportMenuItem, MenuItem>(0)
            }
            var menuItem: MenuItem? = (c as Q_2<SupportMenuItem, MenuItem>).get(item)
            if (menuItem == null) {
                menuItem = MenuItemWrapper(b as Context, item)
                (c as Q_2<SupportMenuItem, MenuItem>).put(item, menuItem)
            }
            return menuItem
        }
        return item
    }

    /**
     * Writes into the shared array in c and returns it, so each call overwrites the last result;
     * j(2, 5) gives [2, 5], while a negative value or equal values give null.
     */
    open fun j(position: Int, length: Int): IntArray? {
        if (position >= 0 && length >= 0 && position != length) {
            val spans = c as IntArray
            spans[0] = position
            spans[1] = length
            return spans
        }
        return null
    }

    open fun k(): String {
        val text = b as String?
        if (text == null) {
            // Fails like an uninitialized lateinit property
            Intrinsics.throwUninitializedPropertyAccessException("text")
        }
        return text!!
    }

    /**
     * Equal derived and current states give true; differing states give true only if neither is
     * VISIBLE, so VISIBLE against any other state gives false.
     */
    open fun l(): Boolean {
        val operation = b as k0
        val view: View = operation.c.Q
        val finalState = SpecialEffectsController.Operation.State.Companion.a(view)
        val currentState = operation.a
        return if (finalState != currentState) {
            finalState != SpecialEffectsController.Operation.State.VISIBLE &&
                    currentState != SpecialEffectsController.Operation.State.VISIBLE
        } else true
    }

    abstract fun m()

    abstract fun n(i: Int): IntArray?

    open fun o(playbackState: PlaybackStateCompat) {
        // Stores the new state on the impl, then notifies registered callbacks in reverse order
        // under the impl.c lock, skipping any that throw RemoteException.
        val impl = b as t
        impl.f = playbackState
        synchronized(impl.c) {
            for (i in impl.e.beginBroadcast() - 1 downTo 0) {
                val cb = impl.e.getBroadcastItem(i) as b_2
                try {
                    cb.u0(playbackState)
                } catch (e: RemoteException) {
                }
            }
            impl.e.finishBroadcast()
        }
        val session: android.media.session.MediaSession = impl.a
        // The framework PlaybackState is built once and cached in playbackState.v, so passing the
        // same object again reuses it.
        if (playbackState.v == null) {
            val state_CONSTRUCTED: PlaybackState.Builder = y_2.d()
            val playbackSpeed: Float = playbackState.d
            val updateTime: Long = playbackState.i
            y_2.x(
                state_CONSTRUCTED, playbackState.a, playbackState.b,
                playbackSpeed, updateTime
            )
            y_2.u(state_CONSTRUCTED, playbackState.c)
            y_2.s(state_CONSTRUCTED, playbackState.e)
            y_2.v(state_CONSTRUCTED, playbackState.g)
            for (customAction: PlaybackStateCompat.CustomAction in playbackState.p as ArrayList<PlaybackStateCompat.CustomAction>) {
                var customActionObj: PlaybackState.CustomAction? = customAction.e
                if (customActionObj == null) {
                    val icon: Int = customAction.c
                    val builder: PlaybackState.CustomAction.Builder = y_2.e(
                        customAction.a,
                        customAction.b, icon
                    )
                    y_2.w(builder, customAction.d)
                    customActionObj = y_2.b(builder)
                }
                y_2.a(state_CONSTRUCTED, customActionObj)
            }
            y_2.t(state_CONSTRUCTED, playbackState.s)
            z_2.b(state_CONSTRUCTED, playbackState.u)
            playbackState.v = y_2.c(state_CONSTRUCTED)
        }
        session.setPlaybackState(playbackState.v)
    }

    /**
     * Drops any previous receiver first, then registers a new one only if e() yields at least one
     * action; with an empty filter nothing stays registered.
     */
    open fun p() {
        c()
        val intentFilter: IntentFilter = e()
        if (intentFilter.countActions() == 0) {
            return
        }
        if (b as MediaButtonBroadcastReceiver? == null) {
            b = MediaButtonBroadcastReceiver(this, 5)
        }
        (c as ContextHolder).context.registerReceiver(b as MediaButtonBroadcastReceiver?, intentFilter)
    }

    override fun toString(): String {
        return when (a) {
            5 -> (b as String?) + " Client/" + (c as String?)
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Pixel size shared by all instances, 0 until the first media session constructor sets it.
         */
        @JvmField
        var d: Int = 0

        @JvmStatic
        fun f(bundle: Bundle?) {
            bundle?.classLoader = x_2::class.java.classLoader
        }

        /**
         * Returns the bundle after forcing it to unparcel with this class's loader, or null when
         * the input is null or unparcelling fails with BadParcelableException.
         */
        @JvmStatic
        fun q(bundle: Bundle?): Bundle? {
            if (bundle == null) {
                return null
            }
            f(bundle)
            try {
                // Touching the bundle unparcels its contents
                bundle.isEmpty
                return bundle
            } catch (e: BadParcelableException) {
                Log.e("MediaSessionCompat", "Could not unparcel the data.")
                return null
            }
        }
    }
}
