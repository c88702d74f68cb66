// Library roles of the merged class DelegatingAdapter, kept apart from its app roles. Each repeats
// code of a library on the class path (kotlin-reflect class lookup, ContentInfoCompat builder,
// emoji2 config and edit text, Glide model loaders, MotionLayout arcs, Tink cipher engines,
// Compose key mapping, draw transforms, parcel encoding and magnifier, ViewPager2 page actions,
// Play services task latch, reCAPTCHA), which the library provides itself, so this file stays
// out of the build (tools/not-compiling.txt).
package app.bridge

import ai.moises.data.dao.MultiRoleHolder
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.sharedpreferences.AppSharedPreferences
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.playlist.editplaylist.EditPlaylistFragment
import ai.moises.ui.playlist.editplaylist.PlaylistDetailsListener
import ai.moises.ui.playlist.playlistslist.PlaylistViewHolder
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Magnifier
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.animation.core.o_2
import androidx.compose.foundation.text.B_2
import androidx.compose.foundation.text.KeyCommand
import androidx.core.os.k_2
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewBinding
import app.util2.ObjectHolder
import app.context.ContextHandle
import app.crypto.EnginePolicy
import app.crypto.ExtensionProvider
import app.drawing.PlaylistItemBinding
import app.events.ConfiguredLoader
import app.events.LoaderFactory
import app.events.LoaderRegistry
import app.events.LoaderSettings
import app.events.MixerViewModel
import app.events.ResourceLoader
import app.events.SourceLoader
import app.events.UriLoader
import app.fetch.ContentUriSource
import app.fetch.UriSource
import app.geometry.Offsets
import app.geometry.Sizes
import app.input.CursorQueryHelper
import app.keys.KeyCodes
import app.loader.ModelCacheLoader
import app.matching.Describable
import app.matching.DescriptionBuilder
import app.metadata.JvmVersionInfo
import app.reflect.ClassReaders
import app.support.PagingWrapper
import app.support.PlayableTaskProvider
import app.units.PackedTextUnit
import app.units.UnitTypes
import app.util.TaggedHolder
import app.util3.CommonUtils
import app.util3.RecaptchaCall
import app.view.ViewAction
import com.google.android.gms.common.internal.z_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.CountDownLatch
import javax.crypto.NoSuchPaddingException
import kotlin.concurrent.withLock

    /**
     * Each constructor pairs a kind number with the object kept in target, and every method casts
     * target back to the type it expects. A call that does not match the kind throws
     * ClassCastException at that call. Kind 11 keeps the class loader that loadClass searches.
     */
    constructor(classLoader: ClassLoader) {
        kind = 11
        target = classLoader
    }
    /**
     * Kind 29 keeps what k_2.h builds from the clip and source. The methods a, f, h and j cast
     * target to ContentInfo.Builder, so they only work if that object is one.
     */
    constructor(clip: ClipData, source: Int) {
        kind = 29
        target = k_2.h(clip, source)
    }
    constructor(context: Context) {
        kind = 6
        target = ContextHandle(context, 0)
    }
    /**
     * Kind 7 wraps the edit text in a TaggedHolder and keeps the holder, not the view, as target.
     */
    constructor(contentResolver: EditText) {
        kind = 7
        target = TaggedHolder(contentResolver)
    }
    /**
     * Kind 17 gets the NotificationUtils that the else branch of createLoader reads. Kind 18 gets
     * the latch that onCanceled, onFailure and onSuccess count down. Any other kind gets
     * LoaderSettings(7), which createLoader reads for kind 12.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> target = NotificationUtils(12)
            // A count of 1 means the first outcome of success, failure or cancellation releases
            // any waiter. Later count-downs on a latch already at zero change nothing.
            18 -> target = CountDownLatch(1)
            else -> target = LoaderSettings(7)
        }
    }
    // Builds one row of arc segments for each interval between consecutive key times.
    constructor(
        histData: IntArray,
        keyTimes: FloatArray,
        values: Array<FloatArray>?
    ) {
        kind = 22
        // n key times give n − 1 intervals, and one row of segments is built for each interval.
        // For example, key times [0, 0.5, 1] give two rows.
        val conversionDataLength = keyTimes.size - 1
        val conversionData = arrayOfNulls<Array<o_2?>?>(conversionDataLength)
        // Holds the last explicit direction (1 or 2) so that code 3 can flip it. It starts at 1,
        // so a leading 3 gives 2.
        var currentSegmentDir = 1
        var currentAnimatorType = 1
        for (i in 0 until conversionDataLength) {
            // Code 0 sets type 3 and keeps the direction. Codes 1 and 2 set both the direction and
            // the type. Code 3 flips the direction and uses it as the type. Codes 4 and 5 set only
            // the type. Any other code keeps the previous type. For example, histData [3, 3, 0]
            // gives types 2, 1, 3.
            when (histData[i]) {
                0 -> currentAnimatorType = 3
                1 -> {
                    currentSegmentDir = 1
                    currentAnimatorType = currentSegmentDir
                }
                2 -> {
                    currentSegmentDir = 2
                    currentAnimatorType = currentSegmentDir
                }
                3 -> {
                    currentSegmentDir = if (currentSegmentDir == 1) 2 else 1
                    currentAnimatorType = currentSegmentDir
                }
                4 -> currentAnimatorType = 4
                5 -> currentAnimatorType = 5
            }
            // values must be non-null and have one row per key time, because row i + 1 is read as
            // the end of interval i.
            val segments = values!![i]
            // Each segment takes one pair of numbers from the row. For example, a row of 4 values
            // gives 2 segments.
            val segmentSize = segments.size / 2
            val remainder = segments.size % 2
            val segmentConversionData = arrayOfNulls<o_2?>(remainder + segmentSize)
            for (j in segmentConversionData.indices) {
                val jIndex = j * 2
                // The segment runs from pair j of row i at keyTimes[i] to pair j of row i + 1 at
                // keyTimes[i + 1]. The next row must therefore hold at least as many pairs.
                segmentConversionData[j] = o_2(currentAnimatorType,
                    keyTimes[i], keyTimes[i + 1],
                    segments[jIndex], segments[jIndex + 1],
                    values[i + 1][jIndex], values[i + 1][jIndex + 1])
            }
            conversionData[i] = segmentConversionData
        }
        target = conversionData
    }
    /**
     * Chooses the loader by kind. Kind 12 reads the LoaderSettings target. Kind 13 asks the
     * registry for a Uri to ParcelFileDescriptor loader and pairs it with the Resources target.
     * Kind 14 hands over the adapter itself. Every other kind expects a NotificationUtils target,
     * as kind 17 sets.
     */
    override fun createLoader(factory: LoaderRegistry): SourceLoader {
        return when (kind) {
            12 -> {
                val model = target as LoaderSettings
                return ConfiguredLoader(model, 1)
            }
            13 -> {
                val inputStreamProvider = factory.loaderFor(Uri::class.java, ParcelFileDescriptor::class.java)
                val dataSource = target as Resources
                return ResourceLoader(dataSource, inputStreamProvider)
            }
            14 -> {
                return UriLoader(this)
            }
            else -> {
                val device = target as NotificationUtils
                ModelCacheLoader(device)
            }
        }
    }
    override fun a(): androidx.core.view.f {
        return androidx.core.view.f(ObjectHolder((target as ContentInfo.Builder).build()))
    }
    override fun describeTo(visitor: DescriptionBuilder) {
        val key = target
        (visitor as PlayableTaskProvider).appendValue(key)
    }
    @Synchronized
    fun clearPreferences() {
        // The @Synchronized lock on this adapter and the store's reentrant write lock are both
        // held. The clear therefore does not interleave with other code that takes that write
        // lock.
        val context = target as PreferenceStore
        context.reentrantWriteLock.withLock {
            context.context.edit().clear().apply()
        }
    }
    override fun f(extras: Bundle) {
        k_2.v(target as ContentInfo.Builder, extras)
    }
    /**
     * The next index comes from the pager passed in, but the pager that moves is the one held in
     * target's extra. It moves only when its B flag is set. For example, currentItem 2 scrolls
     * smoothly to 3. The action is reported as handled in both cases.
     */
    override fun goToNextPage(view: View): Boolean {
        val nextPage = (view as ViewPager2).currentItem + 1
        val carouselView = (target as MultiRoleHolder).extra as ViewPager2
        if (carouselView.B) {
            carouselView.d(nextPage, true)
        }
        return true
    }
    override fun h(uri: Uri) {
        k_2.u(target as ContentInfo.Builder, uri)
    }
    override fun j(flags: Int) {
        k_2.t(target as ContentInfo.Builder, flags)
    }
    // Tries the preferred providers in order, then falls back to the default one.
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createCipher(string: String?): Any? {
        // The two provider names are tried in this order. A name that Security does not know is
        // skipped.
        val providers = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providerList = ArrayList<Provider>()
        for (i in 0 until 2) {
            val provider = Security.getProvider(providers[i])
            if (provider != null) {
                providerList.add(provider)
            }
        }
        val iterator = providerList.iterator()
        var exception: Exception? = null
        // The first provider whose create succeeds wins, and a provider that throws moves the loop
        // to the next one. Once the list is used up, create runs with a null provider. Any
        // exception from that last call reaches the caller.
        while (true) {
            val hasNext = iterator.hasNext()
            val engine = target as ExtensionProvider
            if (!hasNext) {
                return engine.create(string, null)
            }
            val next = iterator.next()
            try {
                return engine.create(string, next)
            } catch (e: Exception) {
                if (exception == null) {
                    exception = e
                }
            }
        }
    }
    /**
     * The modifiers are tested in this order: Shift+Ctrl, then Ctrl, Shift and Alt. So Ctrl+Shift
     * with the B_2.c key matches no branch here and falls through to the fallback rather than
     * giving DELETE_PREV_CHAR.
     */
    override fun l(event: KeyEvent): KeyCommand? {
        val command = if (event.isShiftPressed && event.isCtrlPressed) {
            val k = CursorQueryHelper.toKey(event.keyCode)
            if (KeyCodes.matches(k, B_2.i)) {
                KeyCommand.SELECT_LEFT_WORD
            }
            
            else if (KeyCodes.matches(k, B_2.j)) {
                KeyCommand.SELECT_RIGHT_WORD
            }
            
             else if (KeyCodes.matches(k, B_2.k)) {
                KeyCommand.SELECT_PREV_PARAGRAPH
            }
            
            else if (KeyCodes.matches(k, B_2.l)) {
                KeyCommand.SELECT_NEXT_PARAGRAPH
            } else {
                null
            }
        }
        else if (event.isCtrlPressed) {
            val k = CursorQueryHelper.toKey(event.keyCode)
            when {
                KeyCodes.matches(k, B_2.i) -> KeyCommand.LEFT_WORD

                KeyCodes.matches(k, B_2.j) -> KeyCommand.RIGHT_WORD

                KeyCodes.matches(k, B_2.k) -> KeyCommand.PREV_PARAGRAPH

                KeyCodes.matches(k, B_2.l) -> KeyCommand.NEXT_PARAGRAPH

                KeyCodes.matches(k, B_2.c) -> KeyCommand.DELETE_PREV_CHAR

                KeyCodes.matches(k, B_2.t) -> KeyCommand.DELETE_NEXT_WORD

                KeyCodes.matches(k, B_2.s) -> KeyCommand.DELETE_PREV_WORD

                KeyCodes.matches(k, B_2.h) -> KeyCommand.DESELECT

                else -> null
            }
        }

        else if (event.isShiftPressed) {
            // With Shift alone, only the B_2.o and B_2.p keys map to line selections. Every other
            // key goes to the fallback.
            val k = CursorQueryHelper.toKey(event.keyCode)
            when {
                KeyCodes.matches(k, B_2.o) -> KeyCommand.SELECT_LINE_LEFT

                 KeyCodes.matches(k, B_2.p) -> KeyCommand.SELECT_LINE_RIGHT

                 else -> null
            }
        }
        else if (event.isAltPressed){
            val k = CursorQueryHelper.toKey(event.keyCode)
            when {
                KeyCodes.matches(k, B_2.s) -> KeyCommand.DELETE_FROM_LINE_START

                KeyCodes.matches(k, B_2.t) -> KeyCommand.DELETE_TO_LINE_END

                else -> null
            }
        }
        else {
            null
        }
        // A key that no branch matched goes to the PagingWrapper held in target.
        return command ?: (target as PagingWrapper).l(event)
    }
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paintingStyle: Int) {
        (target as PlaylistItemBinding).canvas().n(left, top, right, bottom, paintingStyle)
    }
    override fun openUriSource(presupposedContentResolver: Uri): UriSource {
        val contentResolver = target as ContentResolver
        return ContentUriSource(contentResolver, presupposedContentResolver, 1)
    }
    fun writeByte2(value: Byte) {
        (target as Parcel).writeByte(value)
    }
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }
    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }
    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }
    fun writeFloat2(value: Float) {
        (target as Parcel).writeFloat(value)
    }
    // Writes a type byte, followed by the value when the type is specified.
    fun writeTextUnit(value: Long) {
        // The type maps to the byte 0 when it is zero, to 1 or 2 for the two types checked next,
        // and to 0 for any other type.
        var tuec = 0
        val tuType = PackedTextUnit.type(value)
        if (!UnitTypes.same(tuType, 0L)) {
            tuec = if (UnitTypes.same(tuType, 4294967296L)) {
                1
            } else if (UnitTypes.same(tuType, 8589934592L)) {
                2
            }
            else {
                0
            }
        }
        // The type byte is always written, but the float follows only for a non-zero type. A zero
        // type therefore writes the byte alone.
        writeByte2(tuec.toByte())
        if (!UnitTypes.same(PackedTextUnit.type(value), 0L)) {
            writeFloat2(PackedTextUnit.value(value))
        }
    }
    fun loadClass(
        classId: kotlin.reflect.jvm.internal.impl.name.b_2,
        jvmMetadataVersion: JvmVersionInfo
    ): androidx.core.view.l? {
        // Nested class names are joined with '$'. The package and a dot are put in front unless
        // classId.g().d() is true. For example, package a.b with class Outer.Inner gives
        // a.b.Outer$Inner.
        val outerClasses = classId.h().b()
        val implClassName = outerClasses.replace('.', '$')
        val fqn = if (!classId.g().d()){ "${classId.g()}.$implClassName"}
                else implClassName
        // The result is null when the class loader finds no such class or when ClassReaders.read
        // returns null.
        val clazz = CommonUtils.loadClassOrNull(target as ClassLoader, fqn)

        return clazz?.let { ClassReaders.read(it) }?.let {
            androidx.core.view.l(it)
        }
    }
    fun translateToSize(left: Float, top: Float, right: Float, bottom: Float) {
        (target as PlaylistItemBinding).run {
            val layer = canvas()
            // The new size is the current size less both insets on each axis. For example, width
            // 100 with left 10 and right 20 gives 70.
            val size = com.facebook.appevents.cloudbridge.d_2.a((Sizes.width(currentSize()) - (right + left)), (Sizes.height(currentSize()) - (bottom + top)))
            // Insets larger than the current size make a negative side, which throws
            // IllegalArgumentException before anything changes.
            require(Sizes.width(size) >= 0f && Sizes.height(size) >= 0f) { "Width and height must be greater than or equal to zero" }
            this.setSize(size)
            // The origin moves by the left and top insets after the size is set, so drawing at (0,
            // 0) lands inside the inset area.
            layer.p(left, top)
        }
    }
    fun rotateAround(degrees: Float, px: Long) {
        (target as PlaylistItemBinding).canvas().apply {
            // p, as used in translateCanvas, is applied with the pivot's offsets before d and with
            // them negated after it. That way d acts about the pivot instead of the canvas origin.
            p(Offsets.x(px), Offsets.y(px))
            d(degrees)
            p(-Offsets.x(px), -Offsets.y(px))
        }
    }
    override fun then(task: Task<Any?>): Any? {
        // On success the call is completed with the task's result, read as a String.
        val successful = task.isSuccessful
        val call = target as RecaptchaCall
        return if (successful) {
            call.complete(task.result as String?)
        }
        else {
            val exception = task.exception
            z_2.i(exception)
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - ${exception!!.message}\n\n Failing open with a fake token.")
            return call.complete("NO_RECAPTCHA")
        }
    }
    fun scaleAround(sx: Float, px: Long, sy: Float) {
        (target as PlaylistItemBinding).canvas().apply {
            // Uses the same pivot pattern as rotateAround, with b scaling by sx and sy about the
            // packed pivot.
            p(Offsets.x(px), Offsets.y(px))
            b(sx, sy)
            p(-Offsets.x(px), -Offsets.y(px))
        }
    }
    fun translateCanvas(dx: Float, dy: Float) {
        (target as PlaylistItemBinding).canvas().p(dx, dy)
    }
    fun showMagnifier(zoom: Float, sourceCenter: Long, magnifierCenter: Long) {
        // The packed offset is split into x and y, the source point that Magnifier.show takes.
        val px = Offsets.x(sourceCenter)
        val py = Offsets.y(sourceCenter)
        (target as Magnifier).show(px, py)
    }
        @JvmField
        var sharedInstance: DelegatingAdapter? = null
        /**
         * Creates the shared instance on first use under the class lock. The application context
         * is used, so no activity context is kept. The store is prepared and initialized before
         * sharedInstance is assigned, so if either step throws the field stays null and the next
         * call tries again.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DelegatingAdapter {
            val contextProto = context.applicationContext
            synchronized(DelegatingAdapter::class.java) {
                if (sharedInstance == null) {
                    // The instance is built with kind 0, and its target is then replaced by the
                    // preference store that clearPreferences casts it to.
                    val instance = DelegatingAdapter(0, false)
                    val source = PreferenceStore.from(contextProto)
                    instance.target = source
                    source.prepare()
                    source.initialize()
                    sharedInstance = instance
                }
                return sharedInstance!!
            }
        }
