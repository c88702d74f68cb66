/*
 * Renders a two-button premium-gate action sheet: onCreateView inflates the binding, and
 * onViewCreated wires the back button, starts collecting the view model's uiState and restyles the
 * price text. The view model belongs to the parent fragment, so both share one state.
 */
package ai.moises.ui.premiumgate

import ai.moises.R
import ai.moises.databinding.PremiumGateTwoButtonsActionSheetLayoutBinding
import ai.moises.extension.setRichText
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PremiumGateActionSheetFragment : PremiumGateActionSheetFragmentBase() {
    /**
     * requireParentFragment throws unless this fragment is hosted as a child fragment.
     */
    val viewModel: PremiumGateViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: PremiumGateTwoButtonsActionSheetLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PremiumGateTwoButtonsActionSheetLayoutBinding.inflate(inflater, container, false).also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding){
            back.setOnClickListener {
                dismiss()
            }

            // The this@ label is needed because here this means the coroutine scope; collection
            // lasts until the fragment's lifecycleScope is cancelled.
            lifecycleScope.launch {
                // Every uiState emission renders the benefits into this sheet.
                viewModel.uiState.collect(PremiumGateStateCollector(this@PremiumGateActionSheetFragment, 1))
            }

            // Marks the price text with a leading asterisk after applying the rich text span
            textViewProductPrice.setRichText(
                richText = textViewProductPrice.text,
                spanColor = R.string.general_text_plain_bold,
                onClick = { })
            // SpannableStringBuilder keeps the appended text's spans, so the rich-text styling
            // survives.
            textViewProductPrice.text =
                SpannableStringBuilder("*").append(textViewProductPrice.text)
        }
    }
}
