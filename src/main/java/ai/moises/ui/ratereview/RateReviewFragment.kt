package ai.moises.ui.ratereview

import ai.moises.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * First step of the review dialog: asks whether the user enjoys the app. Each answer goes to the
 * dialog as a fragment result under the key the dialog listens for.
 */
class RateReviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rate_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.rate_review_positive_button).setOnClickListener {
            setFragmentResult(RESULT_POSITIVE_BUTTON_CLICKED, bundleOf())
        }
        view.requireViewById<View>(R.id.rate_review_negative_button).setOnClickListener {
            setFragmentResult(RESULT_NEGATIVE_BUTTON_CLICKED, bundleOf())
        }
    }

    companion object {
        const val RESULT_POSITIVE_BUTTON_CLICKED = "result_positive_button_clicked"
        const val RESULT_NEGATIVE_BUTTON_CLICKED = "result_negative_button_clicked"
    }
}
