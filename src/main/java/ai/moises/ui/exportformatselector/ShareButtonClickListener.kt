/*
 * Handles clicks on the export format screen's controls. A listener built for an image button
 * disables the button and pops the parent back stack. One built for a ScalaUIButton keeps only its
 * ExportActionType and starts the export. For Share it submits through the fragment directly.
 * Other types run a ShareSubmitAction, which on older Android first goes through a storage write
 * permission check.
 */
package ai.moises.ui.exportformatselector

import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.utils.PermissionHelper
import android.Manifest
import android.os.Build
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ai.moises.ui.editsection.EnableButtonRunnable
import androidx.appcompat.widget.AppCompatImageButton

/**
 * button holds either the image button or, for the ScalaUIButton constructor, the action type, and
 * onClick branches on which one it is.
 */
class ShareButtonClickListener private constructor(
    private val button: Any,
    private val fragment: ExportExtensionSelectorFragment
) : View.OnClickListener {

    constructor(
        button: AppCompatImageButton,
        fragment: ExportExtensionSelectorFragment
    ) : this(button as Any, fragment)

    constructor(
        button: ScalaUIButton,
        actionType: ExportActionType,
        fragment: ExportExtensionSelectorFragment
    ) : this(actionType as Any, fragment)

    override fun onClick(v: View) {
        when (button) {
            is ExportActionType -> {
                // Ignore clicks that follow the previous one within 500 ms
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is updated even for rejected clicks, so steady tapping keeps being
                // dropped: after an accepted tap at 0 ms, taps at 300 and 700 ms are both ignored,
                // because each is measured against the tap just before it and not against the
                // accepted one.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val actionType = button
                    if (actionType == ExportActionType.Share) {
                        fragment.submitExport()
                    } else {
                        val activity = fragment.requireActivity() as AppCompatActivity
                        val setupShareButtonAction: () -> Unit =
                            ShareSubmitAction(fragment)
                        val exportLauncher = fragment.exportLauncher
                        // On API 28 and below the action is handed to PermissionHelper together
                        // with the export launcher and WRITE_EXTERNAL_STORAGE; newer versions run
                        // it at once.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            PermissionHelper.checkReadWritePermissionOrAsk(
                                activity,
                                exportLauncher,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                setupShareButtonAction
                            )
                        } else {
                            setupShareButtonAction.invoke()
                        }
                    }
                }
            }

            is AppCompatImageButton -> {
                // The button is disabled before popping, and a runnable is posted to run after
                // 1000 ms, so repeated taps during the transition cannot pop a second entry.
                button.isEnabled = false
                button.postDelayed(EnableButtonRunnable(button, 1), 1000)
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
