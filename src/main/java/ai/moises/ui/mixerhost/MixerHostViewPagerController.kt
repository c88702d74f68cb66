package ai.moises.ui.mixerhost

import ai.moises.extension.SmoothScrollUpdater
import ai.moises.extension.disableOverScroll
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.isScrolling
import androidx.core.animation.addListener
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.mixer.MixerFragment
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives a pager that never swipes by hand and reports focus changes to the caller.
 */
class MixerHostViewPagerController(
    private val viewPager: ViewPager2,
    parentFragment: MixerHostFragment,
    private val onPageFocused: (MixerFragment?) -> Unit,
    private val onPageUnfocused: (MixerFragment?) -> Unit,
    private val coroutineScope: LifecycleCoroutineScope,
) {

    private var focusedFragmentRef: WeakReference<MixerFragment>? = null

    private val adapter = MixerHostPagerAdapter(parentFragment)
    private var currentPage: Int? = null
    private var rearrangeJob: Job? = null

    init {
        // With swipes off, pages change only through setCurrentItem calls such as scrollToPage.
        viewPager.isUserInputEnabled = false
        // Keeps up to three pages on each side of the current one attached.
        viewPager.offscreenPageLimit = 3
        // If the fragment has no child fragment manager, no lifecycle callbacks are registered.
        parentFragment.getChildFragmentManagerOrNull()
            ?.registerFragmentLifecycleCallbacks(FragmentRemovalCallbacks(adapter), false)
        viewPager.adapter = adapter
        viewPager.disableOverScroll()

        viewPager.registerOnPageChangeCallback(MixerPageChangeListener(
            adapter = adapter,
            onPageFocused = { position ->
                onPageFocused(adapter.getFragment(position))
            },
            onPageUnfocused = { position ->
                onPageUnfocused(adapter.getFragment(position))
            },
            shouldAnimatedCurrentPage = { prevPosition, currentPosition ->
                shouldUseDefaultTransition(prevPosition, currentPosition)
            },
            onFinishedScrolling = {
                rearrangeJob?.cancel()
                rearrangeJob = coroutineScope.launch {
                    // Each selection cancels the pending check, so only the last selection within
                    // one second gets re-checked.
                    delay(1000)
                    // If the pager stopped off the requested page while idle, scroll back to it. A
                    // null target does nothing.
                    if (currentPage == null || currentPage != viewPager.currentItem) {
                        if (!viewPager.isFakeDragging && !viewPager.isScrolling) {
                            currentPage?.let {
                                scrollToPage(it, animate = true)
                            }
                        }
                    }
                }
            }
        ))
    }

    val pagerAdapter: MixerHostPagerAdapter
        get() = adapter

    /** The task whose page the pager is to show, kept for a queue list that is shown after it was set. */
    private var currentTask: PlayableTask? = null

    /**
     * Shows the queue's tasks as the pager's pages; an empty queue leaves the pages as they are. Once the list is
     * shown, the pager moves to the current task's page in it, unless a page animation is running (it cannot move then).
     */
    fun submitQueue(queue: List<PlayableTask>) {
        if (queue.isNotEmpty()) adapter.submitList(queue) {
            if (!viewPager.isFakeDragging) scrollToTask(currentTask, animate = false)
        }
    }

    /**
     * Moves to the page of the current task; a task without a page (or none), or whose page is shown, leaves the pager
     * as it is.
     */
    fun scrollToTask(task: PlayableTask?, animate: Boolean = true) {
        currentTask = task
        val page = task?.let { adapter.getPosition(it) }?.takeIf { it >= 0 && it != viewPager.currentItem } ?: return
        scrollToPage(page, animate)
    }

    /** Opens on the start task's page, with no animation, once the first list is shown. */
    fun scrollToStartTask(task: PlayableTask, tasks: List<PlayableTask>) {
        val page = tasks.indexOf(task).takeIf { it >= 0 } ?: return
        scrollToPage(page, animate = false)
    }

    fun scrollToPage(page: Int, animate: Boolean) {
        // Stored before scrolling so the delayed check knows the requested page.
        currentPage = page
        if (!animate || shouldUseDefaultTransition(viewPager.currentItem, page)) {
            viewPager.setCurrentItem(page, false)
        } else {
            val interpolator = AccelerateDecelerateInterpolator()
            val listener = SmoothScrollUpdater(
                previousValue = Ref.IntRef(),
                viewPager = viewPager,
                reversed = true
            )

            // Animates a pixel offset. For example, page 1 to 3 at 1080 px wide runs 0 to 2160,
            // and going backwards gives a negative end.
            ValueAnimator.ofInt(0, (page - viewPager.currentItem) * viewPager.width).apply {
                addUpdateListener(listener)
                addListener(onStart = { viewPager.beginFakeDrag() }, onEnd = { viewPager.endFakeDrag() })
                this.interpolator = interpolator
                duration = 200L
                start()
            }
        }
    }

    /**
     * Jumps with no animation only when idle, going to page 0 from more than two pages away. For
     * example, 4 to 0 jumps, but 2 to 0 animates. A null previous page counts as 0.
     */
    fun shouldUseDefaultTransition(prevPosition: Int?, currentPosition: Int?): Boolean {
        return !viewPager.isFakeDragging &&
                !viewPager.isScrolling &&
                currentPosition == 0 &&
                (prevPosition ?: 0) - (currentPosition ?: 0) > 2
    }
}
