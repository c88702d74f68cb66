/*
 * Hosts the mix export screen inside a dialog. When the arguments carry a PlayableTask under
 * ARG_TASK, it places a MixExportFragment holding that task as non-fullscreen content. It then
 * forwards results from the child fragment manager under the listed keys to
 * MixExportDialogResultListener.
 */
package ai.moises.ui.mixexport

import ai.moises.domain.model.PlayableTask
import ai.moises.extension.registerFragmentResultListeners
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf

internal class MixExportDialogFragment : MixExportBaseFragment() {

    private val resultKeys = arrayOf(
        "MIX_EXPORT_SHARE_RESULT",
        "EXPORT_MEDIA_TYPE_SELECTOR_RESULT",
        "EXPORT_EXTENSION_RESULT",
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getParcelable<Parcelable>("ARG_TASK") as? PlayableTask)?.let {
            // If the argument is missing or is not a PlayableTask, no content is placed, but the
            // result listeners are still registered.
            setFragmentContent(
                fragment = MixExportFragment().apply {
                    arguments = bundleOf("ARG_TASK" to it)
                },
                fragmentTag = "ai.moises.ui.mixexport.MixExportFragment",
                isFullscreen = false,
            )
        }

        registerFragmentResultListeners(
            lifecycleOwner = this,
            fragmentManager = childFragmentManager,
            requestKeys = resultKeys,
            listener = MixExportDialogResultListener(this),
        )
    }
}
