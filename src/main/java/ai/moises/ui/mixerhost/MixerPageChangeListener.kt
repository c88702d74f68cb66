/*
 * Keeps the selected and previous page plus two pending flags, so each page's fragment is focused
 * and unfocused exactly once per change. onPageSelected raises the flags only when the new page's
 * fragment tag differs from the last focused tag. It then calls updateFocus, which unfocuses the
 * previous page before focusing the current one. Each step runs inside runCatching and clears its
 * flag only on success. If a fragment is not yet available from the adapter, the exception is
 * swallowed and the flag stays set. The step is retried from onPageScrolled once the pager settles
 * on the current page.
 */
package ai.moises.ui.mixerhost

import ai.moises.exception.LostFragmentReferenceException
import ai.moises.ui.mixer.MixerFragment

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * Observes host pager gestures and forwards focus/unfocus events to the fragment of the selected page.
 */
class MixerPageChangeListener(
    val adapter: MixerHostPagerAdapter,
    val onPageFocused: (Int) -> Unit,
    val onPageUnfocused: (Int) -> Unit,
    val shouldAnimatedCurrentPage: (Int, Int?) -> Boolean,
    val onFinishedScrolling: () -> Unit,
) : ViewPager2.OnPageChangeCallback() {

    var currentPage: Int? = null
    var previousPage: Int? = null
    var pendingFocus = false
    var pendingUnfocus = false
    /**
     * Tag of the fragment that was last focused successfully; used to skip refocusing the same
     * fragment.
     */
    var focusedTag: String? = null

    override fun onPageScrollStateChanged(state: Int) {
        // 0 is the idle scroll state
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            onFinishedScrolling()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Once the scroll is completely finished and our current page is reflecting that,
        // Sync the focus/unfocus
        if (position == currentPage && positionOffset == 0f) {
            updateFocus()
        }
    }

    override fun onPageSelected(position: Int) {
        val bundleChanged = getFragmentTag(position) != focusedTag
        // No unfocus is queued on the very first selection, because there is no earlier page yet.
        pendingUnfocus = bundleChanged && currentPage != null
        pendingFocus = bundleChanged
        previousPage = currentPage
        currentPage = position
        updateFocus()
    }

    fun tryFocusPage() {
        if (!pendingFocus) return

        fun showCurrentPage() {
            runCatching {
                val prev = previousPage
                // The fade-in runs only when there is a previous page and the predicate accepts
                // the (previous, current) pair. It takes the scroll view from alpha 0 to 1 over
                // 300 ms.
                if (prev != null && shouldAnimatedCurrentPage(prev, currentPage)) {
                    currentPage?.let { page ->
                        val binding = requireFragment(page).viewBinding
                        binding.scrollView.apply {
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate().alpha(1f).setDuration(300).setListener(null)
                        }
                    }
                }
                currentPage?.let { page ->
                    requireFragment(page)
                    focusedTag = getFragmentTag(page)
                    onPageFocused(page)
                }
            }.onSuccess {
                pendingFocus = false
            }
        }

        showCurrentPage()
    }

    fun requireFragment(position: Int): MixerFragment =
        adapter.getFragment(position) ?: throw LostFragmentReferenceException()

    fun getFragmentTag(integer: Int?): String? =
        integer?.let { adapter.getFragment(it)?.tag }

    fun updateFocus() {
        runCatching {
            if (pendingFocus || pendingUnfocus) {
                // Unfocus is not attempted until the current page's fragment exists, so unfocus
                // and focus happen in the same pass.
                currentPage?.let { requireFragment(it) }
                unfocusPendingPage()
                tryFocusPage()
            }
        }
    }

    fun unfocusPendingPage() {
        if (!pendingUnfocus) return

        runCatching {
            // A missing fragment for the previous page throws here, so onPageUnfocused is skipped
            // and pendingUnfocus stays set.
            previousPage?.let { page ->
                requireFragment(page)
                getFragmentTag(page)
                onPageUnfocused(page)
            }
        }.onSuccess {
            pendingUnfocus = false
        }
    }
}
