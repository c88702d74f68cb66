/*
 * Screen where the user picks how a track is separated before submitting it. onCreateView binds
 * the layout views by hand into a FragmentSelectTracksBinding. onViewCreated wires that binding to
 * a SelectTracksViewModel built from the fragment arguments. Observer and listener classes in this
 * package push user choices into the view model's LiveData and reflect them back in the adapter
 * and the submit button. The uiState flow drives the loading indicator and error messages, and
 * success leaves the screen. A back-press callback is active only while the fragment is resumed.
 */
package ai.moises.ui.selecttracks

import ai.moises.R
import ai.moises.analytics.TaskEvent
import ai.moises.data.model.InputDescription
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.duplicateSuffixRegex
import ai.moises.extension.getBaseName
import ai.moises.extension.getBottomInset
import ai.moises.extension.observeWhen
import ai.moises.extension.observeWithLifecycle
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.switchview.ScalaUISwitchView
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.MainActivity
import ai.moises.ui.SelectTracksDependency
import ai.moises.ui.common.AvoidWindowInsetsLayout
import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.tooling.animation.KC.dvMQJtnwm
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ai.moises.databinding.FragmentSelectTracksBinding
import styling.applyStyle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewutil.ViewLookup
import java.io.File

@AndroidEntryPoint
class SelectTracksFragment : SelectTracksHiltFragment() {

    /** Set by the Hilt base on attach. */
    lateinit var selectTracksDependency: SelectTracksDependency
    /**
     * Assigned only in onCreateView when every required view is found; reading it before that
     * throws, because it is lateinit.
     */
    lateinit var viewBinding: FragmentSelectTracksBinding
    /**
     * The same callback instance is added on each resume and removed on pause, so it only
     * intercepts back presses while the screen is in the foreground.
     */
    private val backPressedCallback = SelectTracksBackCallback(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom padding is always the system bottom inset plus initialPadding.bottom, never
        // the current padding, so repeated inset passes don't stack; for example, a 24 px inset
        // and 16 px initial padding give 40 px.
        viewBinding.separationOptionsFooter.applyPaddingAndMarginListener { v, insets, initialPadding, _ ->
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                insets.getBottomInset() + initialPadding.bottom
            )
        }
        // With the flag true the footer gets the dark overlay, the button gets the non-dark style
        // and the toggle is shown; with false or any other value the reverse is applied.
        viewModel.isNewPaywallOnMobile.observe(viewLifecycleOwner) { isNewPaywallOnMobile ->
            viewBinding.separationOptionsFooter.applyStyle(
                if (isNewPaywallOnMobile) {
                    R.style.Moises_Dark_Overlay_Default
                } else {
                    R.style.Moises_Default_Overlay_Default
                }
            )
            viewBinding.submitButton.applyStyle(
                if (isNewPaywallOnMobile) {
                    R.style.Moises_Components_ButtonStyle
                } else {
                    R.style.Moises_Components_ButtonStyle_Dark
                }
            )
            viewBinding.separationOptionToggleContainer.isVisible = isNewPaywallOnMobile
        }
        // The list adapter is rebuilt from the flag, reading a null value as false, before the two
        // observers are registered. Both observers cast tracksRecyclerView.adapter to
        // SelectTracksAdapter, and the selection observer's cast is unchecked, so the adapter must
        // be in place first.
        viewModel.isNewPaywallOnMobile.observeWithLifecycle(viewLifecycleOwner) {
                SelectTracksAdapter(
                    SeparationOptionClickHandler(this),
                    viewModel.isNewPaywallOnMobile.value == true
                ).also { adapter ->
                    viewBinding.tracksRecyclerView.adapter = adapter
                    // Null option lists are filtered out here, so the list observer only ever
                    // receives a loaded list.
                    viewModel.separationOptionsData.observeWhen({
                        it != null
                    }, viewLifecycleOwner, SeparationOptionsListObserver(this@SelectTracksFragment))
                    viewModel.selectedSeparationTypeData.observe(
                        viewLifecycleOwner,
                        SelectedSeparationTypeObserver(this@SelectTracksFragment)
                    )
                }

        }
        viewBinding.backButton.setOnClickListener(CloseFragmentClickListener(viewBinding.backButton, this))
        viewBinding.submitButton.setOnClickListener(SubmitClickListener(viewBinding.submitButton, this))
        // A description name wins even when a local file is also given. Otherwise the file's base
        // name is used, with duplicateSuffixRegex matches replaced by the same constant that
        // serves as the fallback when there is no file.
        val nameTrack =
            viewModel.inputDescription?.name ?: if (viewModel.file != null) {
                viewModel.file?.getBaseName()?.replace(duplicateSuffixRegex, dvMQJtnwm.ppAkQUgjcf)
            } else {
                dvMQJtnwm.ppAkQUgjcf
            }
        viewBinding.trackName.text = nameTrack
        viewBinding.separationOptionSwitch.setOnCheckedChangeListener(SelectTracksCheckedListener(this))
        viewBinding.separationOptionToggleContainer.setOnClickListener(SelectTracksClickListener(this, 1))
        // uiState is collected only between STARTED and STOPPED and is collected again on each
        // restart. collectLatest cancels unfinished handling of a state as soon as a newer one
        // arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    when (val status = it.status) {
                        // Success leaves the screen: inside the upload or import screen, the
                        // outermost of them closes with it; alone, through the activity's back
                        // handling. A failure shows the auth error message, and other statuses only
                        // update the loading indicator.
                        SuccessState.Instance -> {
                            // generateSequence walks parentFragment upward; for a chain of this
                            // fragment, then A, then B, it yields A and then B, and B's manager is
                            // popped. With no parent the sequence is empty, and the activity
                            // dispatcher handles the back press instead.
                            generateSequence(parentFragment) { it.parentFragment }.lastOrNull()?.parentFragmentManager?.popBackStack()
                                ?: activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                        is Failure -> MessageDispatcher.attachView(
                            PermissionHelper.getAuthErrorMessageRes(
                                status.exception
                            ),
                            null
                        )
                        else -> {
                        }
                    }

