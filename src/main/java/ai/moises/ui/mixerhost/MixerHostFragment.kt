/*
 * Runs the full-screen mixer. It builds the host view model from the fragment arguments and
 * inflates the host layout. onViewCreated then binds many LiveData, flow and Compose observers
 * that push view-model state into the player control, the song sections strip, the toolbar and the
 * footer buttons. User input travels the other way, from click listeners, key presses and child
 * dialog results into the view models or into dialogs shown on the child fragment manager. The
 * player control slides away while lyrics or the chord grid play and returns on touch, seek or
 * scroll, driven by one main-thread handler and a shared animator state. Closing releases the
 * mixer before the host is popped.
 */
package ai.moises.ui.mixerhost

import ai.moises.R
import ai.moises.analytics.MixerEvent
import ai.moises.data.model.MetronomeStatus
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.TrackType
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.remoteconfig.FirebaseRemoteConfigClient
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.lyricsprovider.LyricsSuccessState
import ai.moises.domain.model.FeatureStatus
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.animateShow
import ai.moises.extension.animateTranslationY
import ai.moises.extension.childFragmentManagerOrNull
import ai.moises.extension.doIfAdded
import ai.moises.extension.getColorFromAttr
import ai.moises.extension.globalBounds
import ai.moises.extension.isLargeScreenComposable
import ai.moises.extension.isTablet
import ai.moises.extension.observeOnce
import ai.moises.extension.parentFragmentManagerOrNull
import ai.moises.extension.setHapticOnTouch
import ai.moises.extension.setMargin
import ai.moises.player.mixer.operator.DefaultMixerOperator
import ai.moises.player.playercontrol.PlayerControlViewModel
import ai.moises.player.playqueue.PlayQueueContext
import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.MainActivity
import ai.moises.ui.PlayQueueProviderFactory
import ai.moises.ui.ViewModelFactoryHolder
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment
import ai.moises.ui.common.paywalldialog.PaywallModalType
import ai.moises.ui.common.togglebutton.ToggleButtonUiState
import ai.moises.ui.countin.CountInFragment
import ai.moises.ui.editsection.EditSongSectionsFragment
import ai.moises.ui.editsection.adapter.EditSectionItem
import ai.moises.ui.importurl.ViewClickDispatcher
import ai.moises.ui.localsettingsdialog.LocalSettingsDialogFragment
import ai.moises.ui.mixer.MixerFragment
import ai.moises.ui.mixerhost.footer.MixerFooter
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.mixerlyrics.MixerLyricsViewModel
import ai.moises.ui.songchordsettingsdialog.SongChordSettingsDialogFragment
import ai.moises.ui.trimselector.TrimSelectorBottomSheet
import ai.moises.utils.onkeydowndispatcher.OnKeyDownDispatcher
import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.relocation.avwX.BSgcO
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.doOnDetach
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import ai.moises.ui.countin.CountInFragment as CountInDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.MixerHostBinding
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The key listener is added in onViewCreated and unregistered in onDestroyView. The back callback
 * and the listener's active flag follow onResume and onPause. Every observer uses
 * viewLifecycleOwner, so observers stop with the view rather than with the fragment.
 */
@AndroidEntryPoint
class MixerHostFragment : MixerHostFragmentBase() {

    var pendingAutoShow = false

    var activePopup: ScalaUIPopupTooltip? = null

    private lateinit var playerControlAnimator: MixerHostPlayerControlAnimator

    private var sectionsChanged = false

    @Inject
    lateinit var playQueueProviderFactory: PlayQueueProviderFactory

    @Inject
    lateinit var mixerHostViewModelFactory: ViewModelFactoryHolder

    internal lateinit var viewBinding: MixerHostBinding

    private lateinit var mixerHostViewPagerController: MixerHostViewPagerController

    private var lastBottomInset: Int? = null

    internal val songSectionsViewModel: SongSectionsViewModel by viewModels()

    private val sectionsAvailabilityViewModel: SongSectionsAvailabilityViewModel by viewModels()

    /**
     * The opening source picks the play queue context when it deserializes as
     * MixerHostOpeningSource; otherwise Unknown is used. The playable task is read and then
     * removed from the arguments bundle, so any later read of that key finds nothing.
     * ARG_MIXER_SOURCE is cast to a non-null type, so arguments without it make this factory
     * throw.
     */
    internal val mixerHostViewModel: MixerHostViewModel by viewModels(
        factoryProducer = {
            val viewModelFactory = mixerHostViewModelFactory
            val queueProviderFactory = playQueueProviderFactory
            val openingSource = arguments?.getSerializable("arg_opening_source") as? MixerHostOpeningSource
            val playQueueContext = openingSource?.toPlayQueueContext() ?: PlayQueueContext.Unknown
            val playQueue = queueProviderFactory.create(playQueueContext)
            val playableTask = arguments?.let { bundle ->
                val parcelable: Parcelable? = try {
                    bundle.getParcelable<Parcelable>("arg_playable_task").also {
                        bundle.remove("arg_playable_task")
                    }
                } catch (e: Exception) {
                    // A failed read yields no task, and the entry stays in the bundle because the
                    // removal above only runs after a successful read.
                    null
                }
                // A parcelable of any other type makes this cast throw ClassCastException.
                parcelable as PlayableTask?
            }
            val mixerSource = arguments?.getParcelable<MixerEvent.MediaInteractedEvent.MixerSource>(
                "ARG_MIXER_SOURCE"
            ) as MixerEvent.MediaInteractedEvent.MixerSource
            MixerHostViewModelFactory(viewModelFactory, playQueue, playableTask, mixerSource, 0)
        }
    )

    private val upgradabilityViewModel: UpgradabilityViewModel by viewModels()

    // Built as the lyrics page builds it: the component's lyrics dependencies and the current task id.
    private val mixerLyricsViewModel: MixerLyricsViewModel by viewModels(factoryProducer = {
        ai.moises.ui.common.paywalldialog.ViewModelFactory(ai.moises.ui.common.paywalldialog.ViewModelFactory.KIND_MIXER_LYRICS_VIEW_MODEL, (generatedComponent() as ai.moises.ui.UiComponent).provider18.get(), mixerHostViewModel.currentPlayableTask?.taskId.orEmpty())
    })

