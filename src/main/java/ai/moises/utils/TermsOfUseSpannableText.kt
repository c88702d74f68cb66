package ai.moises.utils

import ai.moises.R
import ai.moises.data.model.LinkItem
import ai.moises.extension.parseRichText
import android.text.SpannableString
import androidx.fragment.app.FragmentActivity

/**
 * Class that generates the terms of use and privacy policy text.
 *
 * @param activity The activity used to load and style the text.
 */
class TermsOfUseSpannableText(activity: FragmentActivity) {

    val termsText: SpannableString

    val termsOfUseNavigation: (() -> Unit) = { WebViewLauncher.openUrl(LinkItem.TermsOfService.url) }

    val privacyPolicyPolicyNavigation: (() -> Unit) = { WebViewLauncher.openUrl(LinkItem.PrivacyPolicy.url) }

    init {
        // Kind 0 opens the terms of use and any other kind opens the privacy policy. The
        // navigation properties are initialised before this block, so the listeners get this with
        // them already set.
        termsText = parseRichText(
            activity.getString(R.string.terms_of_use_and_privacy),
            activity,
            R.style.terms_of_use_text,
            null,
            false,
            DebouncedClickListener(this, 0),
            DebouncedClickListener(this, 1),
        )
    }
}
