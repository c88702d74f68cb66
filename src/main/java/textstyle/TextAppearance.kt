package textstyle

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Applies a text appearance style to this text view (button labels of dialogs). */
fun TextView.applyTextAppearance(styleRes: Int) = TextViewCompat.setTextAppearance(this, styleRes)
