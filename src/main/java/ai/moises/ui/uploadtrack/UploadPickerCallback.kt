/*
 * Handles three kinds of activity result for the upload screen, chosen by resultType: a map of
 * requested permissions, a file picker result, or a single permission flag. Permission outcomes
 * are delivered only once the fragment is resumed. A picked file goes straight to the view model
 * for loading.
 */
package ai.moises.ui.uploadtrack

import ai.moises.ui.home.PermissionResultCallback
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ai.moises.extension.doWhenFragmentResumed

// resultType 0: file picker result, 1: read permissions result, otherwise: gallery permission result
class UploadPickerCallback(
    private val fragment: UploadTrackFragment,
    private val resultType: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any?) {
        when (resultType) {
            1 -> {
                val grantResults = result as Map<String, Boolean>
                // Read access counts as granted when at least one requested permission was
                // granted, and an empty map counts as denied.
                val isPermissionEnabled = grantResults.isNotEmpty() && grantResults.any { it.value }
                fragment.doWhenFragmentResumed(
                    callback =
                        OnRequestReadPermission(isPermissionEnabled, PermissionResultCallback(fragment)),
                )
            }

            0 -> {
                result as ActivityResult
                // A cancelled pick, a missing URI or a fragment without a context ends without
                // loading anything.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let { uri ->
                        fragment.context?.let {
                            fragment.viewModel.loadFile(context = it, fileUri = uri)
                        }
                    }
                }
            }

            else -> {
                // This launcher yields a single Boolean instead of a map, and its outcome goes to
                // the gallery permission callback.
                val permissionEnabled = (result as Boolean)
                fragment.doWhenFragmentResumed(
                    callback = OnRequestReadPermission(
                        isEnabled = permissionEnabled,
                        callback = GalleryPermissionResultCallback(fragment),
                    ),
                )
            }
        }
    }
}
