/*
 * Shows a toast through ToastLauncher, optionally swapping the part of the text marked with
 * asterisks for a replacement string and styling it with StringUtils.highlight. The marked part is
 * cut out by index, replaced within the full text, and the resulting string is highlighted;
 * without a replacement string the plain text is shown.
 */
package ai.moises.ui

import ai.moises.R
import ai.moises.extension.StringUtils
import ai.moises.scalaui.component.toast.ScalaUIToast
import ai.moises.scalaui.component.toast.ToastLauncher
import android.content.Context
import androidx.fragment.app.FragmentManager

class ToastUtils  {
    companion object {
        /**
         * type is passed as the icon resource and position as the vertical offset; an explicitly
         * null duration falls back to Short.
         */
        fun showToast(context: Context,
                      fragmentManager: FragmentManager,
                      text: String?,
                      hightLightedText: String?,
                      type: Int?,
                      position: Int,
                      duration: ScalaUIToast.ToastDuration? = ScalaUIToast.ToastDuration.Short) {

            // Part of the text between the first and the last `*`, without any `*`
            val hightlightedText = text
                ?.substring(startIndex =
                    text
                        .indexOf("*")
                        .takeIf {it != -1} ?: 0)
                ?.substring(startIndex = 0, endIndex = text
                    .substring(startIndex =
                    text
                        .indexOf("*")
                        .takeIf {it != -1} ?: 0)
                    .lastIndexOf("*")
                    .takeIf { it != -1 }?.let { it + 1 } ?: text.length)
                ?.replace("*", "")

            // Since hightlightedText is only null when text is null, this is null exactly when
            // text or the replacement string is null.
            val highlightedSpanText =
                if (text == null || hightLightedText == null || hightlightedText == null) null
                else {
                    // put the highlighted text in place of the marked part
                    text
                        .replace(hightlightedText, hightLightedText)
                        .let {
                            StringUtils.highlight(
                                content = it,
                                context = context,
                                textAppearance = R.style.Scala_HighlightTextAppearance,
                                styleAttribute = R.attr.textAppearanceHeadlineSmall
                            )
                        }
                }

            // Falls back to the unstyled text when no replacement string was given; if text is
            // null as well, a null text is passed on.
            val toastText: CharSequence? = highlightedSpanText ?: text

            ToastLauncher.show(
                fragmentManager,
                toastText,
                iconRes = type, duration = duration ?: ScalaUIToast.ToastDuration.Short,
                verticalOffset = position
            )
        }
    }
}
