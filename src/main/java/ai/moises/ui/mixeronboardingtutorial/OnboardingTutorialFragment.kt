/*
 * Shows the mixer onboarding tutorial as an overlay: a paged banner and a pulsing ring that moves
 * over each page's target view. show builds one step per banner page, stores them in the arguments
 * and adds the fragment over the activity content. onCreateView binds the views. onViewCreated
 * wires the banner's callbacks, which move the ring through HighlightRingMover and report step
 * changes to listener. The back callback is registered only while the fragment is resumed.
 * Closing, from the banner or from dismiss, calls listener's onDismiss and then pops the back
 * stack.
 */
package ai.moises.ui.mixeronboardingtutorial

import app.accessibility.AccessibilityDelegateAdapter
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getBottomInset
import ai.moises.scalaui.component.toast.TaggedClickListener
import ai.moises.ui.common.CircledHighlightedView
import ai.moises.ui.common.tutorialbanner.TutorialBannerView
import ai.moises.R
import ai.moises.ui.MainActivity
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import androidx.compose.foundation.relocation.avwX.BSgcO
import ai.moises.ui.common.tutorialbanner.TutorialBannerData
import ai.moises.ui.localsettingsdialog.LocalSettingsDialogFragment
import android.graphics.Rect
import androidx.core.os.bundleOf
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import x1.ChildElevationFragment
import app.ui.fragments.BackPressedCallback
import ai.moises.databinding.FragmentOnboardingTutorialBinding
import viewutil.ViewFinder

