/*
 * Plays one of several roles, chosen by the constructor used and by `kind`, through the same two
 * untyped slots. As an FFmpeg completion callback, it resumes the coroutine continuation held in
 * `primary` and drives the mixer state held in `secondary`. As a deep-link processor, it answers
 * setlist paths itself and hands every other URI to a wrapped processor. It also serves as a view
 * binding whose root is `primary`, and as a cache check that combines a state manager with a track
 * file provider. Each method casts the slots to its own role's types, so it works only on an
 * instance built for that role.
 */
package app.util

import songtrack.SongTrack
import ai.moises.audiomixer.FfmpegMixer
import ai.moises.audiomixer.MixStateError
import ai.moises.audiomixer.MixerStateEvent
import ai.moises.data.model.TaskTrack
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkAction
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkIntent
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkProcessor
import ai.moises.domain.processor.deeplinkprocessor.DeepLinkSuccess
import ai.moises.domain.processor.deeplinkprocessor.IntentAction
import ai.moises.extension.toTrackKey
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URI
import kotlinx.coroutines.cancel
import resources.ResourceProvider
import trackcache.TrackCacheStateManager
import androidx.viewbinding.ViewBinding

// Multi-purpose holder: `kind` selects which role this instance plays.
class TaggedHolder : ViewBinding, FFmpegSessionCompleteCallback, DeepLinkProcessor {
    /**
     * The typed constructors set 20 (deep link) and 8 (cache), and `getRoot` switches on values 10
     * to 16.
     */
    var kind = 0
    var primary: Any? = null
    var secondary: Any? = null

    companion object {
        @JvmField
        var instance: TaggedHolder? = null
    }

    /**
     * The caller must pair `kind` with slot objects of matching types, because the methods cast
     * `primary` and `secondary` without checking them.
     */
    constructor(i: Int, first: Any?, second: Any?) {
        kind = i
        primary = first
        secondary = second
    }

    constructor(i: Int, flag: Boolean) {
        kind = i
    }

    /**
     * In the deep-link role, `primary` resolves the setlist path prefix and `secondary` handles
     * every other URI.
     */
    constructor(resourceProvider: ResourceProvider, handler: DeepLinkProcessor?) {
        kind = 20
        primary = resourceProvider
        secondary = handler
    }

    internal constructor(trackFileProvider: SongTrack, trackCacheStateManager: TrackCacheStateManager) {
        kind = 8
        primary = trackFileProvider
        secondary = trackCacheStateManager
    }

    /**
     * A return code of 0 resumes with success, and 255 resumes with a "Canceled" failure. Any
     * other code, or a null return code, takes the error branch.
     */
    override fun apply(session: FFmpegSession) {
        val returnCode = session.returnCode
        if (returnCode != null && returnCode.value == 0) {
            val continuation = primary as kotlin.coroutines.Continuation<Any?>
            continuation.resumeWith(Result.success(Unit))
        } else if (returnCode != null && returnCode.value == 255) {
            val continuation = primary as kotlin.coroutines.Continuation<Any?>
            Exception("Canceled").let {
                Result.failure<Any?>(it)
            }.let {
                continuation.resumeWith(it)
            }
        } else {
            // FFmpeg sessions are cancelled and the mixer is marked active. If cancelling throws,
            // the mixer gets a MixStateError built from the last session's output (or an empty
            // string), and the exception goes to Crashlytics. The finally block then cancels the
            // mixer scope and sets PAUSED, replacing either earlier state, before the continuation
            // fails with this session's output.
            try {
                FFmpegKit.cancel()
                (secondary as FfmpegMixer).mutableState.value = MixerStateEvent.ACTIVE
            } catch (cancelErr: Exception) {
                val ffmpegMixer = secondary as FfmpegMixer
                // Output of the most recent session, if any
                val lastSession = FFmpegKitConfig.getLastSession()
                val lastOutput = lastSession?.output
                val mixerStateError = MixStateError(lastOutput ?: "")
                ffmpegMixer.mutableState.value = mixerStateError
                FirebaseCrashlytics.getInstance().recordException(cancelErr)
            } finally {
                (secondary as FfmpegMixer).scope.coroutineContext.cancel()
                (secondary as FfmpegMixer).mutableState.value = MixerStateEvent.PAUSED
            }
            (primary as kotlin.coroutines.Continuation<Any?>).resumeWith(
                Result.failure(
                    Exception(session.output ?: "")
                )
            )
        }
    }

    /**
     * A URI with a null path never matches and goes to the wrapped processor.
     */
    override suspend fun process(uri: URI): DeepLinkAction? {
        val isSetlistUrl = uri.path?.let { raw ->
            val setlistPath = (primary as ResourceProvider).getString(
                2132017558,
                *emptyArray<Any>()
            ).toString()
            raw.startsWith(setlistPath)
        } ?: false
        // The match is a plain prefix test: with a resolved prefix P, both P itself and P followed
        // by more segments open the setlists screen, with no extra intent data.
        return if (isSetlistUrl) {
            DeepLinkSuccess(
                DeepLinkIntent(
                    IntentAction.OpenSetlists,
                    null
                )
            )
        } else {
            (secondary as DeepLinkProcessor).process(uri)
        }
    }

    /**
     * Kinds 12 and 16 give a FrameLayout, 11 a LinearLayoutCompat and 10 a ViewPager2, while all
     * other kinds give a ConstraintLayout. If `primary` is of another type, the cast throws
     * ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            10 -> primary as ViewPager2
            11 -> primary as LinearLayoutCompat
            12 -> primary as FrameLayout
            13 -> primary as ConstraintLayout
            14 -> primary as ConstraintLayout
            15 -> primary as ConstraintLayout
            16 -> primary as FrameLayout
            else -> primary as ConstraintLayout
        }
    }

    /**
     * A non-null state from the manager wins. The track file provider is consulted only when that state is
     * null.
     */
    fun isTrackCached(track: TaskTrack): Boolean {
        // Any non-null answer from the manager is returned as it is, false included. The provider
        // lookup runs only when the manager returns null, and it counts as cached when that lookup
        // finds something.
        return (secondary as TrackCacheStateManager).isCached(track.toTrackKey())
            ?: ((primary as SongTrack).getIfExistsOrNull(track) != null)
    }
}
