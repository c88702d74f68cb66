/*
 * FrameLayout that inflates a fixed layout holding a linear sections container, a secondary text
 * view and a head text view. Children added with the one-argument addView go into the sections
 * container. setTitle and setText make the head and secondary texts visible and fill them, from
 * either a string or a string resource.
 */
package ai.moises.ui.common

import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.util.EditSongSectionsBinding
import androidx.appcompat.app.AppCompatActivity
import viewutil.ViewFinder

class TitledTextLayout : FrameLayout {
  // Binds the inflated layout, failing when a required child view is missing.
  val binding: EditSongSectionsBinding = run {
    val view = inflateView(2131558633, true)
    val layout = view as FrameLayout
    // missingId moves forward before each lookup, so when one fails the exception names the first
    // view not found. For example, if the sections container is present but the secondary text is
    // absent, it names the second id.
    var missingId = 2131362080
    val sectionsView = ViewFinder.findChildViewById(2131362080, view) as LinearLayout?
    if (sectionsView != null) {
      missingId = 2131363066
      val secondaryText = ViewFinder.findChildViewById(2131363066, view) as ScalaUITextView?
      if (secondaryText != null) {
        missingId = 2131363100
        val headText = ViewFinder.findChildViewById(2131363100, view) as ScalaUITextView?
        if (headText != null) {
          return@run EditSongSectionsBinding(layout, sectionsView, secondaryText, headText, 8)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  constructor(context: AppCompatActivity) : super(context, null, 0)

  /**
   * Only this overload is redirected; other addView overloads still add to the frame itself.
   */
  override fun addView(view: View) {
    (binding.sectionsView as LinearLayout).addView(view)
  }

  fun setText(@StringRes res: Int) = setText(context.getString(res))

  fun setText(text: String) {
    (binding.secondaryText as ScalaUITextView).visibility = View.VISIBLE
    (binding.secondaryText as ScalaUITextView).text = text
  }

  fun setTitle(@StringRes res: Int) = setTitle(context.getString(res))

  fun setTitle(title: String) {
    (binding.headText as ScalaUITextView).visibility = View.VISIBLE
    (binding.headText as ScalaUITextView).text = title
  }
}
