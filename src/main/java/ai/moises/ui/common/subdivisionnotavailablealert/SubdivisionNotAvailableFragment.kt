/*
 * Inflates the alert layout, binds the confirm button by hand and attaches a click listener to it.
 * The companion holds the result key and the fragment tag that the hosting dialog uses.
 */
package ai.moises.ui.common.subdivisionnotavailablealert

import ai.moises.R
import ai.moises.ui.common.Button
import ai.moises.databinding.ViewSubdivisionNotAvailableBinding
import app.ui.clicks.DispatchingClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import viewutil.ViewFinder

class SubdivisionNotAvailableFragment: Fragment() {

    /**
     * This is set in onCreateView, so reading it earlier throws.
     */
    private lateinit var viewBiding: ViewSubdivisionNotAvailableBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_subdivision_not_available, container, false)
        // If the layout has no confirm button, this fails at once and names the missing resource
        // instead of building a partial binding.
        val confirmButton = ViewFinder.findChildViewById(R.id.confirm_button, view) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.confirm_button)
            )
        // The cast assumes the layout root is a LinearLayoutCompat, and any other root throws
        // ClassCastException.
        viewBiding = ViewSubdivisionNotAvailableBinding(view as LinearLayoutCompat, confirmButton)
        return viewBiding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBiding
        (binding.confirmButton as Button).apply {
            setOnClickListener(DispatchingClickListener(8, this, this@SubdivisionNotAvailableFragment))
        }
    }

    companion object {
        /**
         * This must equal the key the hosting dialog listens for, or the dialog is never
         * dismissed.
         */
        const val RESULT = "CONFIRM_CLICKED_RESULT"
        const val TAG = "ai.moises.ui.common.subdivisionnotavailablealert.SubdivisionNotAvailableFragment"
    }
}
