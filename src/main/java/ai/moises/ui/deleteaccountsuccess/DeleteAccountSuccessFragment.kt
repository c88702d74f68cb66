/*
 * Shows a screen that checks its inflated layout, wires one button and logs the user out.
 * onCreateView confirms that the button and two text views exist and builds a binding from the
 * root and the button. onViewCreated attaches a click listener to that button and, only when
 * hosted by MainActivity, starts the view model's logOut in a lifecycle-scoped coroutine. One
 * back-press callback is registered on every resume and invoked when the view is destroyed.
 */
package ai.moises.ui.deleteaccountsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ai.moises.R
import ai.moises.extension.addBackCallback
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.MainActivity
import app.util.ChordLevelItemBinding
import app.ui.fragments.BackPressedCallback
import app.ui.clicks.DispatchingClickListener
import viewutil.ViewLookup

class DeleteAccountSuccessFragment : DeleteAccountSuccessBaseFragment() {
    private lateinit var viewBinding: ChordLevelItemBinding

    private val viewModel by viewModels<DeleteAccountSuccessViewModel>()

    /**
     * The same instance is registered in onResume and triggered in onDestroyView.
     */
    private val stateObserver = BackPressedCallback(this, 4)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.delete_account_success_fragment, container, false)
        var id = R.id.createAccount
        val createAccount = ViewLookup.findChildViewById(id, view) as ScalaUIButton?
        if (createAccount != null) {
            id = R.id.description
            if (ViewLookup.findChildViewById(id, view) as ScalaUITextView? != null) {
                id = R.id.title
                if (ViewLookup.findChildViewById(id, view) as ScalaUITextView? != null) {
                    // The root must be a ConstraintLayout, otherwise this cast throws.
                    val root = view as ConstraintLayout
                    // Only the button is kept; the two text views are merely checked for presence.
                    viewBinding = ChordLevelItemBinding(10, root, createAccount)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        stateObserver.handleOnBackPressed()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once per view.
        this@DeleteAccountSuccessFragment.addBackCallback(stateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewBinding is set only when onCreateView returns normally, which precedes this call.
        val createAccount = viewBinding.createAccount as ScalaUIButton
        createAccount.setOnClickListener(DispatchingClickListener(11, createAccount as View?, this))

        (activity as? MainActivity)?.let { lifecycleScope.launch { viewModel.authManager.logOut(it) } }
    }
}
