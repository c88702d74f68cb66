/*
 * Runs a paged onboarding flow in a ViewPager2, with a title, a description, a segmented progress
 * bar and back, next, skip and CTA controls that change with the page. onCreateView binds the
 * required child views by ID and fails at once if one is absent. onViewCreated reads the pages
 * from the arguments, builds the adapter and wires the listeners. Page fragments report back
 * through fragment results on the child fragment manager: requests for the next or previous page,
 * video progress and time spent on a page. Viewing times build up in viewModel.pagesList, in the
 * same order as viewModel.pages, and finishOnboarding hands them to the parent along with whether
 * the user skipped.
 */
package ai.moises.ui.onboarding

import accessibility.ChildAccessibilityHider
import ai.moises.R
import ai.moises.data.model.OnboardingPageViewTime
import ai.moises.extension.disableOverScroll
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.isScrolling
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.extension.setFadeVisibility
import ai.moises.extension.setHapticOnTouch
import ai.moises.extension.toSpannableWithListenerDefaults
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.AutoSizeTextSwitcher
import ai.moises.ui.common.AvoidWindowInsetsLayout
import ai.moises.ui.common.SegmentedProgressIndicatorView
import ai.moises.ui.onboarding.onboardingpage.OnboardingPageFragment
import ai.moises.ui.onboarding.onboardingpage.OnboardingPageRunnable
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import ai.moises.databinding.FragmentOnboardingBinding
import viewutil.ViewFinder

class OnboardingFragment : HiltFragmentBase(12) {

    /**
     * Assigned only in onCreateView, after every required view has been found, so reading it
     * before then throws.
     */
    lateinit var viewBinding: FragmentOnboardingBinding

    val viewModel by viewModels<OnboardingViewModel>()

    /**
     * Keys listened for on the child fragment manager in onViewCreated, where the when block
     * handles each one.
     */
    val resultKeys = arrayOf(
        RESULT_NEXT_PAGE,
        RESULT_PREVIOUS_PAGE,
        RESULT_VIDEO_PROGRESS_PERCENTAGE,
        RESULT_PAGE_TIME_UPDATED
    )

    /**
     * Lazy, so one instance is added in onViewCreated and removed in onDestroyView across view
     * recreations; setupPage switches it on or off per page.
     */
    val backPressedCallback by lazy {
        OnboardingBackCallback(this)
    }

    var scrollDirection = ScrollDirection.Idle

    enum class ScrollDirection {
        Next,
        Previous,
        Idle
    }

    companion object {
        private const val RESULT_PAGE_TIME_UPDATED = "RESULT_PAGE_TIME_UPDATED"
        private const val RESULT_NEXT_PAGE = "RESULT_NEXT_PAGE"
        private const val RESULT_PREVIOUS_PAGE = "RESULT_PREVIOUS_PAGE"
        private const val RESULT_VIDEO_PROGRESS_PERCENTAGE = "RESULT_VIDEO_PROGRESS_PERCENTAGE"
        /**
         * Sent on the parent fragment manager by finishOnboarding, with RESULT_ARG_PAGES_TIMES and
         * RESULT_ARG_FINISHED_WITH_SKIP as its bundle entries; the other RESULT_ARG keys are read
         * from the bundles that page fragments send.
         */
        const val RESULT_ONBOARDING_FINISHED = "RESULT_ONBOARDING_FINISHED"
        const val RESULT_ARG_PAGE_TIME = "RESULT_PAGE_TIME"
        const val RESULT_ARG_PAGE_INDEX = "RESULT_ARG_PAGE_INDEX"
        const val RESULT_ARG_VIDEO_PROGRESS_PERCENTAGE = "RESULT_ARG_VIDEO_PROGRESS_PERCENTAGE"
        const val RESULT_ARG_PAGES_TIMES = "RESULT_ARG_PAGES_TIMES"
        const val RESULT_ARG_FINISHED_WITH_SKIP = "RESULT_ARG_FINISHED_WITH_SKIP"
        private const val ARG_ONBOARDING_PAGES = "ARG_ONBOARDING_PAGES"
        /**
         * ViewPager2 keeps this many pages created on each side of the current one, so
         * neighbouring page fragments exist before the user reaches them.
         */
        private const val OFF_SCREEN_PAGE_LIMIT_COUNT = 2
    }