class OnboardingTutorialFragment : ChildElevationFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    internal lateinit var binding: FragmentOnboardingTutorialBinding

    /**
     * Read once from the arguments, and null without arguments on older platforms.
     * HighlightRingMover indexes into it by banner page.
     */
    val steps: ArrayList<OnboardingTutorialData>? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "ARG_ONBOARDING_DATA",
                OnboardingTutorialData::class.java
            ) as ArrayList<OnboardingTutorialData>
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<OnboardingTutorialData>("ARG_ONBOARDING_DATA")
        }
    }

    /**
     * Null only when there are no arguments. Bundle.getInt gives 0 for a missing key, so a
     * fragment built by show gets 0.
     */
    val playerControlsY by lazy {
        arguments?.getInt("ARG_TRACK_CONTROL_SIZE")
    }

    /**
     * Banner page to open on, or 0 without arguments.
     */
    val page by lazy {
        arguments?.getInt("ARG_CURRENT_PAGE") ?: 0
    }

    var listener: OnboardingTutorialCallbacks? = null

    /**
     * Added to the activity's back dispatcher in onResume and removed in onPause, so it acts only
     * while this fragment is resumed.
     */
    val backPressedCallback = BackPressedCallback(this, 11)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558525, container, false)
        // Each required child is looked up in turn; the first missing id is reported
        var id = 2131361940
        val tutorialBanner = ViewFinder.findChildViewById(id, view) as TutorialBannerView?
        if (tutorialBanner != null) {
            id = 2131362410
            val highlightedView = ViewFinder.findChildViewById(id, view) as CircledHighlightedView?
            if (highlightedView != null) {
                id = 2131362411
                val layout = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
                if (layout != null) {
                    val root = view as ConstraintLayout
                    binding = FragmentOnboardingTutorialBinding(root, tutorialBanner, highlightedView, layout)
                    return root
                }
            }
        }
        // id still holds the lookup that failed, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tutorialBanner.apply {
            onClosed = {
                listener?.onDismiss?.invoke()
                activity?.supportFragmentManager?.popBackStack()
            }
            playerControlsY?.let { size ->
                applyPaddingAndMarginListener { _, windowInsets, _, _ ->
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // E.g. a bottom inset of 48 and a size of 0 give a bottom margin of 48.
                        bottomMargin = windowInsets.getBottomInset() + size
                    }
                }
            }
        }
        val highlightedView = binding.highlightedView
        highlightedView.setOnClickListener(TaggedClickListener(6, highlightedView, this))
        val tutorialBanner = binding.tutorialBanner
        // With no steps the banner gets no pages.
        steps?.let { data ->
            tutorialBanner.setPages(data.map { it.bannerData })
        }
        // Each page change re-centres the ring on that page's target and reports the step.
        // findByValue throws for a position outside 0 to 3.
        tutorialBanner.onPageChangedListener = { position ->
            doWhenResumed(HighlightRingMover(this, position, binding.highlightContainer))
            listener?.onStepChange?.invoke(OnboardingTutorialStep.findByValue(position))
        }
        // Places the ring for the start page once the banner has been shown, then starts the
        // pulse.
        tutorialBanner.onShowed = {
            doWhenResumed(HighlightRingMover(this, page, binding.highlightContainer))
            binding.highlightedView.run {
                post {
                    fadeAnimation.run {
                        // Does not restart a fade that is still running, so repeated calls don't
                        // reset it.
                        if (!hasStarted() || hasEnded()) {
                            visibility = View.VISIBLE
                            repeatCount = Animation.INFINITE
                            startAnimation(this)
                        }
                    }
                }
            }
        }
        // The callbacks above are set first, so they are in place when the banner opens on page.
        tutorialBanner.showWithAnimation(page)
        ViewCompat.setAccessibilityDelegate(binding.tutorialBanner, AccessibilityDelegateAdapter(this, AccessibilityDelegateAdapter.IN_INITI_NODE_INFO_ONBOARDING_TUTORIAL_FRAGMENT))
    }

    /**
     * Makes sure the ring's fade is running, then moves the banner one page forward unless it is
     * already on its last page.
     */
    fun animateHighlightAndAdvance() {
        val highlightedView = binding.highlightedView
        highlightedView.fadeAnimation.run {
            if (!hasStarted() || hasEnded()) {
                highlightedView.visibility = View.VISIBLE
                repeatCount = Animation.INFINITE
                highlightedView.startAnimation(this)
            }
        }
        val tutorialBanner = binding.tutorialBanner
        // The last-page check reads the pager's current item, while the advance reads and sets
        // currentPage.
        if (tutorialBanner.isLastPage(tutorialBanner.binding.tutorialBannerContainerVp.currentItem).not()) {
            tutorialBanner.currentPage = tutorialBanner.currentPage + 1
        }
    }


    /** Closes the tutorial, as its banner's close does. */
    fun dismiss() {
        // Same steps as the banner's onClosed: notify the listener first, then pop the back-stack
        // entry that show added.
        listener?.onDismiss?.invoke()
        activity?.supportFragmentManager?.popBackStack()
    }

    /** The song settings the tutorial points at were opened, so the tutorial is done. */
    fun onLocalSettingsOpened(localSettingsDialog: LocalSettingsDialogFragment) {
        dismiss()
    }

    companion object {
        /**
         * Used as both the fragment tag and the back-stack name, so show can find an instance
         * already shown.
         */
        private const val TAG = BSgcO.XxANX

        // One banner page per step, in step order.
        private val pages = listOf(
            TutorialBannerData(R.string.mixer_tutorial_metronome_title, R.string.mixer_tutorial_metronome_description),
            TutorialBannerData(R.string.mixer_tutorial_pitch_title, R.string.mixer_tutorial_pitch_description),
            TutorialBannerData(R.string.mixer_tutorial_more_options_title, R.string.mixer_tutorial_more_options_description),
            TutorialBannerData(R.string.mixer_tutorial_song_settings_title, R.string.mixer_tutorial_song_settings_description),
        )

        /** Shows the tutorial over the activity on the given step, highlighting its anchor. */
        fun show(activity: MainActivity, anchor: View, step: OnboardingTutorialStep) {
            // One tutorial at a time: a second request while one is shown adds no copy.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) != null) return
            // The anchor's visible bounds at show time. HighlightRingMover falls back to them when
            // the view can't be found or measured later.
            val bounds = Rect().also { anchor.getGlobalVisibleRect(it) }
            // Only the entry at step.value gets the anchor. E.g. for Pitch, index 1 holds bounds
            // and anchor.id, and the others hold HighlightData(null, null), so the ring stays in
            // place on those pages.
            val steps = ArrayList(pages.mapIndexed { index, page ->
                OnboardingTutorialData(page, if (index == step.value) HighlightData(bounds, anchor.id) else HighlightData(null, null))
            })
            val fragment = OnboardingTutorialFragment().apply {
                arguments = bundleOf("ARG_ONBOARDING_DATA" to steps, "ARG_CURRENT_PAGE" to step.value)
                // Closed, the tutorial has been seen and is not offered again.
                listener = OnboardingTutorialCallbacks().apply { onDismiss = { UserSharedPreferencesImpl.instance?.setShowNewMixerOnboardingTutorial(false) } }
            }
            // Added over android.R.id.content with a back-stack entry, so popBackStack in dismiss
            // removes it.
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, TAG)
                .addToBackStack(TAG)
                .commit()
            // Runs the commit now, so findFragmentByTag already sees the fragment and a second
            // show call returns early.
            activity.supportFragmentManager.executePendingTransactions()
        }
    }
}
