/*
 * Shows a mixer screen with a list of track control rows, a chords strip with a lock tooltip, and
 * an overlay container that holds lyrics or chord-grid pages. In onViewCreated, MixerViewModel
 * LiveData gets observers that drive the adapter, the chords view and the overlays. User actions
 * come back through the adapter callbacks, the chords listener and fragment-result keys. Paywall
 * requests go to the parent MixerHostFragment, and UpgradabilityViewModel is shared through that
 * parent. mixerViewModelFactory must be set before viewModel is first read, and onPause and
 * onResume depend on the binding and adapter that onCreateView and onViewCreated create.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.TrackRole
import ai.moises.data.repository.trackrepository.TrackRoleGroups
import ai.moises.ui.common.paywalldialog.PaywallModalType
import ai.moises.analytics.MixerEvent
import ai.moises.data.ProcessingPhase
import ai.moises.data.ProcessingState
import ai.moises.data.model.TrackType
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.cancelAnimations
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.observeWithLifecycle
import ai.moises.extension.observeWithPrevious
import ai.moises.ui.MainActivity
import ai.moises.ui.MixerViewModelFactory
import ai.moises.ui.changeseparationoption.ChangeSeparationOptionFragment
import ai.moises.ui.chordsgrid.ChordsGridFragment
import ai.moises.ui.common.ActionDialogView
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView
import ai.moises.ui.mixerhost.MixerHostChild
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.mixerhost.UpgradabilityViewModel
import ai.moises.ui.mixerlyrics.MixerLyricsFragment
import ai.moises.ui.trackeffect.TrackEffectsDialogFragment
import ai.moises.utils.NavAnimation
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.faltenreich.skeletonlayout.Skeleton
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL
import app.util.MixerFragmentBinding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MixerFragment : BaseMixerFragment(), MixerHostChild {

    /**
     * Built lazily on first access, so mixerViewModelFactory must already be assigned by then; the
     * task comes from the "ARG_TASK" argument and is null when no arguments were given.
     */
    val viewModel: MixerViewModel by viewModels(
        factoryProducer = {
            val task = arguments?.getParcelable<PlayableTask>("ARG_TASK")
            ViewModelFactory(ViewModelFactory.KIND_MIXER_VIEW_MODEL, mixerViewModelFactory, task)
        },
    )
    /**
     * Scoped to the parent fragment, so sibling pages under the same parent get one shared
     * instance; requireParentFragment throws if this fragment has no parent.
     */
    private val upgradibilityViewModel: UpgradabilityViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    /**
     * Created once per fragment and reused each time the view is recreated; onDestroyView detaches
     * it from the chords view.
     */
    private val chordsListener by lazy { MixerChordsListener(this) }
    /**
     * Each key is registered in onViewCreated through ResultKeyListener on the fragment manager
     * chosen there.
     */
    private val resultKeys = arrayOf(
        "update_preference_display_chords_result",
        "blocked_value_clicked_result",
        "trim_preference_selected",
        "ON_TRIM_FINISHED_RESULT",
        "reset_button_clicked_result",
        "export_button_clicked_result",
        "task_change_clicked_result",
        "ON_TRIM_FINISHED_RESULT",
        "ON_TRIM_STARTED_RESULT",
    )
    var isPendingRestoreScheduled = false

    lateinit var mixerViewModelFactory: MixerViewModelFactory
    lateinit var skeleton: Skeleton
    lateinit var viewBinding: MixerFragmentBinding
    internal lateinit var trackControlsAdapter: TrackControlsAdapter

    private var trackEffectsDialog: TrackEffectsDialogFragment? = null
    private var lockedBeatsChordsDialog: ActionDialogView? = null
    /**
     * A one-shot callback: the adapter's second callback runs it and then sets it back to null, so
     * it fires at most once per assignment.
     */
    var pendingAction: (() -> Unit)? = null
    var processingState: ProcessingState = ProcessingPhase.pending

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = MixerFragmentBinding.inflate(inflater, container, false).also {
            this.viewBinding = it
        }
        return binding.root
    }

    /**
     * The isInitialized checks let this run even if onCreateView never assigned the binding;
     * clearing the listeners stops the old view from holding on to this fragment's listeners after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::viewBinding.isInitialized) {
            this.viewBinding.mixerOverlayContainer.setOnHierarchyChangeListener(null)
        }
        if (this::viewBinding.isInitialized) {
            this.viewBinding.chords.setChordsListener(null)
        }
        this.trackEffectsDialog = null
    }

    /**
     * Lets the screen turn off again once the mixer leaves the foreground, and stops the volume
     * animation while paused.
     */
    override fun onPause() {
        super.onPause()
        this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        this.trackControlsAdapter.animateVolume = false
    }

    /**
     * Depends on trackControlsAdapter having been created in onViewCreated, which runs before the
     * first resume. The preference is read before setUserFirstMixerOpen(false) is written, so the
     * read sees the value from before this resume.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = this.viewModel
        this.trackControlsAdapter.animateVolume =
            (viewModel.userSharedPreferences as UserSharedPreferencesImpl).sharedPreferences.getBoolean(
                WAgHBKvGVSwhL.aPSWHLQYUAUL,
                true,
            )
        viewModel.userSharedPreferences.setUserFirstMixerOpen(false)
    }

    /**
     * Setup order matters: the adapter is built before trackStates and trackControlsState are
     * observed, and every observer is tied to viewLifecycleOwner so it ends with the view.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the font cannot be loaded, getFont returns null and the chords view keeps its default
        // font.
        ResourcesCompat.getFont(requireContext(), 2131296262)?.let {
            this.viewBinding.chords.setTextFont(it)
        }

        this.viewModel.isChordsEnabled.observeWithPrevious(viewLifecycleOwner, MixerFragmentAction(this))

        this.viewModel.isLyricsVisible.observe(viewLifecycleOwner, IsLyricsVisibleObserverAction(this)::invoke)

        this.viewBinding.chords.apply {
            setChordsListener(chordsListener)
            // Starts unlocked without animation; the isChordsLimited observer below then applies
            // the real state with animation.
            setLocked(false, false)
        }

        this.viewModel.showChordsLockToolTip.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible == true) {
                this.viewBinding.chordsTooltip.apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                }
            } else {
                hideChordsTooltip()
            }
        }

        this.viewModel.isChordsLimited.observe(viewLifecycleOwner) { isLimited ->
            this.viewBinding.chords.setLocked(isLimited == true, true)
        }

        // Observed so the value is kept up to date for the locked beats/chords flow
        this.viewModel.isNewPaywallOnMobile.observe(viewLifecycleOwner) { }

        // The first callback handles row actions; the second runs pendingAction once. The initial
        // animateVolume comes from "USER_FIRST_MIXER_OPEN" (default true), so it is on when the
        // preference is unset.
        this.trackControlsAdapter = TrackControlsAdapter(
            MixerFragmentAction(this),
            { pendingAction?.invoke(); pendingAction = null },
        ).apply {
            this.animateVolume =
                (viewModel.userSharedPreferences as UserSharedPreferencesImpl).sharedPreferences.getBoolean(
                    "USER_FIRST_MIXER_OPEN",
                    true,
                )
        }

        this.viewBinding.trackControlsRecycler.apply {
            adapter = trackControlsAdapter
            // With no item animator, rows update in place without the default change animation on
            // each state emission.
            itemAnimator = null
        }

        this.viewModel.trackStates.observe(viewLifecycleOwner, MixerStateObserver(this, 0))
        this.viewModel.trackControlsState.observe(viewLifecycleOwner, MixerStateObserver(this, 1))

        // Empty observers like this keep the LiveData active while the view lives, since LiveData
        // only counts as active with an active observer.
        this.viewModel.playbackPosition.observe(viewLifecycleOwner) { }

        val setupResultKeyListener: (FragmentManager, String) -> Unit = ResultKeyListener(this)
        for (key in resultKeys) {
            // Every key in resultKeys is listed in the first branch, so all listeners go to the
            // child fragment manager; the activity's manager is used only for a key missing from
            // that list. A null manager means no listener is set.
            val fragmentManager = when (key) {
                "task_change_clicked_result",
                "trim_preference_selected",
                "update_preference_display_chords_result",
                "ON_TRIM_STARTED_RESULT",
                "ON_TRIM_FINISHED_RESULT",
                "reset_button_clicked_result",
                "blocked_value_clicked_result",
                "export_button_clicked_result",
                -> getChildFragmentManagerOrNull()

                else -> activity?.supportFragmentManager
            }
            if (fragmentManager != null) {
                setupResultKeyListener(fragmentManager, key)
            }
        }

        this.viewModel.isSongSet.observe(viewLifecycleOwner) { }
        // An observer of its own per page: the pages share their parent's view model, whose LiveData takes an observer once.
        this.upgradibilityViewModel.upgradabilityState.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<ProcessingState> {
            override fun onChanged(value: ProcessingState) {}
        })
        this.viewModel.userAvailableCredits.observe(viewLifecycleOwner) { }

        // Any child added to the overlay container, such as an overlay added by
        // addOverlayFragment, hides the chords tooltip; onDestroyView removes this listener.
        lifecycleScope.launch {
            viewBinding.mixerOverlayContainer.setOnHierarchyChangeListener(
                object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View?, child: View?) {
                        hideChordsTooltip()
                    }

                    override fun onChildViewRemoved(parent: View?, child: View?) {
                    }
                },
            )
        }

        this.viewModel.beatsState.observe(viewLifecycleOwner, MixerStateObserver(this, 2))

        this.viewBinding.beatChordsView.setContent {
        }

        this.viewModel.timePaywall.observe(viewLifecycleOwner, TimeLimitationPaywallObserver(this))

        this.viewModel.gridState.observe(viewLifecycleOwner) { GridStateObserverAction(this)(it) }

        this.viewModel.changeSeparationButtonState.observe(viewLifecycleOwner) { }
    }

    /**
     * Reads the notification dot from the row at adapter position 0; it is null when that row is
     * not bound or is not a TrackControlsViewHolder.
     */
    val moreButtonNotification: PulsingNotificationDotView?
        get() = (viewBinding.trackControlsRecycler.findViewHolderForAdapterPosition(0) as? TrackControlsViewHolder)
            ?.binding?.notificationDot

    val mainActivity: MainActivity?
        get() = this.activity as? MainActivity

    /**
     * Null when the parent is not a MixerHostFragment or is no longer added, so callers such as
     * onBlockedStemClicked do nothing in that case.
     */
    val mixerHostFragment: MixerHostFragment?
        get() = (this.parentFragment as? MixerHostFragment)?.takeIf { it.isAdded }

    /**
     * Cancels any running animation first so the new fade starts from the current alpha. It then
     * fades to 0 over 300 ms and only sets GONE at the end, so the view keeps its space during the
     * fade.
     */
    fun hideChordsTooltip() {
        val chordsTooltip = this.viewBinding.chordsTooltip
        chordsTooltip.cancelAnimations()
        chordsTooltip.animate().alpha(0f).setDuration(300)
            .withStartAction { }
            .withEndAction {
                chordsTooltip.visibility = View.GONE
            }.start()
    }

    /**
     * A zero width means the chords cannot be laid out yet, so the tooltip is hidden and the lock
     * flag is cleared. Otherwise the guideline sits after the chord plus half a column. For
     * example, 200 + 100/2 = 250 on a 1000 px root gives 0.25.
     */
    fun onChordsWidthChanged(chordsChildWidth: Int, columnWidth: Int) {
        if (chordsChildWidth == 0 || columnWidth == 0) {
            this.viewBinding.chordsTooltip.visibility = View.GONE
            this.viewModel.chordsLockFlow.value = false
            return
        }

        val chordWidth = (chordsChildWidth + (columnWidth / 2.0f))
        val viewWidth = this.viewBinding.root.width
        val glGuideLinePercent = chordWidth / viewWidth
        this.viewBinding.chordsGuideline.setGuidelinePercent(glGuideLinePercent)
        this.viewModel.chordsLockFlow.value = true
    }

    /**
     * Flushing pending transactions first makes isVisible reflect a dialog that was shown just
     * before, so a repeated tap while the dialog is up does not open a second one.
     */
    fun openTrackEffects(type: TrackType, trackName: String) {
        this.doWhenFragmentResumed {
            this.childFragmentManager.executePendingTransactions()
            if (this.trackEffectsDialog?.isVisible == true) {
                return@doWhenFragmentResumed
            }

            trackEffectsDialog = TrackEffectsDialogFragment.newInstance(type, trackName, viewModel.playableTask)
            trackEffectsDialog?.show(childFragmentManager, "ai.moises.ui.trackeffect.TrackEffectsDialogFragment")
        }
    }

    fun addOverlayFragment(fragment: Fragment, type: String) {
        val animation = NavAnimation.DEFAULT_NAV_ANIMATION

        // The tag check keeps a repeated isLyricsVisible emission from adding a second overlay: the
        // overlay is added at once, so the next emission finds it. allowStateLoss lets the commit run
        // after state is saved without throwing.
        if (getChildFragmentManagerOrNull()?.findFragmentByTag(type) == null) {
            getChildFragmentManagerOrNull()?.commitNow(allowStateLoss = true) {
                setCustomAnimations(
                    animation.enter,
                    animation.exit,
                    animation.popEnter,
                    animation.popExit,
                )
                add(viewBinding.mixerOverlayContainer.id, fragment, type)
            }
        }
    }

    /**
     * Returns early with no fragment manager, or when a dialog with this tag is already present,
     * so at most one is shown through that manager. The source travels as a Serializable under
     * "arg_source".
     */
    fun showChangeSeparationOption(sourceLocation: MixerEvent.ChangeSeparationOpenedEvent.Source) {
        val fragmentManager = getFragmentManagerOrNull() ?: return
        if (fragmentManager.findFragmentByTag(
                "ai.moises.ui.changeseparationoption.ChangeSeparationOptionFragment",
            ) != null
        ) return
        ChangeSeparationOptionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg_source", sourceLocation)
            }
            show(fragmentManager, "ai.moises.ui.changeseparationoption.ChangeSeparationOptionFragment")
        }
    }

    // A blocked stem opens the host's paywall: the pro-track one for drum roles, else the stem one.
    fun onBlockedStemClicked(trackRole: TrackRole?) {
        // A null role counts as a non-pro track.
        val isProTrack = trackRole != null && trackRole in TrackRoleGroups.percussionTrackRoles
        mixerHostFragment?.openPaywall(
            if (isProTrack) PurchaseSource.StemBlockedPro else PurchaseSource.StemBlocked,
            if (isProTrack) PaywallModalType.BlockedProTrack else PaywallModalType.StemBlocked,
            false,
        )
    }

    /**
     * Does nothing without a MainActivity. When the user is not restricted (including a null
     * user), the paywall path is chosen through ChordsLockObserver. A restricted user gets a
     * dialog instead.
     */
    fun onLockedBeatsChordsClicked(isChords: Boolean) {
        val activity = mainActivity ?: return
        if (viewModel.user?.isRestricted != true) {
            viewModel.isNewPaywallOnMobile.observeWithLifecycle(
                viewLifecycleOwner,
                ChordsLockObserver(this, isChords),
            )
            hideChordsTooltip()
        } else {
            // The action dismisses whatever lockedBeatsChordsDialog holds when tapped, which is
            // this dialog once it is assigned below.
            val dialog = ActionDialogView(activity) { lockedBeatsChordsDialog?.dismiss() }
            dialog.binding.apply {
                titleText.setText(2132018105)
                descriptionText.setText(2132018106)
                iconView.setImageDrawable(ResourcesCompat.getDrawable(dialog.resources, 2131231385, null))
                actionButton.setText(2132018125)
            }
            // Dismisses any earlier dialog before replacing the reference, so an older one cannot
            // stay on screen untracked.
            lockedBeatsChordsDialog?.dismiss()
            lockedBeatsChordsDialog = dialog
            dialog.show()
        }
    }

    // region apply padding to gridsheet and lyricsfragment
    fun applyBottomPadding(mixerViewBottomMargin: Int) {
        // Below Android 12 the margin becomes bottom padding on the whole overlay container. From
        // Android 12 on, it goes to the lyrics fragment and to the chords grid state, and a
        // fragment that is not present is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            this.viewBinding.mixerOverlayContainer.setPadding(
                this.viewBinding.mixerOverlayContainer.paddingLeft,
                this.viewBinding.mixerOverlayContainer.paddingTop,
                this.viewBinding.mixerOverlayContainer.paddingRight,
                mixerViewBottomMargin,
            )
        } else {
            (
                getChildFragmentManagerOrNull()
                    ?.findFragmentByTag("ai.moises.ui.mixerlyrics.MixerLyricsFragment") as? MixerLyricsFragment
                )?.updateBottomMargin(
                mixerViewBottomMargin,
            )
            (
                getChildFragmentManagerOrNull()
                    ?.findFragmentByTag("ai.moises.ui.chordsgrid.ChordsGridFragment") as? ChordsGridFragment
                )?.viewModel?.chordsGridState?.update {
                // update applies copy atomically on the state flow, so only bottomMargin changes
                // and the other grid state fields are kept.
                it.copy(bottomMargin = mixerViewBottomMargin)
            }
        }
    }
    // endregion
}
