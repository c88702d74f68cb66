/*
 * Shows a follow-us screen with a list of social links and a back arrow that pops the parent back
 * stack. onCreateView binds the required views by id and builds the binding. onViewCreated then
 * reads that binding, so it has to run after onCreateView. A tap on a link tries to open the
 * matching installed app, falls back to opening the link's URL through WebViewLauncher, and then
 * logs an analytics event for that link.
 */
package ai.moises.ui.followus

import ai.moises.analytics.AboutClickFacebookIconEvent
import ai.moises.analytics.AboutClickInstagramIconEvent
import ai.moises.analytics.AboutClickLinkedinIconEvent
import ai.moises.analytics.AboutClickTwitterIconEvent
import ai.moises.analytics.AboutClickYoutubeIconEvent
import ai.moises.analytics.AboutPageEvent
import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.model.LinkItem
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.utils.WebViewLauncher
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.transform.ListItemBinding
import viewutil.ViewLookup

class FollowUsFragment : Fragment() {

    /**
     * Set only in onCreateView. Reading it before then throws an uninitialized-property exception.
     */
    private lateinit var viewBinding: ListItemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558511, container, false)
        // Binds the required child views by id; fails with the id of the first missing one.
        var id = 2131361934
        val imageView = ViewLookup.findChildViewById(id, view) as AppCompatImageView?
        if (imageView != null) {
            id = 2131362956
            val recyclerView = ViewLookup.findChildViewById(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = 2131363100
                if (ViewLookup.findChildViewById(id, view) as ScalaUITextView? != null) {
                    // Casting the root assumes the inflated layout's root is a ConstraintLayout.
                    // Otherwise this throws ClassCastException.
                    val layout = view as ConstraintLayout
                    viewBinding = ListItemBinding(layout, imageView, recyclerView, 1)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val items = listOf(
            LinkItem.Instagram,
            LinkItem.TikTok,
            LinkItem.Youtube,
            LinkItem.Twitter,
            LinkItem.Facebook,
            LinkItem.LinkedIn
        )

        viewBinding.recyclerView.adapter = FollowUsAdapter(items, ::onClickLink)
        viewBinding.imageView.apply {
            // The back arrow is hidden when the parent back stack has nothing to pop, for example
            // when this screen is the first entry.
            val isEmpty = parentFragmentManager.backStackEntryCount <= 0
            visibility = if (isEmpty) View.GONE else View.VISIBLE
            setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
        viewBinding.rootView.apply {
            pointerIcon =
                PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_ARROW)
        }
    }

    private fun onClickLink(linkItem: LinkItem) {
        val openInstagram: Intent? = when (linkItem) {
            LinkItem.TikTok,
            LinkItem.Facebook,
            LinkItem.Youtube,
            LinkItem.Instagram,
            LinkItem.LinkedIn,
            LinkItem.Twitter -> try {
                // Checks only that the app is installed. getPackageInfo throws
                // NameNotFoundException when it is not, and the catch turns that into a null
                // intent, which leads to the web fallback. With no context the check is skipped
                // and the intent is still built.
                context?.packageManager?.getPackageInfo(linkItem.packageName, 0)
                // A link with no intentUri yields a null intent, so it goes straight to its URL.
                linkItem.intentUri?.let { uri ->
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        setPackage(linkItem.packageName)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            } catch (e: Exception) {
                null
            }

            else -> null
        }

        // The let block returns Unit whenever an intent exists, so opened is null only when no
        // intent was built. If startActivity finds no handler, the block itself falls back to the
        // URL.
        val opened = openInstagram?.let {
            try {
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                WebViewLauncher.openUrl(linkItem.url)
            }
            Unit
        }
        if (opened == null) {
            WebViewLauncher.openUrl(linkItem.url)
        }

        // Logged after the link is opened, whichever path it took. TikTok has no icon event of its
        // own, so it logs the general page event.
        val event: AnalyticsEvent? = when (linkItem) {
            LinkItem.Instagram -> AboutClickInstagramIconEvent.ABOUT_CLICK_INSTAGRAM_ICON
            LinkItem.TikTok -> AboutPageEvent.ABOUT_PAGE_EVENT
            LinkItem.Youtube -> AboutClickYoutubeIconEvent.ABOUT_CLICK_YOUTUBE_ICON
            LinkItem.Twitter -> AboutClickTwitterIconEvent.ABOUT_CLICK_TWITTER_ICON
            LinkItem.Facebook -> AboutClickFacebookIconEvent.ABOUT_CLICK_FACEBOOK_ICON
            LinkItem.LinkedIn -> AboutClickLinkedinIconEvent.ABOUT_CLICK_LINKEDIN_ICON
            else -> null
        }
        event?.let { AnalyticsManager.instance.register(it) }
    }
}
