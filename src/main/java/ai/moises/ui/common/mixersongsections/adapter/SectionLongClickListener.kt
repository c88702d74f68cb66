/*
 * Passes a long press on a section button to the adapter's callback with the section id and the
 * button's shown text; returning true consumes the event.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.ui.common.mixersongsections.data.Section
import ai.moises.scalaui.component.button.section.ScalaUISectionButton
import android.view.View

internal class SectionLongClickListener(
  private val adapter: SongSectionsAdapter,
  private val section: Section,
  private val button: ScalaUISectionButton
) : View.OnLongClickListener {
  override fun onLongClick(v: View?): Boolean {
    adapter.onItemLongPressed(section.id, button.text.toString())
    return true
  }
}
