/*
 * Builds banner views and wraps them in BannerNotification objects. createBannerView fills a
 * BannerBinding and hides each part whose content is empty or absent. createBanner wraps the
 * binding's root, sets duration and priority, and makes the close and action buttons dismiss the
 * banner. create and createAndShow chain the two steps with no icon or formatted text, a duration
 * of Long.MAX_VALUE and priority 0. Only createAndShow calls show, and it also returns the binding
 * so that the caller can change the views later.
 */
package ai.moises.ui.common.banner

import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.core.view.isVisible

internal object BannerFactory {

    internal fun createBannerView(
        container: ViewGroup,
        title: String,
        description: String,
        formattedDescription: Spannable?,
        @AttrRes styleAttr: Int?,
        actionText: String,
        icon: Drawable?
    ): BannerBinding {
        return BannerBinding(container, styleAttr).apply {
            binding.title.apply {
                text = title
                isVisible = title.isNotEmpty()
            }

            // A formatted description takes precedence and is shown even when empty; the plain
            // description is used only when it is null, and it then hides if empty.
            formattedDescription?.let {
                binding.description.apply {
                    text = it
                    visibility = View.VISIBLE
                }
            } ?: setDescription(description)

            binding.action.apply {
                text = actionText
                isVisible = actionText.isNotEmpty()
            }

            // A null icon clears the image and hides the icon view.
            binding.icon.apply {
                setImageDrawable(icon)
                isVisible = icon != null
            }
        }
    }

    internal fun createBanner(
        container: ViewGroup,
        bannerBinding: BannerBinding,
        bottomNotificationListener: BottomNotificationDismissListener?,
        duration: Long,
        priority: Int
    ): BannerNotification {
        return BannerNotification(
            container,
            bannerBinding.binding.root,
            bottomNotificationListener
        ).apply {
            // Duration is set before the click listeners, so it is already in place by the time
            // either button can be tapped.
            this.duration = duration

            bannerBinding.binding.closeButton.setOnClickListener {
                dismiss()
            }

            // The action button notifies the listener itself before dismissing, while the close
            // button only dismisses.
            bannerBinding.binding.action.setOnClickListener {
                bottomNotificationListener?.onDismiss()
                dismiss()
            }

            this.priority = priority
        }
    }

    @JvmStatic
    fun create(
        parent: ViewGroup,
        title: String,
        description: String,
        dismissListener: BottomNotificationDismissListener?,
        @AttrRes style: Int?,
        actionText: String
    ): BannerNotification {
        return createBanner(
            parent,
            createBannerView(parent, title, description, formattedDescription = null, styleAttr = style, actionText = actionText, icon = null),
            dismissListener,
            Long.MAX_VALUE,
            priority = 0
        )
    }

    @JvmStatic
    fun createAndShow(
        parent: ViewGroup,
        title: String,
        description: String,
        dismissListener: BottomNotificationDismissListener?,
        @AttrRes style: Int?,
        actionText: String
    ): Pair<BannerBinding, BannerNotification> {
        // The binding is built first so that it can be both wrapped and returned, letting the
        // caller update texts while the banner is showing.
        val bannerBinding = createBannerView(parent, title, description, formattedDescription = null, styleAttr = style, actionText = actionText, icon = null)
        val banner = createBanner(parent, bannerBinding, dismissListener, Long.MAX_VALUE, priority = 0)
        banner.show()
        return Pair(bannerBinding, banner)
    }

}
