/*
 * Shows a wheel selector for a count-in value, with a back button and a reset button. onCreateView
 * inflates the layout and builds the binding, which onViewCreated then wires up. The wheel starts
 * at the repository's current count-in, and wheel changes go to a listener that holds this
 * fragment. Reset runs an action on the view model, and two LiveData streams from the view model
 * keep the wheel position and the reset button's enabled state in step.
 */
package ai.moises.ui.countinselector

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.wheelselector.WheelSelector
import android.os.Bundle
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import ai.moises.databinding.FragmentCountInSelectorBinding
import viewutil.ViewFinder

class CountInSelectorFragment : HiltFragmentBase(1) {

    internal val viewModel: CountInSelectorViewModel by viewModels()

    /**
     * Assigned only in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var viewBinding: FragmentCountInSelectorBinding

    // Binds the required views by hand and fails when one of them is missing from the layout.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558492, container, false)
        // Updated before each lookup so that the exception at the end names the first view that
        // was not found.
        var missingId = 2131361934
        val backButton = ViewFinder.findChildViewById(2131361934, view) as AppCompatImageView?
        if (backButton != null) {
            missingId = 2131362103
            val countInSelector = ViewFinder.findChildViewById(2131362103, view) as WheelSelector?
            if (countInSelector != null) {
                missingId = 2131362141
                // This text view is only checked for presence and is not stored in the binding,
                // like the one checked below.
                if ((ViewFinder.findChildViewById(2131362141, view) as ScalaUITextView?) != null) {
                    missingId = 2131362829
                    val resetButton = ViewFinder.findChildViewById(2131362829, view) as ScalaUITextView?
                    if (resetButton != null) {
                        missingId = 2131363100
                        if ((ViewFinder.findChildViewById(2131363100, view) as ScalaUITextView?) != null) {
                            val root = view as ConstraintLayout
                            viewBinding = FragmentCountInSelectorBinding(root, backButton, countInSelector, resetButton)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            (backButton as AppCompatImageView).apply {
                // Shown only when the fragment manager has back stack entries; with no fragment
                // manager the count is taken as zero and the button is hidden.
                visibility = if ((this@CountInSelectorFragment.getFragmentManagerOrNull()?.backStackEntryCount ?: 0) > 0) View.VISIBLE else View.GONE
                setOnClickListener {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            (countInSelector as WheelSelector).apply {
                itemsCount = 17
                // Falls back to position 0 when the repository has no count-in flow or the flow's
                // value is null.
                selectPositionAfterScroll((viewModel.mixerRepository as MixerRepositoryImpl).getCountInFlow()?.value ?: 0)
                wheelSelectorListener = CountInWheelListener(this@CountInSelectorFragment)
            }
            (resetButton as ScalaUITextView).apply {
                setOnClickListener {
                    ResetCountInAction(viewModel).invoke()
                }
            }

            // The reset button is enabled only while the state is not the default one.
            viewModel.defaultStateData.observe(viewLifecycleOwner) {
                (viewBinding.resetButton as ScalaUITextView).isEnabled = !it
            }

            // Later count-in changes, such as the one a reset causes, move the wheel; both
            // observers stop with the view's lifecycle.
            viewModel.countInData.observe(viewLifecycleOwner) {
                (viewBinding.countInSelector as WheelSelector).selectPositionAfterScroll(it)
            }
        }

        (viewBinding.resetButton as ScalaUITextView).pointerIcon = PointerIcon.getSystemIcon(requireContext(), PointerIcon.TYPE_HAND)
    }
}
