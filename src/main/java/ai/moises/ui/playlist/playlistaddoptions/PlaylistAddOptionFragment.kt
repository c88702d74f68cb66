package ai.moises.ui.playlist.playlistaddoptions

import ai.moises.R
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment
import ai.moises.ui.common.SettingItemView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

/**
 * The playlist's "add songs" sheet: adding from the library or uploading a new song. Each option
 * posts its result key (read by the playlist screen through its child fragment manager) and closes.
 */
class PlaylistAddOptionFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_playlist_add_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SettingItemView>(R.id.add_from_library_option)?.apply {
            setTitle(getString(R.string.playlist_add_from_library))
            setOnClickListener { postResult("ADD_FROM_LIBRARY_RESULT") }
        }
        view.findViewById<SettingItemView>(R.id.upload_new_option)?.apply {
            setTitle(getString(R.string.playlist_upload_new_song))
            setOnClickListener { postResult("UPLOAD_NEW_RESULT") }
        }
    }

    private fun postResult(requestKey: String) {
        parentFragmentManager.setFragmentResult(requestKey, bundleOf())
        dismiss()
    }
}
