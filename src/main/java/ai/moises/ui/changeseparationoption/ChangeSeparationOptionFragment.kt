/*
 * Dialog fragment that lists separation options, shows a loading state until the list arrives, and
 * reacts to view-model state during the change flow. onViewCreated logs an opening event, wires
 * the back and confirm buttons, and observes three view-model streams. List updates, item clicks,
 * selection, the paywall and the limited-feature dialog are each handed to a small action object
 * in this package, which calls back into the public viewModel and viewBinding. viewBinding is
 * lateinit and is assigned only in createContentView, so any read before that has returned throws.
 */
package ai.moises.ui.changeseparationoption

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as HiltContextWrapper
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.MixerActivityEvent
import ai.moises.analytics.MixerEvent
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.databinding.ChangeSeparationOptionBinding
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.SeparationOptionItem
import ai.moises.exception.LostConnectionException
import ai.moises.exception.UploadsUnavailableException
import ai.moises.exception.UserNotFoundException
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.observeWithLifecycle
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.DialogPresets
import ai.moises.ui.MainActivity
import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import viewutil.ViewFinder

@AndroidEntryPoint
class ChangeSeparationOptionFragment : ChangeSeparationOptionBaseFragment() {

    val viewModel: ChangeSeparationOptionViewModel by viewModels()

    lateinit var viewBinding: ChangeSeparationOptionBinding

    override fun onResume() {
        super.onResume()
        // When the dialog is null, the safe calls skip this step; otherwise the window animation
        // is set again on every resume.
        dialog?.window?.setWindowAnimations(2132083043)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The opening event is logged only when the arguments hold arg_source, while
        // requireArguments throws if the fragment has no arguments at all.
        requireArguments().getSerializable("arg_source")?.let { serializable ->
            val source = serializable as MixerEvent.ChangeSeparationOpenedEvent.Source
            val event = MixerActivityEvent("change_separation_opened", 5)
            event.bundle.putString("source", source.value)
            AnalyticsManager.register(event)
        }
        // Loading stays visible until AdapterListUpdateAction removes it or a paused or failed
        // change-flow state clears it.
        showLoading()

        viewModel.isNewPaywallOnMobile.observeWithLifecycle(
            viewLifecycleOwner,
            SeparationOptionsObserver(this)
        )

        val backButton: View = viewBinding.btnBack as AppCompatImageButton
        backButton.setOnClickListener(ChangeSeparationOptionClickListener(backButton, this, 1))

        val confirmButton: View = viewBinding.btnConfirm as ScalaUIButton
        confirmButton.setOnClickListener(ChangeSeparationOptionClickListener(confirmButton, this, 0))

        // A stopped session shows loading again, a paused session clears loading and dismisses,
        // and a failure clears loading and picks a message by exception type; every other state is
        // ignored.
        viewModel.changeFlowState.observe(viewLifecycleOwner) {
            when (it) {
                StoppedSession -> showLoading()
                PausedSession -> {
                    removeLoading()
                    onCancel()
                }
                is DataFailed -> {
                    removeLoading()
                    val exception = it.exception
                    when (exception) {
                        is LostConnectionException -> {
                            // Lost connection is the only failure branch that also registers an
                            // analytics ExceptionEvent besides showing a message.
                            MessageDispatcher.attachView(2132017656, null)
                            AnalyticsManager.register(
                                ExceptionEvent(
                                    "ChangeSeparationOptionsFragment.onChangeOperationFailed",
                                    exception
                                )
                            )
                        }
                        is UploadsUnavailableException -> {
                            // The upload-unavailable dialog is skipped without any message when
                            // the fragment has no context or no child fragment manager.
                            context?.let { currentContext ->
                                getChildFragmentManagerOrNull()?.let { fragmentManager ->
                                    DialogPresets.showUploadUnavailableDialog(
                                        currentContext as HiltContextWrapper,
                                        fragmentManager
                                    )
                                }
                            }
                        }
                        is UserNotFoundException -> {
                            (activity as? MainActivity)?.showMessage(textRes = 2132017669)
                        }
                        else -> {
                            (activity as? MainActivity)?.showMessage(textRes = 2132017659)
                        }
                    }
                }
                else -> Unit
            }
        }

        // The confirm button is enabled exactly while hasSeparationChange holds true.
        viewModel.hasSeparationChange.observe(viewLifecycleOwner) {
            (viewBinding.btnConfirm as ScalaUIButton).isEnabled = it!!
        }
    }

    /**
     * Besides direct calls, the paused-session state above also leads here.
     */
    fun onCancel() = dismiss()

    /**
     * These entry points build a fresh action object on every call and run it at once, so no state
     * is kept between calls.
     */
    fun onSeparationOptionClicked(item: SeparationOptionItem) = SeparationOptionClickReference(this)(item)

    /**
     * A null list is ignored, which leaves the loading indicator in place.
     */
    fun submitSeparationOptions(options: List<SeparationOptionItem>?) = options?.let(AdapterListUpdateAction(this))

    fun onSeparationOptionPositionSelected(position: Int?) = SeparationOptionSelectedAction(this)(position)

    /**
     * The host activity opens the paywall directly here, whereas the limited-feature dialog below
     * reaches it through PremiumGateDispatcher in the dialog's callback.
     */
    fun openPurchaseScreen(purchaseSource: PurchaseSource) = ShowPaywallAction(this, purchaseSource)()

    fun showLimitedFeatureDialog(taskSeparationType: TaskSeparationType, purchaseSource: PurchaseSource) =
        OpenLimitedFeatureDialogAction(taskSeparationType, this, purchaseSource)(this)

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        // Inflates the layout without attaching it, then looks up four child views in order, and
        // builds the binding only if every lookup returns non-null.
        val view = layoutInflater.inflate(2131558489, parent, false)
        // id is updated just before each lookup, so when a lookup returns null it still holds that
        // lookup's id. For example, if the back button is found but the confirm button is not, id
        // equals the second id looked up when the exception is built.
        var id = 2131361934
        val backButton = ViewFinder.findChildViewById(2131361934, view) as AppCompatImageButton?
        if (backButton != null) {
            id = 2131362072
            val confirmButton = ViewFinder.findChildViewById(2131362072, view) as ScalaUIButton?
            if (confirmButton != null) {
                id = 2131362349
                if (ViewFinder.findChildViewById(2131362349, view) as ScalaUITextView? != null) {
                    id = 2131363136
                    val recyclerView = ViewFinder.findChildViewById(2131363136, view) as BottomFadeRecyclerView?
                    if (recyclerView != null) {
                        val layout = view as ConstraintLayout
                        viewBinding = ChangeSeparationOptionBinding(layout, backButton, confirmButton, recyclerView)
                        return layout
                    }
                }
            }
        }
        // getResourceName turns the failing id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
