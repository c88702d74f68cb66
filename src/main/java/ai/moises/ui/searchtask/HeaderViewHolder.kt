/*
 * Wraps a header row of the recent-search list, resolving its title view once when the holder is
 * built.
 */
package ai.moises.ui.searchtask

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.FragmentUserSkillsBinding
import viewutil.ViewLookup

public class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	public val binding: FragmentUserSkillsBinding

	init {
		// A layout without the title child fails here, at creation, naming the missing resource
		// rather than failing later during binding.
		val title = ViewLookup.findChildViewById<ScalaUITextView>(R.id.title, view)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
		binding = FragmentUserSkillsBinding(16, view as FrameLayout, title)
	}
}
