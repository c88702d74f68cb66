/*
 * Hosts the trim selector screen in a bottom sheet and passes its child fragment's results up to
 * the parent fragment manager. While the view exists, each of the three result keys a child sets
 * is re-sent upward under the same key. The content fragment is added once the view is created,
 * and teardown sends one final finished result.
 */
package ai.moises.ui.trimselector

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

class TrimSelectorBottomSheet : BaseBottomSheetDialogFragment() {

  val resultKeys = arrayOf(
    "ON_TRIM_FINISHED_RESULT",
    "ON_TRIM_STARTED_RESULT",
    "DRAGGING_STATE_CHANGED_RESULT"
  )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    // Each child result key is relayed to the parent fragment manager while the view exists.
    resultKeys.forEach {
      childFragmentManager.setFragmentResultListener(
        it,
        viewLifecycleOwner, { key, result -> parentFragmentManager.setFragmentResult(key, result) }
      )
    }

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDestroyView() {
    // The finished result goes to the parent on every teardown with an empty bundle, even if the
    // child never sent one.
    parentFragmentManager.setFragmentResult("ON_TRIM_FINISHED_RESULT", bundleOf())
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setFragmentContent(TrimSelectorFragment(), TrimSelectorFragment::class.java.name, false, null)
  }
}