    fun finishOnboarding(finishedWithSkip: Boolean) {
        // If no fragment matches the current position, no time is added, but the finished result
        // below is still sent.
        getCurrentPageFragment()?.let { pageFragment ->
            pageFragment.view?.post(OnboardingPageRunnable(pageFragment, 1))
            val pageIndex = viewModel.currentPageIndex
            // Adds the time spent on the current page since it was last started
            val pageTiming = pageFragment.viewModel.onboardingPageViewTimeTracker
            // A timestamp of 0 means no timing is running. Example: started at 10_000 and now
            // 13_500, so 3_500 ms is added. Resetting to 0 keeps the same interval from being
            // added a second time.
            val elapsedTime =
                if (pageTiming.timestamp == 0L) 0L else System.currentTimeMillis() - pageTiming.timestamp
            pageTiming.timestamp = 0L
            // The entry is replaced with a copy rather than changed in place, so the list slot
            // must be written back.
            viewModel.pagesList[pageIndex] = viewModel.pagesList[pageIndex].let {
                val newDuration = it.timeDurationMs + elapsedTime
                it.copy(timeDurationMs = newDuration)
            }
        }
        // Always sent, even when no current page fragment was found; the list is turned into an
        // array for the bundle.
        parentFragmentManager.setFragmentResult(
            RESULT_ONBOARDING_FINISHED,
            bundleOf(
                RESULT_ARG_PAGES_TIMES to viewModel.pagesList.toTypedArray(),
                RESULT_ARG_FINISHED_WITH_SKIP to finishedWithSkip
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558527, container, false)
        // Id reported in the exception when a required child view is missing
        var missingId = 2131361934
        // The lookups run in a fixed nested order. Before each check, missingId is set to the ID
        // about to be checked, so the exception names the first view that is absent.
        val backButton = ViewFinder.findChildViewById(2131361934, view) as ScalaUITextView?
        if (backButton != null) {
            missingId = 2131361971
            if (ViewFinder.findChildViewById(2131361971, view) as FrameLayout? != null) {
                missingId = 2131362168
                val ctaButton = ViewFinder.findChildViewById(2131362168, view) as ScalaUIButton?
                if (ctaButton != null) {
                    missingId = 2131362651
                    val nextButton = ViewFinder.findChildViewById(2131362651, view) as ScalaUITextView?
                    if (nextButton != null) {
                        missingId = 2131362678
                        val onboardingSkipButton =
                            ViewFinder.findChildViewById(2131362678, view) as ScalaUITextView?
                        if (onboardingSkipButton != null) {
                            missingId = 2131362679
                            val onboardingViewPager =
                                ViewFinder.findChildViewById(2131362679, view) as ViewPager2?
                            if (onboardingViewPager != null) {
                                missingId = 2131362707
                                val onboardingDescription =
                                    ViewFinder.findChildViewById(2131362707, view) as AutoSizeTextSwitcher?
                                if (onboardingDescription != null) {
                                    missingId = 2131362708
                                    val onboardingProgressIndicator =
                                        ViewFinder.findChildViewById(2131362708, view) as SegmentedProgressIndicatorView?
                                    if (onboardingProgressIndicator != null) {
                                        missingId = 2131362709
                                        val onboardingTitle =
                                            ViewFinder.findChildViewById(2131362709, view) as AutoSizeTextSwitcher?
                                        if (onboardingTitle != null) {
                                            missingId = 2131363075
                                            if (ViewFinder.findChildViewById(2131363075, view) as LinearLayoutCompat? != null) {
                                                // Guidelines only exist in some layout variants
                                                val guideline =
                                                    ViewFinder.findChildViewById(2131363195, view) as Guideline?
                                                val root = view as AvoidWindowInsetsLayout
                                                // Built only when every required lookup succeeded;
                                                // guideline may be null here.
                                                viewBinding = FragmentOnboardingBinding(
                                                    root,
                                                    backButton,
                                                    ctaButton,
                                                    nextButton,
                                                    onboardingSkipButton,
                                                    onboardingViewPager,
                                                    onboardingDescription,
                                                    onboardingProgressIndicator,
                                                    onboardingTitle,
                                                    guideline
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addCallback in onViewCreated so the callback is not active while the fragment
        // has no view.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added without a lifecycle owner, so removal is manual in onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
        val onboardingPages = arguments?.getParcelableArrayList<OnboardingPage>(ARG_ONBOARDING_PAGES)
        onboardingPages?.let { pages ->
            viewModel.pages = pages
            // Rebuilt with zero durations whenever the arguments carry pages, one entry per page
            // in the same order, so pagesList[i] tracks pages[i]. If the arguments hold no list,
            // both keep their existing values.
            viewModel.pagesList = pages.map { OnboardingPageViewTime(it.name, 0L) }.toMutableList()
        }
        // The optional guideline picks the weight given to the adapter: 0.4 when it exists, 0.6
        // when it does not.
        val videoPageHeightWeight = if (viewBinding.guideline != null) 0.4 else 0.6
        val onboardingPagerAdapter =
            OnboardingPagerAdapter(
                this@OnboardingFragment,
                viewModel.pages,
                videoPageHeightWeight
            )
        viewBinding.onboardingViewPager.adapter = onboardingPagerAdapter
        viewBinding.onboardingViewPager.disableOverScroll()
        viewBinding.onboardingViewPager.offscreenPageLimit = OFF_SCREEN_PAGE_LIMIT_COUNT
        // Width divided by height, despite the name. For example, a 1080x2400 display gives 0.45,
        // which becomes the guideline percent.
        val screenHeightRatio = Resources.getSystem().displayMetrics.let {
            it.widthPixels / it.heightPixels.toFloat()
        }
        viewBinding.guideline?.setGuidelinePercent(screenHeightRatio)

        // Posted so it runs on a later pass of the message queue, after the view has been
        // attached.
        view.post(OnboardingScrollRunnable(this))

        // One progress segment per page.
        viewBinding.onboardingProgressIndicator.setProgressIndicatorsSize(viewModel.pages.size)

        val onboardingPageChangeListener = OnboardingPageChangeListener(this)
        viewBinding.onboardingViewPager.registerOnPageChangeCallback(onboardingPageChangeListener)
        viewBinding.backButton.setOnClickListener(OnboardingTextClickListener(viewBinding.backButton, this, 0))

        viewBinding.nextButton.setOnClickListener(OnboardingTextClickListener(viewBinding.nextButton, this, 1))

        viewBinding.ctaButton.apply {
            setHapticOnTouch()
            setOnClickListener(OnboardingClickListener(this, this@OnboardingFragment, 0))
        }
        val onboardingPageTransformer = OnboardingPageTransformer(this)
        viewBinding.onboardingViewPager.setPageTransformer(onboardingPageTransformer)
        registerFragmentResultListeners(
            this, childFragmentManager, resultKeys
        ) { key, bundle ->
            when (key) {
                // Pages kept alive off screen can still report progress, so only reports for the
                // pager's current item move the bar.
                RESULT_VIDEO_PROGRESS_PERCENTAGE -> {
                    val pageIndex = bundle.getInt(RESULT_ARG_PAGE_INDEX)
                    val progressPercentage = bundle.getFloat(RESULT_ARG_VIDEO_PROGRESS_PERCENTAGE)
                    if (pageIndex != viewBinding.onboardingViewPager.currentItem) return@registerFragmentResultListeners
                    viewBinding.onboardingProgressIndicator.updateProgress(pageIndex, progressPercentage)
                }

                // The reported time is added to the total, not stored in its place, so repeated
                // visits to a page add up.
                RESULT_PAGE_TIME_UPDATED -> {
                    val pageIndex = bundle.getInt(RESULT_ARG_PAGE_INDEX)
                    val pageTime = bundle.getLong(RESULT_ARG_PAGE_TIME)
                    viewModel.pagesList[pageIndex] = viewModel.pagesList[pageIndex].let {
                        val newDuration = it.timeDurationMs + pageTime
                        it.copy(timeDurationMs = newDuration)
                    }
                }

                RESULT_NEXT_PAGE -> goToNextPage()
                RESULT_PREVIOUS_PAGE -> {
                    // Ignored while the pager is moving. On the first page there is nowhere to go
                    // back to, so the current page fragment is handed a posted runnable instead of
                    // the pager changing.
                    if (viewBinding.onboardingViewPager.isScrolling) return@registerFragmentResultListeners
                    if (viewModel.currentPageIndex == 0) {
                        getCurrentPageFragment()?.let { pageFragment ->
                            pageFragment.view?.post(OnboardingPageRunnable(pageFragment, 2))
                        }
                        return@registerFragmentResultListeners
                    }
                    goToPreviousPage()
                }
            }
        }
        viewBinding.onboardingSkipButton.apply {
            ViewCompat.setAccessibilityDelegate(this@apply, ChildAccessibilityHider(6))
            // The skip and CTA buttons share OnboardingClickListener and are told apart by its
            // last argument.
            setOnClickListener(OnboardingClickListener(this, this@OnboardingFragment, 1))
        }
    }

    /**
     * The page fragment made for the pager's current position (its "ARG_INDEX"), or null while the
     * pager holds none for it.
     */
    fun getCurrentPageFragment(): OnboardingPageFragment? {
        val currentPageIndex = viewBinding.onboardingViewPager.currentItem
        return getChildFragmentManagerOrNull()?.fragments
            ?.filterIsInstance<OnboardingPageFragment>()
            ?.firstOrNull { it.arguments?.getInt("ARG_INDEX") == currentPageIndex }
    }

    /**
     * Does nothing while a scroll is in progress. Example with 3 pages: from item 2, nextItem is
     * 3, which is clamped to 2; it equals the current item, so setCurrentItem is not called.
     */
    fun goToNextPage() {
        if (viewBinding.onboardingViewPager.isScrolling) return
        viewBinding.onboardingViewPager.adapter?.let { adapter ->
            val nextItem = viewBinding.onboardingViewPager.currentItem + 1
            val lastPageIndex = adapter.itemCount - 1
            val finalNextItem = nextItem.takeIf { it <= lastPageIndex } ?: lastPageIndex
            if (finalNextItem != viewBinding.onboardingViewPager.currentItem) {
                viewBinding.onboardingViewPager.setCurrentItem(finalNextItem)
            }
        }
    }

    /**
     * Mirrors goToNextPage, clamping at 0. From item 0, nextItem is -1, which becomes 0, so
     * nothing happens.
     */
    fun goToPreviousPage() {
        if (viewBinding.onboardingViewPager.isScrolling) return
        val nextItem = viewBinding.onboardingViewPager.currentItem - 1
        val finalNextItem = nextItem.takeIf { it >= 0 } ?: 0
        if (finalNextItem != viewBinding.onboardingViewPager.currentItem) {
            viewBinding.onboardingViewPager.setCurrentItem(finalNextItem)
        }
    }

    /**
     * Brings every control in line with the page at position and records position as the current
     * index used by finishOnboarding and the result handlers.
     */
    fun setupPage(position: Int) {
        val lastPageIndex = viewModel.pages.size - 1

        viewModel.currentPageIndex = position
        // Clears the progress of this position's segment so its video progress starts from zero.
        viewBinding.onboardingProgressIndicator.updateProgress(position, 0f)

        // The text is set only once the fragment is resumed, using the context captured now.
        context?.let { context ->
            doWhenResumed {
                viewBinding.onboardingTitle.setText(
                    context.getString(viewModel.pages[position].title).toSpannableWithListenerDefaults(
                        context = context,
                        fontId = R.style.Moises_TextAppearance_TextPrimary_LightGray_Regular,
                        textColorId = R.attr.cGlobalSoundPrimary
                    )
                )
            }
        }

        context?.let { context ->
            doWhenResumed {
                viewBinding.onboardingDescription.setText(context.getString(viewModel.pages[position].description))
            }
        }

        // Example with 4 pages (last index 3): position 0 shows only next, positions 1 and 2 show
        // back and next, and position 3 shows only the CTA. With a single page, position 0 is also
        // the last page, so only the CTA shows.
        val isLeftCtaVisible = position != 0 && position != lastPageIndex

        viewBinding.backButton.apply {
            setFadeVisibility(isLeftCtaVisible)
            // isClickable follows visibility so a faded-out button does not take taps.
            isClickable = isLeftCtaVisible
        }
        val isRightCtaVisible = position != lastPageIndex
        viewBinding.nextButton.apply {
            setFadeVisibility(isRightCtaVisible)
            isClickable = isRightCtaVisible
        }
        val isCtaVisible = position == lastPageIndex
        // currentPageIndex equals position at this point. When the page has no ctaTextRes, the
        // button keeps whatever text it had before.
        viewModel.pages[viewModel.currentPageIndex].ctaTextRes?.let {
            viewBinding.ctaButton.setText(it)
        }
        viewBinding.ctaButton.apply {
            setFadeVisibility(isCtaVisible)
            isClickable = isCtaVisible
        }
        // Disabled on the first page, so a back press there is not handled by this callback.
        backPressedCallback.isEnabled = position != 0
    }
}