    /** The scroll interaction state the lyrics and chords grid pages write on this fragment's store. */
    private val mixerScrollInteractionViewModel: ai.moises.ui.mixerlyrics.MixerLyricsViewModel2 by viewModels()

    /**
     * showPlayerControl and scheduleHidePlayerControl both clear every callback on this handler,
     * so anything posted here is cancelled by either of them.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Added to the activity's dispatcher in onResume and removed in onPause, so back closes the
     * mixer only while this fragment is resumed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeMixer()
        }
    }

    /**
     * These are the request keys that child dialogs post results under. Each one is routed to
     * MixerHostResultListener.
     */
    private val resultKeys = arrayOf(
        "BLOCKED_METRONOME_CLICKED_RESULT",
        "BLOCKED_SPEED_CLICKED_RESULT",
        "blocked_value_clicked_result",
        "blocked_value_clicked_result",
        "BLOCKED_PITCH_CLICKED_RESULT",
        "update_preference_play_on_repeat_result",
        "play_on_repeat_updated_result",
        "update_preference_display_chords_result",
        "trim_preference_selected",
        "ON_TRIM_FINISHED_RESULT",
        "reset_button_clicked_result",
        "export_button_clicked_result",
        "task_change_clicked_result",
        "section_edit_success_result",
        "section_edit_error_result",
        "ON_TRIM_STARTED_RESULT",
        "ITEM_SELECTED_RESULT",
        "CUSTOM_ITEM_SELECTED_RESULT",
        "count_in_button_result",
        "trim_button_result",
    )

    internal val playerControlViewModel: PlayerControlViewModel by viewModels()

    /**
     * Registered with the key dispatcher in onViewCreated. Its isActive flag is true only between
     * onResume and onPause, and it is unregistered in onDestroyView.
     */
    private val keyDownListener = MixerHostKeyListener(this, 0)

    /**
     * Returns at once when the view is already visible, and then leaves its click listener
     * unchanged. Otherwise the view becomes visible as the fade starts, fades from its current
     * alpha to opaque over 300 ms, moves up by a dimension resource and takes onClick as its click
     * listener.
     */
    internal fun showWithFade(view: View, onClick: () -> Unit) {
        if (view.visibility == View.VISIBLE) return
        view.animate().apply {
            alpha(1.0f)
            duration = 300L
            withStartAction { view.visibility = View.VISIBLE }
            withEndAction { }
        }.start()
        view.animateTranslationY(-view.resources.getDimension(2131166211))
        view.setOnClickListener { onClick() }
    }

    internal fun closeMixer() {
        val fragmentManager = parentFragmentManagerOrNull() ?: return
        val viewModel = mixerHostViewModel
        // The mixer is released before ON_MIXER_CLOSED is posted, so listeners never see a live
        // mixer; the release clears its activity reference once it has stopped the player service
        // (and its notification) through it. With no parent fragment manager, nothing is released
        // at all.
        viewModel.releaseMixer()
        fragmentManager.setFragmentResult("ON_MIXER_CLOSED", bundleOf())
        // Pops every entry down to and including the one recorded under this class name, which
        // removes the host from the back stack.
        fragmentManager.popBackStack(
            "ai.moises.ui.mixerhost.MixerHostFragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Looks under the same tag that openCountIn uses (CountInDialogFragment is an alias of
     * CountInFragment) and dismisses the dialog only when it is added. The visibility flag is
     * cleared even when no dialog is found.
     */
    private fun dismissCountIn() {
        val countInFragment = childFragmentManagerOrNull()
            ?.findFragmentByTag("ai.moises.ui.countindialog.CountInDialogFragment")
            ?.takeIf { it.isAdded } as? CountInFragment
        countInFragment?.dismiss()
        mixerHostViewModel.isCountInVisible = false
    }

    /**
     * Records in user preferences that local settings were opened, when the store exists. It then
     * shows the settings dialog, hands the dialog to an onboarding tutorial if one is showing, and
     * turns the settings highlight off.
     */
    fun openSongSettings() {
        UserSharedPreferencesImpl.instance?.let { userStore ->
            userStore.sharedPreferences.edit { putBoolean("user_opened_local_settings", true) }
        }
        mixerHostViewModel.onSettingsButtonClicked()
        val fragmentManager = childFragmentManager
        val localSettingsDialog = LocalSettingsDialogFragment()
        localSettingsDialog.show(fragmentManager, "ai.moises.ui.localsettingsdialog.LocalSettingsDialogFragment")
        withOnboardingTutorial { onboardingTutorial ->
            onboardingTutorial.onLocalSettingsOpened(localSettingsDialog)
        }
        mixerHostViewModel.setLocalSettingsHighlighted(false)
    }

    /**
     * Acts only when the inset differs from the last one. The new value is stored before the
     * resumed mixer page is looked up, so if no page is resumed the value is not applied until the
     * inset changes again. On S and above it becomes the scroll view's bottom padding and the
     * page's own bottom padding; below S it becomes the scroll view's bottom margin.
     */
    private fun updateMixerBottomInset() {
        val bottomInset = resolveBottomInset()
        if (lastBottomInset != bottomInset) {
            lastBottomInset = bottomInset
            val mixerFragment = currentMixerFragment() ?: return
            val scrollView = mixerFragment.viewBinding.scrollView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                scrollView.setPadding(
                    scrollView.paddingLeft,
                    scrollView.paddingTop,
                    scrollView.paddingRight,
                    bottomInset
                )
            } else {
                scrollView.setMargin(bottom = bottomInset)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mixerFragment.applyBottomPadding(bottomInset)
            }
        }
    }

    /**
     * Goes on only when the remote config flag is on, the user store exists and the
     * SHOW_NEW_MIXER_ONBOARDING_TUTORIAL preference is true, which it is by default when never
     * set. If a fragment with the tag is still in the activity's manager, this retries when that
     * fragment's view detaches; a fragment with no view gives no retry.
     */
    private fun tryShowOnboardingTutorial() {
        if (!FirebaseRemoteConfigClient.isNewMixerTutorial) return
        val userStore = UserSharedPreferencesImpl.instance ?: return
        if (!userStore.sharedPreferences.getBoolean("SHOW_NEW_MIXER_ONBOARDING_TUTORIAL", true)) return
        val tag = BSgcO.XxANX
        val existingFragment = resolveMainActivity()?.supportFragmentManager?.findFragmentByTag(tag)
        if (existingFragment != null) {
            // Wait until the fragment that is still on screen goes away.
            resolveMainActivity()?.supportFragmentManager?.findFragmentByTag(tag)?.view
                ?.doOnDetach { tryShowOnboardingTutorial() }
        } else {
            showOnboardingTutorial()
        }
    }

