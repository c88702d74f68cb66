/*
 * Hosts the default separation option screen. It builds its view binding by hand, wires the back
 * and confirm buttons, and ties the confirm button's enabled state to the view model. viewBinding
 * is assigned only in onCreateView. The observers and click handlers in this package that read
 * fragment.viewBinding must therefore run only after the view exists.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.databinding.DefaultSeparationOptionBinding
import ai.moises.extension.observeWithLifecycle
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.BottomFadeRecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import viewutil.ViewLookup

class DefaultSeparationOptionFragment : HiltFragmentBase(2) {

    /**
     * Reading this before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: DefaultSeparationOptionBinding
    val viewModel: DefaultSeparationOptionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, which only supplies layout params.
        val view = inflater.inflate(2131558495, container, false)
        // Holds the id of the child view being looked up, reported if it is missing
        var missingId = 2131362072
        // Children are looked up in a fixed order, and missingId is advanced before each lookup.
        // The first child that comes back null is the one named in the exception.
        val confirmButton = ViewLookup.findChildView(2131362072, view) as AppCompatImageButton?
        if (confirmButton != null) {
            missingId = 2131362123
            val backButton = ViewLookup.findChildView(2131362123, view) as AppCompatImageButton?
            if (backButton != null) {
                missingId = 2131362349
                // This text view must exist but is not kept in the binding.
                if ((ViewLookup.findChildView(2131362349, view) as ScalaUITextView?) != null) {
                    missingId = 2131363136
                    val tracksRecyclerView = ViewLookup.findChildView(2131363136, view) as BottomFadeRecyclerView?
                    if (tracksRecyclerView != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        viewBinding = DefaultSeparationOptionBinding(root, confirmButton, backButton, tracksRecyclerView)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId holds that child's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isNewPaywallOnMobile feeds both this lifecycle-aware observer and the enabled-state
        // observer registered below.
        viewModel.isNewPaywallOnMobile.observeWithLifecycle(
            viewLifecycleOwner,
            AdapterObserver(this)
        )

        viewBinding.backButton.apply {
            // Both buttons use the same listener class and differ only in the trailing integer: 1
            // here and 0 for confirm.
            setOnClickListener(
                DefaultSeparationOptionClickListener(
                    this,
                    this@DefaultSeparationOptionFragment,
                    1
                )
            )
        }

        viewBinding.confirmButton.apply {
            setOnClickListener(
                DefaultSeparationOptionClickListener(
                    this,
                    this@DefaultSeparationOptionFragment,
                    0
                )
            )
        }

        // Confirm is clickable only while the latest emitted value is true.
        viewModel.isNewPaywallOnMobile.observe(
            viewLifecycleOwner,
            FunctionObserverWrapper<Boolean> { isEnabled ->
                viewBinding.confirmButton.isEnabled = isEnabled
            }
        )
    }
}
