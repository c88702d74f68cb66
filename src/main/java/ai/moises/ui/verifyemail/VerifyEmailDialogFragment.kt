/*
 * Hosts the email-verification screen as a child fragment inside a dialog, and closes the dialog
 * when that child posts an "ON_VERIFIED_RESULT" fragment result. On every resume, the dialog
 * window is resized to a fraction of the display width and centred. The owner passes a callback
 * that runs when the fragment is destroyed.
 */
package ai.moises.ui.verifyemail

import ai.moises.R
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.basedialogfragment.BaseDialogFragment
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager

class VerifyEmailDialogFragment(
    private val onDialogDestroyed: () -> Unit = {}
) : BaseDialogFragment() {

    override fun onDestroy() {
        super.onDestroy()
        // This runs after the base teardown, so the owner is told only once the dialog fragment
        // has finished destroying.
        onDialogDestroyed()
    }

    override fun onResume() {
        super.onResume()

        val value = TypedValue()
        resources.getValue(R.fraction.alert_25, value, true)
        val widthFraction: Float = value.float

        val window = dialog?.window
        val size = Point()

        // If there is no dialog or window yet, the layout is left as it is.
        window?.let {
            val display = it.windowManager.defaultDisplay
            display.getSize(size)

            val fullWidth = size.x

            // For example, a 1080-pixel-wide display with a fraction of 0.5 gives 540; toInt drops
            // any remainder.
            val widthValue = (fullWidth * widthFraction).toInt()

            it.setLayout(
                widthValue,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )

            it.setGravity(Gravity.CENTER);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = VerifyEmailFragment()
        setFragmentContent(fragment, "androidx.fragment.app.Fragment.VerifyEmailFragment")

        setupFragmentResult()
    }

    // The child posts on its parentFragmentManager, which is this dialog's childFragmentManager,
    // so the listener is registered there. Any result under this key dismisses the dialog, and the
    // bundle is ignored.
    private fun setupFragmentResult() {
        // Register listener the fragment result
        registerFragmentResultListeners(
            this,
            childFragmentManager,
            arrayOf("ON_VERIFIED_RESULT")
        ) { _, _ ->
            dismiss()
        }
    }

    companion object {
        fun newInstance(onDialogDestroyed: () -> Unit = {}): VerifyEmailDialogFragment =
            VerifyEmailDialogFragment(onDialogDestroyed)
    }
}
