package ai.moises.ui.common.retrievingfilealert

import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.basedialogfragment.BaseDialogFragment
import ai.moises.ui.basedialogfragment.BaseDialogListener
import android.content.Context
import android.os.Bundle
import android.view.View

class RetrievingFileAlertDialogFragment : BaseDialogFragment() {

    private val resultKeys = arrayOf(CLOSE_RESULT_KEY)

    /**
     * The parent fragment becomes the close listener only if it implements BaseDialogListener;
     * otherwise closeButtonListener is left as it was.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment.let {
            if (it is BaseDialogListener) {
                closeButtonListener = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentContent(
            fragment = RetrievingFileAlertFragment(),
            tag = RetrievingFileAlertFragment::class.java.name
        )
        // With cancel and the close button both off, the child's CLOSE_RESULT_KEY result is the
        // only path that closes this dialog.
        isCancelable = false
        setCloseButtonVisibility(isVisible = false)

        registerFragmentResultListeners(
            childFragmentManager,
            resultKeys
        ) { resultKey, _ ->
            when (resultKey) {
                // The listener is registered on childFragmentManager, so the result only arrives
                // when the child fragment posts it there.
                CLOSE_RESULT_KEY -> {
                    // We notify the listener that the dialog is closing.
                    closeButtonListener?.dismiss()
                    // We dismiss the dialog fragment after the button is clicked.
                    dismiss()
                }
            }
        }
    }

    companion object {
        const val CLOSE_RESULT_KEY = "CLOSE_RESULT"
    }
}
