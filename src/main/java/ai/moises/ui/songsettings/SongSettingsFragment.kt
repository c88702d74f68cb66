/*
 * Builds the song settings screen by inflating a view binding and wiring each button to listeners
 * and to LiveData or Flow state from SongSettingsViewModel. Descriptions for the separation and
 * count-in buttons are read once, when the view is created, from the mixer repository. Changes
 * that other screens need, such as the play-on-repeat toggle and section edit outcomes, go up as
 * fragment results keyed by string names through sendFragmentResult. onCreateView must run before
 * onViewCreated, because viewBinding is lateinit and every setup step reads it.
 */
package ai.moises.ui.songsettings

import ai.moises.R
import ai.moises.data.FeatureAccess
import ai.moises.data.model.StemTrack
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.gettaskiteminteractor.TaskItemResourceIds
import ai.moises.extension.excludeFromAccessibility
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.setupFocusAccessibility
import ai.moises.scalaui.component.toast.TaggedClickListener
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.featuresconfig.SwitchClickListener
import ai.moises.ui.importurl.ViewClickDispatcher
import ai.moises.ui.mixerhost.SongSectionsButtonState
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import databinding.FragmentSongSettingsBinding
import kotlinx.coroutines.launch

class SongSettingsFragment : HiltFragmentBase(16) {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentSongSettingsBinding
    val viewModel by viewModels<SongSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentSongSettingsBinding.inflate(layoutInflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Update description of count in
        updateCountInDescription()

        // Set description of separation button
        var taskDescription = (viewModel.mixerRepository as MixerRepositoryImpl).playableTaskFlow.value?.separationType?.descriptionRes?.let {
            // The separation type's own description resource wins; the stem-count fallback runs
            // only when the type or its resource is null.
            getString(it)
        } ?: (viewModel.mixerRepository as MixerRepositoryImpl).playableTaskFlow.value?.let { task ->
            // The description resource is picked by the number of stem tracks
            val stemCountDescriptionRes = TaskItemResourceIds.resourceIds.getOrNull(task.tracks.filterIsInstance<StemTrack>().size)
            // getOrNull gives null when the stem count is past the end of the resource list, so
            // the description stays empty; for example, 4 stem tracks looks up index 4.
            var description = ""

            stemCountDescriptionRes?.let {
                description = viewModel.resourceProvider.getString(it)

                task.separationType?.let { type ->
                    if (type.isHiFi()) {
                        // The Hi-Fi suffix is added only when a stem-count resource was found,
                        // never to an empty description.
                        description += " (Hi-Fi)"
                    }
                }
            }
            // When there is no playable task at all, the whole chain falls through to an empty
            // string.
            description
        } ?: ""

        // Set once per view creation; later task changes do not update this text.
        viewBinding.separationButton.setNavigationDescription(taskDescription)

        // Observe play on repeat state
        viewModel.playOnRepeatStateLive.observe(viewLifecycleOwner) { state ->
            viewBinding.playOnRepeatButton.isChecked = state as Boolean
        }

        // Set up play on repeat switch
        viewBinding.playOnRepeatButton.setOnClickListener(SwitchClickListener(viewBinding.playOnRepeatButton, 1))
        viewBinding.playOnRepeatButton.setOnCheckedChangeListener { _, isChecked ->
            // The result follows the stored setting, which the mixer reads on it.
            lifecycleScope.launch {
                // Launched in the fragment's lifecycleScope rather than the view's, so the write
                // and the result can still finish if the view is destroyed first.
                viewModel.setIsPlayOnRepeatEnabled(isChecked).join()
                sendFragmentResult(bundleOf(), "play_on_repeat_updated_result")
            }
        }

        viewBinding.countInButton.setOnClickListener(SettingNavigationClickListener(viewBinding.countInButton, this, 0))

        viewBinding.trimButton.setOnClickListener(SettingNavigationClickListener(viewBinding.trimButton, this, 1))

        viewModel.chordsBadgeVisibleLive.observe(viewLifecycleOwner) { state ->
            if (state == SongSectionsButtonState.Activate) {
                // Nothing here re-enables the trim button, so once Activate is seen it stays
                // disabled for this view's lifetime.
                viewBinding.trimButton.isEnabled = false
            }
        }

        // Set up reset button
        viewBinding.resetButton.setOnClickListener(SongSettingsClickListener(this, 1))

        // A new LiveData is built from the flow each time the view is created, so each view gets
        // its own subscription.
        viewModel.checkResetButtonState().asLiveData().observe(viewLifecycleOwner) { enabled ->
            viewBinding.resetButton.isEnabled = enabled
        }

        // Set state of separation button
        viewBinding.separationButton.apply {
            // Each emission first restores enabled, visual-enabled and visible defaults, so a
            // value left by an earlier state does not linger; for example, DISABLED then ENABLED
            // turns isEnabled back on.
            viewModel.mixerStateLive.observe(viewLifecycleOwner) {
                setEnabledVisualOnly(true)
                isEnabled = true
                visibility = View.VISIBLE

                when (it) {
                    FeatureAccess.ENABLED -> {
                        visibility = View.VISIBLE
                    }
                    FeatureAccess.VISUAL_ONLY -> {
                        setEnabledVisualOnly(false)
                    }
                    FeatureAccess.DISABLED -> {
                        visibility = View.VISIBLE
                        isEnabled = false
                    }
                    else -> {
                        // Any FeatureAccess value other than the three listed hides the button.
                        visibility = View.GONE
                    }
                }
            }
        }
        viewBinding.separationButton.setOnClickListener(TaggedClickListener(8, viewBinding.separationButton, this))

        // Set up export button
        viewBinding.exportButton.setOnClickListener(SongSettingsClickListener(this, 0))

        // Set up export button enabled state
        viewModel.separationEnabledLive.observe(viewLifecycleOwner) {
            // Export follows separationEnabledLive directly, with no other checks.
            viewBinding.exportButton.isEnabled = it
        }

        excludeFromAccessibility(viewBinding.songOptionsContainer)

        // Set up accessibility
        setupFocusAccessibility(viewBinding.fragmentMixExportTitle, viewBinding.resetButton)

        // The same delegate type serves five buttons; the trailing index, 0 to 4, tells them
        // apart.
        ViewCompat.setAccessibilityDelegate(viewBinding.resetButton, SettingsAccessibilityDelegate(viewBinding, this, 0))
        ViewCompat.setAccessibilityDelegate(viewBinding.exportButton, SettingsAccessibilityDelegate(viewBinding, this, 1))
        ViewCompat.setAccessibilityDelegate(viewBinding.countInButton, SettingsAccessibilityDelegate(viewBinding, this, 2))
        ViewCompat.setAccessibilityDelegate(viewBinding.trimButton, SettingsAccessibilityDelegate(viewBinding, this, 3))
        ViewCompat.setAccessibilityDelegate(viewBinding.playOnRepeatButton, SettingsAccessibilityDelegate(viewBinding, this, 4))

        // Set up chords button
        viewBinding.chordsButton.setOnClickListener(DebouncedSettingClickListener(viewBinding.chordsButton, this, 0))

        // Observe chords badge
        viewLifecycleOwner.lifecycleScope.launch {
            // collect suspends until the view lifecycle scope is cancelled, so this coroutine
            // lives exactly as long as the view.
            viewModel.blockExportLive.collect(SongSettingsCollector(this@SongSettingsFragment, 5))
        }

        // Observe visibility of edit lyrics button
        viewBinding.editLyricsButton.setOnClickListener(SongSettingsClickListener(this, 2))

        viewModel.optionStateLive.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Active shows and enables the button, Blocked shows it but disables it, and any
                // other state hides it.
                SongSettingsViewModel.OptionState.Active -> {
                    viewBinding.editLyricsButton.visibility = View.VISIBLE
                    viewBinding.editLyricsButton.isEnabled = true
                }

                SongSettingsViewModel.OptionState.Blocked -> {
                    viewBinding.editLyricsButton.visibility = View.VISIBLE
                    viewBinding.editLyricsButton.isEnabled = false
                }

                else -> viewBinding.editLyricsButton.visibility = View.GONE
            }
        }

        // Observe visibility of edit section button
        viewBinding.editSectionButton.setOnClickListener(DebouncedSettingClickListener(viewBinding.editSectionButton, this, 1))

        // This observer and the sectionSyncStateLive one below both set the button's visibility,
        // so whichever emits last decides it.
        viewModel.countInStateLive.observe(viewLifecycleOwner) { shouldShow ->
            viewBinding.editSectionButton.isVisible = shouldShow as Boolean
        }

        // Unlike the separation button, visibility is not reset here, so VISUAL_ONLY keeps
        // whatever visibility the button already had.
        viewModel.sectionSyncStateLive.observe(viewLifecycleOwner) {
            viewBinding.editSectionButton.setEnabledVisualOnly(true)
            viewBinding.editSectionButton.isEnabled = true
            when (it) {
                FeatureAccess.ENABLED -> {
                    viewBinding.editSectionButton.visibility = View.VISIBLE
                }
                FeatureAccess.VISUAL_ONLY -> {
                    viewBinding.editSectionButton.setEnabledVisualOnly(false)
                }
                FeatureAccess.DISABLED -> {
                    viewBinding.editSectionButton.visibility = View.VISIBLE
                    viewBinding.editSectionButton.isEnabled = false
                }
                else -> {
                    viewBinding.editSectionButton.visibility = View.GONE
                }
            }
        }


        viewModel.chordNotationStateLive.observe(viewLifecycleOwner) { validationState ->
            when (validationState) {
                is SectionEditValidationState.Success -> {
                    // sectionId may be null when params is null; bundleOf then stores a null value
                    // under the key.
                    sendFragmentResult(
                        bundleOf(
                            "section_id" to validationState.request.params?.sectionId
                        ), "section_edit_success_result"
                    )
                }

                is SectionEditValidationState.Error -> {
                    // bundleOf throws IllegalArgumentException if the state object is not a type a
                    // Bundle can hold, such as Parcelable or Serializable.
                    sendFragmentResult(
                        bundleOf(
                            "edit_error" to validationState
                        ), "section_edit_error_result"
                    )
                }
                else -> {}
            }
        }

        // The instructions button is shown only while brandedTaskLive is true, and hidden
        // otherwise.
        viewModel.brandedTaskLive.observe(viewLifecycleOwner) { shouldShow ->
            viewBinding.viewInstructionsButton.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }

        viewBinding.viewInstructionsButton.setOnClickListener(ViewClickDispatcher(15, viewBinding.viewInstructionsButton, this))
    }

    fun sendFragmentResult(
        args: Bundle,
        resultKey: String,
    ) {
        // When no fragment manager is found, the result is dropped without error.
        getFragmentManagerOrNull(this)?.setFragmentResult(resultKey, args)
    }

    fun updateCountInDescription() {
        // A null flow and a null value both count as 0, which shows the off text.
        val countIn = (viewModel.mixerRepository as MixerRepositoryImpl).getCountInFlow()?.value ?: 0

        // With countIn 1 the text is "1" plus the singular measure title; with 3 it is "3" plus
        // the plural title.
        val description = if (countIn == 0) {
            getString(R.string.feature_off)
        } else {
            val measureText = getString(
                if (countIn > 1) R.string.count_in_measures_feature_title
                else R.string.count_in_measure_feature_title
            )
            val formattedCountIn = "$countIn"
            "$formattedCountIn $measureText"
        }

        // Only onViewCreated calls this here, so the text does not follow later count-in changes.
        viewBinding.countInButton.setNavigationDescription(description)
    }
}
