/*
 * Lists every feature key, and when one is tapped, shows a dialog of that feature's limit values
 * from the view model's state. Clicks go through FeatureKeyAdapter to getFeatureValues, and the
 * state observer builds and shows the dialog. shownState remembers the map last shown, so LiveData
 * redelivering the same value on re-observation does not open the dialog again. A saved boolean
 * carries that knowledge across fragment recreation.
 */
package ai.moises.ui.planfeatureconfig

import ai.moises.databinding.FragmentPlanFeaturesConfigBinding
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import viewutil.ViewLookup

@AndroidEntryPoint
class PlanFeaturesConfigFragment : ai.moises.ui.PlainHiltFragment() {

    private val viewModel: PlanFeatureConfigViewModel by viewModels()

    private lateinit var binding: FragmentPlanFeaturesConfigBinding

    // The state value whose dialog has already been shown, so a redelivery does not show it again.
    private var shownState: Any? = null

    /**
     * Saves true only when the map already displayed is still, by identity, the view model's
     * current state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            "PlanFeatureValuesDialogShown",
            shownState != null && shownState === viewModel.state.value
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558531, container, false)
        // Every child view is required; the id of the first missing one is reported
        var id = 2131361934
        val backButton = ViewLookup.findChildViewById(id, view) as AppCompatImageView?
        if (backButton != null) {
            id = 2131362737
            val recyclerView = ViewLookup.findChildViewById(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = 2131363100
                // The text view is only required to exist and is not kept in the binding.
                if ((ViewLookup.findChildViewById(id, view) as ScalaUITextView?) != null) {
                    val root = view as ConstraintLayout
                    binding = FragmentPlanFeaturesConfigBinding(root, backButton, recyclerView)
                    return root
                }
            }
        }
        // id still holds the last id looked up, which is the first child that came back null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with (binding) {
            (btClose as AppCompatImageView).setOnClickListener {
                // Closing simply pops the back stack, so no state is cleared here.
                parentFragmentManager.popBackStack()
            }
            val recyclerView = rvBase as RecyclerView
            recyclerView.adapter = FeatureKeyAdapter { featureKey ->
                viewModel.getFeatureValues(featureKey)
            }
            recyclerView.itemAnimator = null
            (recyclerView.adapter as? FeatureKeyAdapter)?.submitList(viewModel.featureKeys)
        }

        // The view model outlives recreation and still holds its last map. When the saved flag is
        // true, that map is adopted as shownState, so the observer skips its first delivery. For
        // example, if the user taps, sees the dialog and rotates the device, the flag is true,
        // shownState becomes the same map, and no second dialog appears.
        if (shownState == null && savedInstanceState?.getBoolean("PlanFeatureValuesDialogShown") == true) {
            shownState = viewModel.state.value
        }

        // The comparison uses identity, not equality, so each new tap yields a fresh map and shows
        // again even when its contents match. Null is never shown.
        viewModel.state.observe(viewLifecycleOwner) { map ->
            if (map === shownState) return@observe
            map?.let {
                shownState = map
                val context = requireContext()
                // The holder is created first because the dialog is built with it, and it only
                // receives the dialog reference afterwards.
                val dialogContext = DialogContextHolder(context)

                val dialog = buildScalaUIDialogFragment(
                    context = context,
                    builder = DialogFragmentConfigurer(
                        holder = dialogContext,
                        title = viewModel.selectedFeature,
                        values = map
                    )
                )
                dialogContext.dialogRef = WeakReference(dialog)

                // When no child fragment manager is returned, nothing is shown.
                getChildFragmentManagerOrNull()?.let { fragmentManager ->
                    if (fragmentManager.findFragmentByTag("PlanFeatureValuesDialog") == null) {
                        dialogContext.dialogRef?.get()?.show(
                            fragmentManager,
                            "PlanFeatureValuesDialog"
                        )
                    }
                }
            }
        }
    }
}
