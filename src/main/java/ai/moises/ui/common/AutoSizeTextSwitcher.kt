package ai.moises.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.widget.TextViewCompat

class AutoSizeTextSwitcher(context: Context, attrs: AttributeSet?) : TextSwitcher(
    context,
    attrs
) {

  override fun setText(text: CharSequence?) {
    super.setText(text)
    val textView = currentView as? TextView ?: return

    // A non-zero type means auto-sizing is on. Plain text skips the extra layout passes.
    if (TextViewCompat.getAutoSizeTextType(textView) != 0) {
      // Auto-sized text needs a new layout pass of the view, the switcher and its parent
      post {
        currentView.requestLayout()
        requestLayout()
        parent?.requestLayout()
      }
    }
  }
}