    /**
     * A hidden button uses GONE, so it frees its space. The title is adjusted only when the button
     * is visible. On tablets the title is start-aligned; on phones it is centred with a left
     * margin of a dimension plus the button size, so the centred text clears the button. Hiding
     * the button leaves the title's earlier margin and gravity in place.
     */
    private fun updateChangeSeparationButton(isVisible: Boolean, isEnabled: Boolean) {
        val button = viewBinding.changeSeparationToolbarButton
        button.isEnabled = isEnabled
        button.visibility = if (isVisible) View.VISIBLE else View.GONE
        button.isClickable = isEnabled
        if (isVisible) {
            val songTitle = viewBinding.songTitle
            if (requireContext().isTablet()) {
                songTitle.setIdleTextGravity(Gravity.START)
            } else {
                val buttonSize = songTitle.resources.getDimensionPixelSize(2131165930)
                songTitle.setMargin(left = songTitle.resources.getDimensionPixelSize(2131166212) + buttonSize)
                songTitle.setIdleTextGravity(Gravity.CENTER)
            }
        }
    }

    /**
     * Only a visible view is faded, and it turns GONE when the 300 ms fade to transparent ends. A
     * showWithFade call during the fade still sees VISIBLE and returns without restoring alpha.
     */
    internal fun hideWithFade(view: View) {
        if (view.visibility == View.VISIBLE) {
            view.animate().apply {
                alpha(0.0f)
                duration = 300L
                withStartAction { }
                withEndAction { view.visibility = View.GONE }
            }.start()
        }
    }

    /**
     * Chords count as available only when the first BeatChordsOperation of the current task is
     * Completed; no task or no such operation gives false. The dialog opens only when none is
     * already under its tag. The result reports availability, so it is true even when nothing new
     * is shown.
     */
    fun openChordSettings(): Boolean {
        val beatChordsStatus = mixerHostViewModel.currentPlayableTask?.operations
            ?.filterIsInstance<BeatChordsOperation>()
            ?.firstOrNull()
            ?.status
        val isChordsAvailable = beatChordsStatus == OperationStatus.Completed
        if (isChordsAvailable) {
            val fragmentManager = childFragmentManagerOrNull()
            if (fragmentManager != null &&
                fragmentManager.findFragmentByTag("ai.moises.ui.chordsettingsdialog.ChordSettingsDialogFragment") == null
            ) {
                SongChordSettingsDialogFragment()
                    .show(fragmentManager, "ai.moises.ui.chordsettingsdialog.ChordSettingsDialogFragment")
            }
        }
        return isChordsAvailable
    }

    /**
     * The shortcut is recorded on every call, and the status comes from beatChordsStatus. BLOCKED
     * with a missing or non-pro user shows the locked dialog and returns true. BLOCKED for a pro
     * user matches no branch and returns false. On SUCCESS, a metronome that is activated is about
     * to turn off, so its limited-feature mark is removed; otherwise the mark is set, and then the
     * track toggles. Any other status returns false.
     */
    fun toggleMetronome(): Boolean {
        val metronomeStatus = mixerHostViewModel.beatChordsStatus.value
        mixerHostViewModel.featureInteractionTracker.addFeatureShortcut(
            MixerEvent.MediaInteractedEvent.FeatureShortcut.SmartMetronome
        )
        if (metronomeStatus == MetronomeStatus.BLOCKED) {
            val user = mixerHostViewModel.currentUser
            if (user?.isPro != true) {
                mixerHostViewModel.tryShowLockedMetronomeDialog()
                return true
            }
        }
        if (metronomeStatus == MetronomeStatus.SUCCESS) {
            val viewModel = mixerHostViewModel
            val metronomeState = viewModel.metronomeButtonState.value
            if (metronomeState != null && metronomeState.isActivated) {
                viewModel.removeLastLimitedFeatureUsed(LimitedFeatures.Metronome)
            } else {
                viewModel.setLastLimitedFeatureUsed(LimitedFeatures.Metronome)
            }
            viewModel.toggleTrackActivatedState(TrackType.Metronome)
            return true
        }
        return false
    }

    /**
     * The shortcut is recorded either way. The dialog opens only while the fragment is resumed and
     * the child fragment manager has no back stack entries, and the result says whether it opened.
     */
    fun openCountIn(): Boolean {
        mixerHostViewModel.featureInteractionTracker.addFeatureShortcut(
            MixerEvent.MediaInteractedEvent.FeatureShortcut.CountIn
        )
        if (isResumed && childFragmentManager.backStackEntryCount == 0) {
            CountInDialogFragment().show(childFragmentManager, "ai.moises.ui.countindialog.CountInDialogFragment")
            return true
        }
        return false
    }

