/*
 * Runs the restore-purchase screen. Each of its two buttons gets a RestorePurchaseClickListener.
 * The fragment then watches the view model's purchase state. When any state arrives, it closes the
 * loading dialog and this fragment, and it shows an error message first unless the error is a
 * cancellation. Opening the view also writes a flag to the user's shared preferences.
 */
package ai.moises.ui.restorepurchase

import ai.moises.data.model.PurchaseState
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.MainActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import bc.yF.qYKszrPKbs
import com.revenuecat.purchases.PurchasesErrorCode
import ai.moises.databinding.FragmentRestorePurchaseBinding
import ai.moises.ui.loading.LoadingDialogFragment

class RestorePurchaseFragment : RestorePurchaseFragmentBase() {

    /**
     * Set in onCreateView, so reading it before the view is inflated throws.
     */
    lateinit var viewBinding: FragmentRestorePurchaseBinding

    val viewModel by viewModels<RestorePurchaseViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root itself.
        return FragmentRestorePurchaseBinding.inflate(
            inflater, container, false
        ).apply { viewBinding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.restorePremiumAccountButton.setOnClickListener(
            RestorePurchaseClickListener(viewBinding.restorePremiumAccountButton as TextView, this, 0)
        )

        viewBinding.continueWithFreeAccount.setOnClickListener(
            RestorePurchaseClickListener(viewBinding.continueWithFreeAccount as TextView, this, 1)
        )

        // The observer is tied to the view's lifecycle, so it stops receiving states once the view
        // is destroyed.
        viewModel.purchaseState.observe(viewLifecycleOwner) {
            // Hide the loading dialog once a purchase result arrives
            doWhenResumed {
                (getChildFragmentManagerOrNull()?.findFragmentByTag(qYKszrPKbs.PcCTMBlfFV) as? LoadingDialogFragment)
                    ?.dismiss()
            }
            // Only an error state can show a message; a success state just closes the screen.
            if (it is PurchaseState.PurchaseError) {
                if (it.error.code != PurchasesErrorCode.PurchaseCancelledError.ordinal) {
                    (activity as? MainActivity)?.showMessage(textRes = it.error.messageRes)
                }
            }
            // This runs for every state the observer receives, whether success or error.
            dismiss()
        }

        // Remember that the restore purchase screen has been displayed
        UserSharedPreferencesImpl.instance?.let {
            // The core-ktx edit block applies asynchronously by default. When the preferences
            // instance is null, no flag is recorded.
            it.sharedPreferences.edit { putBoolean("restore_purchase_displayed", true) }
        }
    }
}
