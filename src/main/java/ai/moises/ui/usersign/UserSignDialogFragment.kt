package ai.moises.ui.usersign

import ai.moises.ui.MainActivity
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import authstate.AuthStateLoading
import authstate.AuthStateSignIn
import viewutil.ViewLookup

class UserSignDialogFragment : BaseFullScreenFragment() {


    private val viewModel: UserSignDialogViewModel by viewModels()

    // A Hilt entry point with nothing injected: its view model comes from the Hilt factory of its activity.
    override val defaultViewModelProviderFactory get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Passes every activity result on to each added child fragment, so the nested sign-in screens
     * receive results delivered here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        childFragmentManager.fragments
            .filter(Fragment::isAdded)
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner) {

            // Every state other than loading hides the indicator.
            if (it is AuthStateLoading) {
                showLoading()
            } else removeLoading()

            // LiveData re-delivers its last value to a new view observer, so a recreated view in
            // the signed-in state navigates home again. The dialog closes on the sign-in.
            if (it is AuthStateSignIn) {
                (activity as? MainActivity)?.navigateToHome()
                dismiss()
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(2131558571, container, false)
        // The layout must contain the container that hosts the sign-in screens
        if (ViewLookup.find<FragmentContainerView>(2131363187, view) == null) {
            val resourceName = view.resources.getResourceName(2131363187)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        return view as ConstraintLayout
    }
}