    /**
     * The root view's keepScreenOn and the window flag both follow the playing state, so the
     * screen stays on during playback and may sleep once playback pauses.
     */
    fun updateIsPlaying(isPlaying: Boolean) {
        viewBinding.playerControl.setIsPlaying(isPlaying)
        if (isPlaying) {
            viewBinding.root.keepScreenOn = true
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            viewBinding.root.keepScreenOn = false
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * isActive is the requested new state. The sections view model gets the click and the
     * introduction mark, and the feature is recorded. The Sections limited-feature mark is set
     * when turning on and removed when turning off.
     */
    fun onSongSectionsButtonClicked(isActive: Boolean) {
        sectionsChanged = true
        val sectionsViewModel = songSectionsViewModel
        sectionsViewModel.onSongSectionsButtonClicked(isActive)
        sectionsViewModel.onSongSectionIntroduced()
        val viewModel = mixerHostViewModel
        viewModel.featureInteractionTracker.addFeature(MixerEvent.MediaInteractedEvent.Feature.Sections)
        if (isActive) {
            viewModel.setLastLimitedFeatureUsed(LimitedFeatures.Sections)
        } else {
            viewModel.removeLastLimitedFeatureUsed(LimitedFeatures.Sections)
        }
    }

    /**
     * The action runs only while the fragment is added; otherwise the call is dropped.
     */
    fun openMetronome() {
        doIfAdded { OpenMetronomeAction(this).invoke(this) }
    }

    /**
     * Same guard as openMetronome: a call made while the fragment is not added does nothing.
     */
    fun openPitchControls() {
        doIfAdded { OpenPitchControlsCallback(this).invoke(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val window = activity?.window
        if (window != null) {
            // The colour comes from a theme attribute and falls back to 0 when there is no
            // context. onDestroyView resets it to transparent.
            window.navigationBarColor = context?.getColorFromAttr(2130968952) ?: 0
        }
        // Inflated with the fragment's own layoutInflater and no parent. The binding is stored
        // before the animator is built from it, because all later view access goes through
        // viewBinding.
        val binding = MixerHostBinding.inflate(layoutInflater)
        viewBinding = binding
        playerControlAnimator = MixerHostPlayerControlAnimator(binding, childFragmentManagerOrNull())
        return viewBinding.root
    }

    /**
     * Trim opens only when sections are not active. While sections are active the call does
     * nothing and records no shortcut.
     */
    fun openTrimSelector() {
        if (songSectionsViewModel.buttonState.value != SongSectionsButtonState.Activate) {
            mixerHostViewModel.featureInteractionTracker.addFeatureShortcut(
                MixerEvent.MediaInteractedEvent.FeatureShortcut.Trim
            )
            TrimSelectorBottomSheet().show(childFragmentManager, "ai.moises.ui.trimselector.TrimDialogFragment")
        }
    }

    /**
     * Undoes onCreateView's navigation bar colour and the key listener registration made in
     * onViewCreated.
     */
    override fun onDestroyView() {
        activity?.window?.navigationBarColor = Color.TRANSPARENT
        keyDownListener.unregister()
        super.onDestroyView()
    }

    /**
     * Picks the anchor for the last viewed step by the step's ordinal, and an ordinal past 3
     * throws. Returns null when that anchor is missing and Unit once the show is posted. Posting
     * defers the show until after the current main-thread work. The activity is looked up again
     * when the post runs, so a fragment that has left its activity shows nothing.
     */
    fun showOnboardingTutorial(): Unit? {
        val binding = viewBinding
        val step = mixerHostViewModel.getLastViewedOnboardingStep()
        val playerControl = binding.playerControl
        // Anchor view of each tutorial step, by its position in the step order.
        val target: View? = when (step.ordinal) {
            0 -> playerControl.getMetronomePulsingDot()
            1 -> playerControl.getPitchPulsingDot()
            2 -> currentMixerFragment()?.moreButtonNotification
            3 -> binding.pulsingNotificationDot
            else -> throw NoWhenBranchMatchedException()
        }
        return target?.let { anchor ->
            anchor.post {
                val activity = resolveMainActivity() ?: return@post
                OnboardingTutorialFragment.show(activity, anchor, step)
            }
            Unit
        }
    }

    /**
     * Needs a current task with a task id; otherwise it returns silently. The current sections are
     * copied into edit items, each with its last flag false, and passed with the optional initial
     * section id. A dialog already under the tag stops a second one from opening.
     */
    fun openEditSongSections(initialSectionId: Long?) {
        val task = mixerHostViewModel.currentTask.value ?: return
        val taskId = task.taskId ?: return
        val fragmentManager = childFragmentManager
        val sectionItems = songSectionsViewModel.sections.map { item ->
            EditSectionItem(item.id, item.name, item.startTime, item.endTime, false)
        }
        if (fragmentManager.findFragmentByTag("ai.moises.ui.editsection") == null) {
            val fragment = EditSongSectionsFragment()
            fragment.arguments = bundleOf(
                "ARG_TASKID" to taskId,
                "ARG_INITIAL_SECTION_ID" to initialSectionId,
                "ARG_INITIAL_SONG_SECTIONS" to sectionItems
            )
            fragment.show(fragmentManager, "ai.moises.ui.editsection")
        }
    }

    fun openPaywall(purchaseSource: PurchaseSource, paywallModalType: PaywallModalType, fromAutomatic: Boolean) {
        // Only one isNewPaywallOnMobile value is handled, and observation is bound to the view lifecycle.
        mixerHostViewModel.isNewPaywallOnMobile.observeOnce(viewLifecycleOwner,
            MixerHostPaywallObserver(this, paywallModalType, purchaseSource, fromAutomatic)
        )
    }

    /**
     * Cancels any pending hide first, even when the control is already showing. Only a change to
     * Showing starts an animation: the running set is cancelled and a 100 ms set moves the control
     * back to its start Y. Further calls while in Showing do nothing more.
     */
    fun showPlayerControl() {
        mainHandler.removeCallbacksAndMessages(null)
        val animator = playerControlAnimator
        val state = MixerHostPlayerControlAnimator.PlayerAnimationState.Showing
        if (animator.playerAnimationState != state) {
            animator.playerAnimationState = state
            val animators = arrayOf<Animator>(animator.animatePlayerControlY(animator.startY, animator.playerAnimationListener))
            val animatorSet = AnimatorSet()
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.duration = 100L
            animatorSet.playTogether(animators.toList())
            animator.animatorSet?.cancel()
            animator.animatorSet = animatorSet
            animatorSet.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing removes back handling and silences the key listener, which undoes onResume.
        backPressedCallback.remove()
        keyDownListener.isActive = false
    }

    fun showSongSections() {
        viewBinding.songSectionsContainer.visibility = View.VISIBLE
        viewBinding.songSectionsView.animateShow()
    }

    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
        keyDownListener.isActive = true
        // Reapplies the current playing state after a return, so keep-screen-on matches playback.
        mixerHostViewModel.isPlaying.value?.let { updateIsPlaying(it) }
    }

    /**
     * Every call cancels the pending hide. A new hide is posted for 4 seconds later only while
     * playing with lyrics on or the grid Active. For example, pausing cancels the hide and posts
     * none, so the control stays on screen.
     */
    fun scheduleHidePlayerControl() {
        val isLyricsActive = mixerHostViewModel.lyricsButtonState.value == true
        val isGridActive = mixerHostViewModel.gridStatus.value == FeatureStatus.Active
        mainHandler.removeCallbacksAndMessages(null)
        if (mixerHostViewModel.isPlaying.value == true && (isLyricsActive || isGridActive)) {
            mainHandler.postDelayed({ hidePlayerControl() }, 4000L)
        }
    }

    fun updateBlurHeight() {
        // Returns without change when the inset is 0 or negative, as it is before the view exists.
        // Otherwise the blur and the bottom spacer both take the inset as their height.
        val bottomInset = resolveBottomInset().takeIf { it > 0 } ?: return
        val blurLayout = viewBinding.playerControlBlur
        blurLayout.setBlurHeight(bottomInset)
        blurLayout.invalidate()
        viewBinding.bottomSpaceView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = bottomInset
        }
    }

    /**
     * Only Activate shows the toggle as activated, and only Blocked disables it and makes it
     * unclickable. Inactive therefore stays enabled but not activated.
     */
    fun updateSongSectionsButton(songSectionsButtonState: SongSectionsButtonState) {
        val songSectionsToggle = viewBinding.songSectionsToggle
        songSectionsToggle.isActivated = songSectionsButtonState == SongSectionsButtonState.Activate
        songSectionsToggle.isEnabled = songSectionsButtonState != SongSectionsButtonState.Blocked
        songSectionsToggle.isClickable = songSectionsButtonState != SongSectionsButtonState.Blocked
    }

    /**
     * Fills both footer containers. onViewCreated later shows only one of them, chosen by the new
     * chords menu config. The first container hosts MixerFeatureButtons wired to the host's own
     * action methods.
     */
    private fun setupMixerFooterFeatureButtons(viewBinding: MixerHostBinding) {
        viewBinding.featureButtonsComposeContainer.setContent {
            MixerFeatureButtons(
                viewModel = mixerHostViewModel,
                onChordsClick = { openChordSettings() },
                onMetronomeClick = { toggleMetronome() },
                onCountInClick = { openCountIn() },
                onTrimClick = { openTrimSelector() },
                onPitchClick = { openPitchControls() },
                onSettingsClick = { openSongSettings() },
                onGridClick = GridToggleAction(this),
                onLyricsClick = { mixerHostViewModel.toggleLyrics() },
            )
        }
        // The footer shown while the new chords menu is off: its buttons on the host's own handlers.
        viewBinding.featureButtonsContainer.addView(ComposeView(requireContext()).apply {
            setContent {
                ScalaTheme {
                    val footer by mixerHostViewModel.footerState.collectAsState()
                    // The sections state comes from the sections LiveData as a flow. The flow is
                    // remembered so that recomposition does not rebuild it, and it reads Inactive
                    // until a value arrives.
                    val sections by remember { songSectionsViewModel.buttonState.asFlow() }.collectAsState(SongSectionsButtonState.Inactive)
                    // The chords toggle flips the activated state that the footer showed in this
                    // composition. The sections toggle asks for Activate unless sections are
                    // already active.
                    MixerFooter(
                        footer.lyricsButton,
                        footer.chordsButton,
                        ToggleButtonUiState(iconId = R.drawable.ic_27_section, activated = sections == SongSectionsButtonState.Activate,
                            isBlocked = sections == SongSectionsButtonState.Blocked),
                        footer.chordsMenuButton,
                        footer.gridButton,
                        { openChordSettings() },
                        { mixerHostViewModel.toggleLyrics() },
                        { setChordsEnabled(!footer.chordsButton.activated) },
                        { openChordSettings() },
                        { onSongSectionsButtonClicked(sections != SongSectionsButtonState.Activate) },
                        GridToggleAction(this@MixerHostFragment),
                        isLargeScreenComposable(LocalConfiguration.current, requireActivity()),
                        hideChordsMenu = footer.isMenuOpened,
                    )
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = mixerHostViewModel
        val activity = requireActivity()
        // This assumes the operator is a DefaultMixerOperator, and the cast throws otherwise. The
        // mixer is set up only when the operator has none yet, with the last playback state and
        // mixer update cleared first. A view rebuilt over a live mixer keeps that mixer.
        if (!(viewModel.mixerOperator as DefaultMixerOperator).isMixerSet.value) {
            viewModel.lastPlaybackState = null
            viewModel.mixerUpdate.value = null
            viewModel.setup(viewModel.currentPlayableTask, activity)
        }
        // Registered here and unregistered in onDestroyView. Whether the listener reacts depends
        // on the active flag set in onResume and onPause.
        OnKeyDownDispatcher.addListener(keyDownListener)
        setupMixerFooterFeatureButtons(viewBinding)

        val backButton = viewBinding.backButton
        backButton.setOnClickListener { closeMixer() }

        val closeButton = viewBinding.closeButton
        // Accessibility services announce the close button as a button.
        ViewCompat.setAccessibilityDelegate(closeButton, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        })
        closeButton.setOnClickListener { mixerHostViewModel.onSongInfoClicked() }

        // mixerHostViewPagerController is assigned further down. These observers first run once
        // the view lifecycle starts, after onViewCreated returns, so the lateinit is set by then.
        mixerHostViewModel.playQueueState.observe(viewLifecycleOwner) { queue ->
            mixerHostViewPagerController.submitQueue(queue)
        }
        mixerHostViewModel.currentTask.observe(viewLifecycleOwner) { task ->
            mixerHostViewPagerController.scrollToTask(task)
        }
        // Touching shows the control and cancels a pending hide; releasing it schedules the hide
        // again.
        viewBinding.playerControl.onTouchStateChangeListener = { isTouching ->
            if (isTouching) showPlayerControl() else scheduleHidePlayerControl()
        }
        mixerHostViewModel.isPlaying.observe(viewLifecycleOwner) { isPlaying ->
            updateIsPlaying(isPlaying)
            scheduleHidePlayerControl()
            // The sections view learns the playing state with its sections.
            songSectionsViewModel.sectionsState.value?.let { viewBinding.songSectionsView.setSections(it, isPlaying) }
        }
        mixerHostViewModel.isPlayerReady.observe(viewLifecycleOwner) { viewBinding.playerControl.isPlayerReady = it }
        mixerHostViewModel.vibrationEvent.observe(viewLifecycleOwner) {
            viewBinding.root.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        }
        mixerHostViewModel.speedState.observe(viewLifecycleOwner) { speed ->
            viewBinding.playerControl.setSpeed(speed)
        }
        mixerHostViewModel.playbackPosition.observe(viewLifecycleOwner) { position ->
            viewBinding.playerControl.setPlaybackPosition(position)
        }
        // Position has two observers: the one above moves the player control, and this one passes
        // each value to PlaybackPositionObserver.
        mixerHostViewModel.playbackPosition.observe(viewLifecycleOwner, Observer(PlaybackPositionObserver(this)))
        // Dragging up hides the control; every other scroll state shows it.
        mixerScrollInteractionViewModel.scrollState.observe(viewLifecycleOwner) { isScrolling ->
            if (isScrolling == ai.moises.ui.mixerlyrics.MixerScrollState.DraggingUp) hidePlayerControl() else showPlayerControl()
        }
        // currentTask has three observers in this method: pager scrolling, this title update, and
        // closing the mixer on null.
        mixerHostViewModel.currentTask.observe(viewLifecycleOwner) { task ->
            viewBinding.songTitle.setText(task?.name)
        }
        viewBinding.playerControl.mixerHostFragment = this
        mixerHostViewModel.mixerState.observe(viewLifecycleOwner) { state ->
            viewBinding.playerControl.setMixerState(state)
        }
        mixerHostViewModel.pitchButtonState.observe(viewLifecycleOwner) { pitch ->
            pitch?.let(viewBinding.playerControl::setPitchButtonState)
        }
        mixerHostViewModel.metronomeButtonState.observe(viewLifecycleOwner) { metronomeState ->
            metronomeState?.let(viewBinding.playerControl::setMetronomeButtonState)
        }
        mixerHostViewModel.repeatState.observe(viewLifecycleOwner) { repeatState ->
            viewBinding.playerControl.setRepeatState(repeatState)
        }
        mixerHostViewModel.lyricsButtonState.observe(viewLifecycleOwner) {
            scheduleHidePlayerControl()
        }
        // Upgradability state goes from the host view model into the upgradability view model.
        // That model's applied state comes back to the host through the applyUpgradabilityState
        // observer below.
        mixerHostViewModel.upgradabilityState.observe(viewLifecycleOwner) { state ->
            upgradabilityViewModel.onUpgradabilityStateChanged(state)
        }

        // Initial visibility comes from the current value before the observer below takes over, so
        // an active sections state is shown without waiting for a dispatch.
        val isSongSectionsActive = songSectionsViewModel.buttonState.value == SongSectionsButtonState.Activate
        viewBinding.songSectionsContainer.isVisible = isSongSectionsActive
        viewBinding.songSectionsView.isVisible = isSongSectionsActive
        if (isSongSectionsActive) {
            showSongSections()
        }

        val binding = viewBinding
        songSectionsViewModel.buttonState.observe(viewLifecycleOwner) { state ->
            updateSongSectionsButton(state)
            // Only Activate shows the strip. Other states hide the container but leave the
            // sections view's own visibility unchanged.
            if (state == SongSectionsButtonState.Activate) {
                showSongSections()
            } else {
                binding.songSectionsContainer.isVisible = false
            }
        }
        songSectionsViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            mixerHostViewModel.onSongSectionsError(error)
        }
        // The playing state is passed along with the sections, as in the isPlaying observer above,
        // which resends the sections whenever playback changes.
        songSectionsViewModel.sectionsState.observe(viewLifecycleOwner) { state ->
            binding.songSectionsView.setSections(state, mixerHostViewModel.isPlaying.value == true)
        }
        mixerHostViewModel.lyricsState.observe(viewLifecycleOwner) {
            scheduleHidePlayerControl()
        }
        playerControlViewModel.publicState.observe(viewLifecycleOwner) { state ->
            viewBinding.playerControl.setPlayerControlState(state)
        }

        // Page selection is reported to the host view model; the second callback does nothing.
        mixerHostViewPagerController = MixerHostViewPagerController(
            viewBinding.mixerViewPager,
            this,
            { task -> mixerHostViewModel.onPageSelected(task) },
            { },
            lifecycleScope
        )
        // The view model factory removes this entry when it builds the view model, at the latest
        // on the first mixerHostViewModel read above. After that this read finds nothing, and the
        // current task is used.
        val argumentTask = arguments?.let { bundle ->
            val parcelable: Parcelable? = try {
                bundle.getParcelable<Parcelable>("arg_playable_task").also {
                    bundle.remove("arg_playable_task")
                }
            } catch (e: Exception) {
                null
            }
            parcelable as PlayableTask?
        }
        val startTask = argumentTask ?: mixerHostViewModel.currentTask.value
        if (startTask != null) {
            val controller = mixerHostViewPagerController
            val startTasks = listOf(startTask)
            // Only the start task is submitted, as a one-item list, and the scroll to it waits
            // until the adapter has committed that list.
            controller.pagerAdapter.submitList(startTasks) {
                controller.scrollToStartTask(startTask, startTasks)
            }
        }

        // Each request key is bound on the child fragment manager for the view lifecycle, and
        // every result is handled by MixerHostResultListener.
        val registerResultListener: (FragmentManager, String) -> Unit = { fragmentManager, requestKey ->
            fragmentManager.setFragmentResultListener(requestKey, viewLifecycleOwner, MixerHostResultListener(this))
        }
        // The child fragment manager is resolved for each key, and a null manager leaves that key
        // unbound. A key listed twice is bound twice, and the second binding replaces the first on
        // that manager.
        for (requestKey in resultKeys) {
            val fragmentManager = childFragmentManagerOrNull()
            if (fragmentManager != null) {
                registerResultListener(fragmentManager, requestKey)
            }
        }
        upgradabilityViewModel.applyUpgradabilityState.observe(viewLifecycleOwner) { state ->
            mixerHostViewModel.applyUpgradabilityState(state)
        }

        val typeface = ResourcesCompat.getFont(requireContext(), 2131296262)
        // The pitch typeface is applied only when the font resource loads.
        if (typeface != null) {
            viewBinding.playerControl.setPitchTypeFace(typeface)
        }
        viewBinding.songSectionsView.setOnClickLockedSectionListener(MixerHostFragmentSetupSongSectionsLimitedFeature(this))
        viewBinding.songSectionsView.setOnClickSectionListener {
            songSectionsViewModel.onSectionClicked(it)
        }
        viewBinding.songSectionsView.setOnClickEditSectionsListener(MixerHostFragmentSetupSongSectionEditClick(this))
        viewBinding.songSectionsView.setOnSectionLongPressed(MixerHostFragmentSetupSongSectionEditClickWithText(this))
        // Each validation state is passed to SectionEditStateObserver and then reported as
        // handled.
        songSectionsViewModel.sectionEditValidationState.observe(viewLifecycleOwner) {
            SectionEditStateObserver(this).invoke(it)
            songSectionsViewModel.onSectionEditValidationHandled()
        }
        // Turning count-in off closes an open count-in dialog; turning it on opens nothing.
        mixerHostViewModel.isCountInEnabled.observe(viewLifecycleOwner) { shouldShow ->
            if (!shouldShow) dismissCountIn()
        }
        // Resizing the area above the player recomputes the bottom inset for the resumed mixer
        // page.
        viewBinding.abovePlayerContainer.setOnSizeChangeListener { _, _ ->
            updateMixerBottomInset()
        }
        songSectionsViewModel.sectionEditState.observe(viewLifecycleOwner) { isEditing ->
            viewBinding.songSectionsView.setEditing(isEditing)
        }
        songSectionsViewModel.editButtonState.asLiveData().observe(viewLifecycleOwner) { state ->
            viewBinding.songSectionsView.setIsEditButtonEnabled(state.activated)
        }
        // Any seek brings the player control back.
        mixerHostViewModel.seekEvent.observe(viewLifecycleOwner) {
            showPlayerControl()
        }
        // Any change to the sections tutorial visibility dismisses a showing onboarding tutorial,
        // whatever the new value is.
        mixerHostViewModel.isSectionsTutorialVisible.observe(viewLifecycleOwner) {
            withOnboardingTutorial { onboardingTutorial -> onboardingTutorial.dismiss() }
        }

        val newChordsMenuConfig = AppFeatureConfig.NewChordsMenu
        // This assumes the repository is a FeatureConfigRepositoryImpl and that the value is a
        // Boolean, and either cast throws otherwise. Exactly one of the two button containers is
        // visible.
        val isNewChordsMenuEnabled = (mixerHostViewModel.featuresConfigRepository as FeatureConfigRepositoryImpl)
            .getFeatureConfig(newChordsMenuConfig.key, newChordsMenuConfig.defaultValue) as Boolean
        viewBinding.featureButtonsComposeContainer.isVisible = isNewChordsMenuEnabled
        viewBinding.featureButtonsContainer.isVisible = !isNewChordsMenuEnabled

        val articulation = viewBinding.articulation
        articulation.setHapticOnTouch()
        articulation.setOnClickListener { mixerHostViewModel.onArticulationClicked() }

        val mixMode = viewBinding.mixMode
        mixMode.setHapticOnTouch()
        mixMode.setOnClickListener { mixerHostViewModel.onMixModeClicked() }
        // Returning true consumes the long press, so no click follows it.
        mixMode.setOnLongClickListener {
            mixerHostViewModel.onMixModeLongClicked()
            true
        }

        sectionsAvailabilityViewModel.sectionsAvailable.observe(viewLifecycleOwner) { isAvailable ->
            viewBinding.songSectionsToggle.isVisible = isAvailable
        }
        // The toggle asks for the opposite of the current sections state.
        viewBinding.songSectionsToggle.setOnClickListener {
            onSongSectionsButtonClicked(songSectionsViewModel.buttonState.value != SongSectionsButtonState.Activate)
        }
        // Posted so the blur height is computed after layout has placed the container above the
        // player.
        viewBinding.abovePlayerContainer.post { updateBlurHeight() }
        viewBinding.songSectionsView.setOnLockedPositionReachedListener {
            mixerHostViewModel.onStartLockedSection()
        }
        mixerHostViewModel.lockedSectionReached.observe(viewLifecycleOwner) {
            LockedSectionReachedObserver(this).invoke(it)
        }
        // The paywall callback runs for every value, but the view model is told the paywall was
        // shown only when the value is true.
        mixerHostViewModel.automaticMetronomePaywall.observe(viewLifecycleOwner) {
            MetronomePaywallCallback(this).invoke(it)
            if (it) mixerHostViewModel.onAutomaticMetronomePaywallShown()
        }
        viewBinding.root.pointerIcon = PointerIcon.getSystemIcon(requireContext(), 1000)
        // A null current task closes the mixer.
        mixerHostViewModel.currentTask.observe(viewLifecycleOwner) { task ->
            if (task == null) closeMixer()
        }
        // The dialog observer runs and the view model is then told the dialog was shown, for every
        // value.
        mixerHostViewModel.showMetronomeLockDialog.observe(viewLifecycleOwner) {
            ShowMetronomeLockDialogObserver(this).invoke(it)
            mixerHostViewModel.onMetronomeLockDialogShown()
        }
        mixerHostViewModel.gridStatus.observe(viewLifecycleOwner) {
            scheduleHidePlayerControl()
        }
        viewBinding.trackArtwork.setOnClickListener { openSongSettings() }
        viewBinding.badgedImage.setOnClickListener(ViewClickDispatcher(4, viewBinding.badgedImage, this))
        // Lyrics on hides the control at once and lyrics off shows it, in addition to the delayed
        // hide scheduled by the earlier lyrics observer. hidePlayerControl still requires lyrics
        // to be showing and the control to be untouched.
        mixerHostViewModel.lyricsButtonState.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) hidePlayerControl() else showPlayerControl()
        }
        // The lyrics bottom margin is recomputed whenever the bottom spacer changes size, for
        // example after updateBlurHeight sets its height.
        viewBinding.bottomSpaceView.setOnSizeChangeListener { _, _ ->
            mixerLyricsViewModel.setBottomMargin(lyricsBottomMargin())
        }
        mixerHostViewModel.openChordsMenuEvent.observe(viewLifecycleOwner) {
            openChordSettings()
        }
        mixerHostViewModel.shouldShowUploadBanner.observe(viewLifecycleOwner) { isVisible ->
            viewBinding.uploadBannerButton.isVisible = isVisible
        }

        val uploadBannerButton = viewBinding.uploadBannerButton
        uploadBannerButton.setOnClickListener { mixerHostViewModel.onUploadBannerClicked() }
        mixerHostViewModel.shouldShowInstructions.observe(viewLifecycleOwner) {
            tryShowOnboardingTutorial()
        }
        // Each instruction change both tries the onboarding tutorial through the observer above
        // and runs InstructionIntroductionObserver.
        mixerHostViewModel.shouldShowInstructions.observe(viewLifecycleOwner, Observer(InstructionIntroductionObserver(this)))
        // Collected in the view lifecycle scope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mixerHostViewModel.isChordsBadgeVisible.collect { isVisible ->
                viewBinding.playerControl.setChordsBadgeVisible(isVisible)
            }
        }
        viewBinding.backButton.requestFocus()
        // True fades the announcement tooltip in with its click handler, and false fades it out.
        mixerHostViewModel.featureAnnouncementTooltip.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                showWithFade(viewBinding.featureAnnouncementTooltip) {
                    mixerHostViewModel.onFeatureAnnouncementTooltipClicked()
                }
            } else {
                hideWithFade(viewBinding.featureAnnouncementTooltip)
            }
        }
        mixerHostViewModel.changeSeparationToolbarButton.observe(viewLifecycleOwner) { state ->
            updateChangeSeparationButton(state.isVisible, state.isEnabled)
        }
        viewBinding.changeSeparationToolbarButton.let { it.setOnClickListener(MixerHostDebouncedClickListener(it, this, 0)) }
        // Same fade handling as the announcement tooltip, applied to the track separation tooltip.
        mixerHostViewModel.trackSeparationToolbarTooltip.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) {
                showWithFade(viewBinding.trackSeparationTooltip) {
                    mixerHostViewModel.onTrackSeparationTooltipClicked()
                }
            } else {
                hideWithFade(viewBinding.trackSeparationTooltip)
            }
        }
    }

    /**
     * Runs the block only when a tutorial fragment is found under TAG_ONBOARDING_TUTORIAL in the
     * activity's manager; otherwise the call does nothing.
     */
    fun withOnboardingTutorial(block: (OnboardingTutorialFragment) -> Unit) {
        val onboardingTutorial = resolveMainActivity()?.supportFragmentManager
            ?.findFragmentByTag("TAG_ONBOARDING_TUTORIAL") as? OnboardingTutorialFragment
        if (onboardingTutorial != null) {
            block(onboardingTutorial)
        }
    }

    /**
     * Returns the first resumed MixerFragment among the child fragments, or null when none is
     * resumed or the manager is unavailable.
     */
    fun currentMixerFragment(): MixerFragment? {
        return childFragmentManagerOrNull()?.fragments
            ?.filterIsInstance<MixerFragment>()
            ?.firstOrNull { it.isResumed }
    }

    internal fun resolveMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    /** The bottom inset that the mixer page's overlays (lyrics, chord grid) keep clear on S and above. */
    fun getAvailableHeight(): Int = resolveBottomInset()

    /**
     * Adds the distance from the container's Y to the bottom of the display and the root's top
     * padding, then rounds. For example, height 2400, container Y 2000.0 and padding 60 give 460.
     * The result is 0 when there is no view or no display metrics.
     */
    private fun resolveBottomInset(): Int {
        val v = view ?: return 0
        val dm = v.resources?.displayMetrics ?: return 0
        val navAvoidHeight = dm.heightPixels - viewBinding.abovePlayerContainer.y
        val keyboardOffset = viewBinding.root.paddingTop
        return (navAvoidHeight + keyboardOffset).roundToInt()
    }

    /**
     * Takes the gap between the root's bottom and the container's bottom on screen, minus the
     * navigation bar height. For example, 2400 − 2000 − 48 = 352. While sections are active, the
     * sections view's measured height and a dimension resource are added, and the float is
     * truncated to an Int.
     */
    fun lyricsBottomMargin(): Int {
        val isSongSectionsActive = songSectionsViewModel.buttonState.value == SongSectionsButtonState.Activate
        val rootBottom = viewBinding.root.globalBounds().bottom.toFloat()
        val distanceToBottom = rootBottom - viewBinding.abovePlayerContainer.globalBounds().bottom
        // The platform navigation bar height is looked up by name; when it is absent, the app's
        // own dimension is used.
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (identifier > 0) {
            resources.getDimensionPixelSize(identifier)
        } else {
            resources.getDimensionPixelSize(2131165285)
        }
        var bottomMargin = distanceToBottom - navigationBarHeight
        if (isSongSectionsActive) {
            bottomMargin = bottomMargin + viewBinding.songSectionsView.measuredHeight +
                resources.getDimension(2131166209).toInt()
        }
        return bottomMargin.toInt()
    }

    fun hidePlayerControl() {
        val isTouching = viewBinding.playerControl.isTouching
        val hasLyrics = mixerHostViewModel.lyricsState.value is LyricsSuccessState
        val isGridAvailable = mixerHostViewModel.gridStatus.value != FeatureStatus.Unavailable
        val isShowingLyrics = mixerLyricsViewModel.isShowingLyrics
        // Hides only when the control is not being touched, lyrics have loaded or the grid is
        // available, and the lyrics view model reports lyrics showing.
        if (!isTouching && (hasLyrics || isGridAvailable) && isShowingLyrics) {
            val animator = playerControlAnimator
            val state = MixerHostPlayerControlAnimator.PlayerAnimationState.Hiding
            // Only a change to Hiding animates: the running set is cancelled and a 200 ms set
            // moves the control to its end Y. showPlayerControl can reverse it at any time.
            if (animator.playerAnimationState != state) {
                animator.playerAnimationState = state
                val animators = arrayOf<Animator>(animator.animatePlayerControlY(animator.endY, animator.playerAnimationListener))
                val animatorSet = AnimatorSet()
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.duration = 200L
                animatorSet.playTogether(animators.toList())
                animator.animatorSet?.cancel()
                animator.animatorSet = animatorSet
                animatorSet.start()
            }
        }
    }

    /**
     * The Chords limited-feature mark follows the requested state: it is set when chords turn on
     * and removed when they turn off.
     */
    fun setChordsEnabled(isEnabled: Boolean) {
        val viewModel = mixerHostViewModel
        viewModel.setIsChordEnabled(isEnabled)
        if (isEnabled) {
            viewModel.setLastLimitedFeatureUsed(LimitedFeatures.Chords)
        } else {
            viewModel.removeLastLimitedFeatureUsed(LimitedFeatures.Chords)
        }
    }
}
