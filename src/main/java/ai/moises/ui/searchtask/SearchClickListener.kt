/*
 * Handles two throttled clicks in search: the more button of a task row opens the more-options
 * action, and the title closes the search screen. The kind field picks the branch and is set by
 * whichever constructor was used.
 */
package ai.moises.ui.searchtask

import ai.moises.extension.doWhenFragmentResumed
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

public class SearchClickListener private constructor(
  public val kind: Int,
  public val target: Any,
  public val owner: Any
) : View.OnClickListener {
  /**
   * Kind 1: the target is the title and the owner is the search fragment.
   */
  public constructor(title: ScalaUITextView, owner: SearchFragment) : this(1, title, owner)

  /**
   * Kind 0: the target is the holder, read at click time for its current task.
   */
  public constructor(button: AppCompatImageButton, target: TaskViewHolder, owner: RecentSearchAdapter) : this(0, target, owner)

  public override fun onClick(view: View) {
    when (this.kind) {
      0 -> { // A click within 500 ms of the previous one is ignored, but still restarts the interval
        // Both kinds share PermissionHelper.lastCheckTime, so a click on one also throttles the other.
        val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
        if (!isClickAllowed) return
        // An unbound holder has no task, so the click does nothing, though the throttle time was
        // still reset.
        val taskItem = (this.target as TaskViewHolder).taskItem ?: return
        val fragment = (this.owner as RecentSearchAdapter).taskHandler.fragment
        fragment.hideKeyboard()
        fragment.doWhenFragmentResumed(SongMoreOptionsAction(taskItem.`task`, fragment)) }
      else -> { val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
        // The title closes the screen only while fully opaque, so a faded title ignores clicks.
        if (isClickAllowed && (this.target as ScalaUITextView).alpha == 1.0F) { SearchFragment.doClose(this.owner as SearchFragment) } }
    }
  }
}