                    // This runs for every state after the when, so the submit spinner stops as
                    // soon as the status is anything other than LoadingState.
                    viewBinding.submitButton.setIsLoading(it.status == LoadingState.Instance)
                }
            }
        }
    }

    /**
     * The factory runs on the first access of viewModel, so selectTracksDependency must already be
     * set by then. Missing arguments become null, and a missing arg_is_record, or missing
     * arguments altogether, becomes false.
     */
    val viewModel by viewModels<SelectTracksViewModel> {
        SelectTracksViewModelFactory(
            dependency = selectTracksDependency,
            uploadSource = arguments?.getSerializable("arg_upload_source") as? TaskEvent.UploadSource,
            inputDescription = arguments?.getParcelable<InputDescription>("arg_input_description"),
            file = arguments?.getSerializable("arg_local_file") as? File,
            playlistId = arguments?.getString("arg_playlist_id"),
            isRecord = arguments?.getBoolean("arg_is_record") ?: false,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to container itself.
        val view = inflater.inflate(R.layout.fragment_select_tracks, container, false)
        // Binds the layout's views; the id of the first missing one is reported
        var missingId = R.id.back_button
        // Each lookup sets missingId before it runs and leaves run early when its view is absent.
        // Execution then falls through to the throw, so only a complete set of views reaches the
        // return.
        run {
            val backButton =
                ViewLookup.findChildView(R.id.back_button, view) as AppCompatImageView? ?: return@run
            missingId = 2131362624
            val trackName =
                ViewLookup.findChildView(2131362624, view) as ScalaUITextView? ?: return@run
            missingId = 2131362896
            // This view and the next one are only required to exist; neither is passed to the
            // binding.
            ViewLookup.findChildView(2131362896, view) as ScalaUITextView? ?: return@run
            missingId = 2131362897
            ViewLookup.findChildView(2131362897, view) as ScalaUITextView? ?: return@run
            missingId = 2131362898
            val separationOptionSwitch =
                ViewLookup.findChildView(2131362898, view) as ScalaUISwitchView? ?: return@run
            missingId = R.id.separation_option_toggle_container
            val separationOptionToggleContainer =
                ViewLookup.findChildView(R.id.separation_option_toggle_container, view) as ConstraintLayout?
                    ?: return@run
            missingId = R.id.separation_options_footer
            val separationOptionsFooter =
                ViewLookup.findChildView(R.id.separation_options_footer, view) as LinearLayoutCompat?
                    ?: return@run
            missingId = R.id.submit_button
            val submitButton =
                ViewLookup.findChildView(R.id.submit_button, view) as ScalaUIButton? ?: return@run
            missingId = R.id.tracks_recycler_view
            val tracksRecyclerView =
                ViewLookup.findChildView(R.id.tracks_recycler_view, view) as BottomFadeRecyclerView?
                    ?: return@run
            // The cast is unchecked: a root that is not an AvoidWindowInsetsLayout fails with
            // ClassCastException rather than with the missing-view error.
            val root = view as AvoidWindowInsetsLayout
            viewBinding = FragmentSelectTracksBinding(
                root,
                backButton,
                trackName,
                separationOptionSwitch,
                separationOptionToggleContainer,
                separationOptionsFooter,
                submitButton,
                tracksRecyclerView
            )
            return root
        }
        // This is reached only after a lookup returned early, so missingId names the first view
        // that was absent.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {
        super.onResume()
        // addCallback without a lifecycle owner leaves removal to the code itself, which is why
        // onPause and onDestroyView both call remove.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onPause() {
        backPressedCallback.remove()
        super.onPause()
    }

    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()
    }
}
