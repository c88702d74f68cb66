/*
 * Shows a two-button dialog explaining why a runtime permission is needed, with its text chosen
 * from the given permission status. In both the DENIED and the BLOCKED branch, the positive button
 * dismisses the dialog and then runs the caller's onPositive. The negative button's click handler
 * is attached later, in onCreated; it dismisses the dialog and runs onNegative, which does
 * nothing.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.utils.PermissionHelper.Status
import ai.moises.databinding.ButtonLayoutBinding
import androidx.appcompat.app.AppCompatActivity

class RuntimePermissionDialog(
    activity: AppCompatActivity,
    permissionStatus: Status,
    val onPositive: () -> Unit
) : ViewBindingDialog<ButtonLayoutBinding>(activity, activity.inflateBinding()) {

    val onNegative: () -> Unit = {}
    /**
     * Holds the same lambda as onPositive, so a retry runs the caller's callback.
     */
    val onRetry: () -> Unit = onPositive

    init {
        val dismissButton: Button = binding.negativeButton
        val retryButton: Button = binding.positiveButton

        // Any status other than DENIED or BLOCKED leaves the inflated layout's text and the
        // positive button's listener unchanged.
        when (permissionStatus) {
            Status.DENIED -> {
                container.setTitle(R.string.label_need_permission)
                container.setText(R.string.label_need_permission_explanation)
                retryButton.setText(R.string.label_try_again)
                retryButton.setOnClickListener {
                    dismiss()
                    onRetry()
                }
                dismissButton.setText(R.string.action_dismiss)
            }

            Status.BLOCKED -> {
                container.setTitle(R.string.label_need_permission)
                container.setText(R.string.label_need_permission_explanation_blocked)
                retryButton.setText(R.string.label_go_to_settings)
                retryButton.setOnClickListener {
                    dismiss()
                    onPositive()
                }
                dismissButton.setText(R.string.action_dismiss)
            }

            else -> {}
        }
    }

    override fun onCreated() {
        binding.negativeButton.setOnClickListener {
            dismiss()
            onNegative()
        }
    }

    private companion object {

        /**
         * This is a companion extension because the binding is built inside the superclass
         * constructor argument, where instance members of the dialog can't be called yet.
         */
        private fun AppCompatActivity.inflateBinding(): ButtonLayoutBinding =
            ButtonLayoutBinding.inflate(layoutInflater)
    }
}
