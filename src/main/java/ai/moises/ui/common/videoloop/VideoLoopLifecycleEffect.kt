/*
 * Disposable effect that ties a VideoLoopViewModel's playback to a Lifecycle: resume starts
 * playback, pause pauses it and destroy releases the player. Each action is launched as a
 * coroutine in the view model's scope on its own dispatcher. The observer lives from effect start
 * until the effect is disposed.
 */
package ai.moises.ui.common.videoloop

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class VideoLoopLifecycleEffect(
    private val lifecycle: Lifecycle,
    private val videoLoopViewModel: VideoLoopViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(it: DisposableEffectScope): DisposableEffectResult {
        // Events other than resume, pause and destroy, such as start and stop, leave playback
        // alone.
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    videoLoopViewModel.viewModelScope.launch(videoLoopViewModel.dispatcher) {
                        videoLoopViewModel.playVideo()
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    videoLoopViewModel.viewModelScope.launch(videoLoopViewModel.dispatcher) {
                        videoLoopViewModel.pauseVideo()
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    videoLoopViewModel.viewModelScope.launch(videoLoopViewModel.dispatcher) {
                        videoLoopViewModel.releasePlayer()
                    }
                }
                else -> {}
            }
        }
        // A LifecycleRegistry replays events up to its current state when an observer is added, so
        // adding this while already resumed triggers ON_RESUME and starts playback at once.
        lifecycle.addObserver(lifecycleEventObserver)

        return it.onDispose {
            // Removing the observer on dispose stops a lifecycle that outlives this composition
            // from driving the view model.
            lifecycle.removeObserver(lifecycleEventObserver)
        }
    }
}
