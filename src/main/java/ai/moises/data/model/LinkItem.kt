/*
 * Lists the external links the app can show. Social entries carry a web URL plus an app URI, the
 * package name of the matching app, and an icon. The remaining entries set only the URL and fall
 * back to the defaults: null URI, empty package, null icon and empty title. Each Uri.parse runs
 * once, when the enum is first initialized.
 */
package ai.moises.data.model

import ai.moises.R
import android.net.Uri

enum class LinkItem(
    val url: String,
    val intentUri: Uri? = null,
    val packageName: String = "",
    val iconRes: Int? = null,
    val title: String = ""
) {
    /**
     * Only the URL is given here, so this entry has no app URI, package name, icon or title.
     */
    Site("https://stemstudio.example/"),

    /**
     * This is the only entry with a non-empty title; the other entries keep the empty default.
     */
    Twitter(
        url = "https://twitter.com/stemstudio_app",
        intentUri = Uri.parse("twitter://user?screen_name=stemstudio_app"),
        packageName = "com.twitter.android",
        iconRes = R.drawable.ic_logo_x,
        title = "X (Twitter)"
    ),

    /**
     * The app URI is an http address rather than a custom scheme, unlike the Twitter and Facebook
     * entries.
     */
    Instagram(
        url = "https://instagram.com/stemstudio.app",
        intentUri = Uri.parse("http://instagram.com/_u/stemstudio.app"),
        packageName = "com.instagram.android",
        iconRes = R.drawable.ic_logo_instagram
    ),

    TikTok(
        url = "https://www.tiktok.com/@stemstudio.app",
        intentUri = Uri.parse("https://www.tiktok.com/@stemstudio.app"),
        packageName = "com.zhiliaoapp.musically",
        iconRes = R.drawable.ic_logo_tiktok
    ),

    Facebook(
        url = "https://www.facebook.com/app.stemstudio",
        intentUri = Uri.parse("fb://page/000000000000000"),
        packageName = "com.facebook.dex",
        iconRes = R.drawable.ic_logo_facebook
    ),

    Youtube(
        url = "https://www.youtube.com/StemStudioApp",
        intentUri = Uri.parse("https://www.youtube.com/StemStudioApp"),
        packageName = "com.google.android.youtube",
        iconRes = R.drawable.ic_logo_youtube
    ),

    LinkedIn(
        url = "https://www.linkedin.com/company/stemstudio/",
        intentUri = Uri.parse("https://www.linkedin.com/company/stemstudio/"),
        packageName = "com.linkedin.android",
        iconRes = R.drawable.ic_logo_linked_in
    ),

    /**
     * These three are plain web pages with no app URI, package or icon.
     */
    TermsOfService("https://stemstudio.example/terms"),
    PrivacyPolicy("https://stemstudio.example/privacy"),
    Faq("https://help.stemstudio.example")
}
