/*
 * Shows a user's round avatar. It loads the photo when there is a URL and otherwise shows
 * initials, with a badge for the subscription plan and a skeleton while loading. Setup that
 * depends on the user is deferred until the view is attached. `setupUserPremiumState` stores the
 * plan in `subscriptionPlan`, and `setLoading(false)` reads it later to restore the badge. Badge
 * visibility is computed from `premiumBadgeEnabled` and `loading` each time the badge is set up,
 * so those flags must already hold their values when the user is applied.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.data.model.User
import ai.moises.data.model.User.SubscriptionPlan
import ai.moises.databinding.AvatarViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import app.accessibility.AttributeApplier
import coil.load
import coil.transform.CircleCropTransformation

class AvatarView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0) {
    /**
     * Stays null until a user is applied. While it is null, ending the loading state leaves the
     * badge untouched.
     */
    var subscriptionPlan: User.SubscriptionPlan? = null
    private var premiumBadgeEnabled: Boolean = false
    /**
     * Renames the generated setter so it does not clash with the explicit `setLoading(Boolean)`
     * function, which has the same JVM signature.
     */
    @set:JvmName("assignLoading")
    var loading: Boolean = false
    val binding: AvatarViewBinding =
        AvatarViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Added to the avatar size to size the border ring.
     */
    private val borderSize: Int = context.resources.getDimensionPixelSize(
        R.dimen.avatar_border_size
    )

    init {
        AttributeApplier(7, this).applyAttributes(attributeSet)
    }

    private fun setupAlphatar(user: User?) {
        var csAlphatar = ""
        // A null or blank name leaves the initials empty.
        user?.capitalizedName?.let { capitalizedName ->
            if (capitalizedName.isNotBlank()) {
                // Splitting on single spaces and dropping blank parts turns "  Ab   Cd " into
                // ["Ab", "Cd"], which gives "AC". A single part such as "Ab" gives "A".
                val nameParts: List<String> = capitalizedName.split(" ")
                    .map { it.trim() }
                    .filter { it.isNotBlank() }

                nameParts.ifEmpty { null }?.let {
                    val userFirstName = it.first().first()
                    val userLastName = it.takeIf { it.size > 1 }?.last()?.first() ?: ""

                    csAlphatar = "$userFirstName$userLastName".uppercase()
                }
            }
        }

        binding.alphatar.text = csAlphatar
    }

    private fun setupBorderSize(avatarSize: Int) {
        // A size of zero is ignored here and in the other size setters.
        if (avatarSize != 0) {
            val layoutParams = binding.avatarBorder.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = avatarSize + borderSize
            layoutParams.height = avatarSize + borderSize
            binding.avatarBorder.layoutParams = layoutParams
        }
    }

    private fun setupUserAvatar(user: User?) {
        val photoUrl = user?.photoUrl
        if (photoUrl == null) {
            binding.avatar.visibility = GONE
            binding.alphatar.visibility = VISIBLE
        } else {
            binding.avatar
                .load(photoUrl) {
                    transformations(CircleCropTransformation())
                    // A failed load falls back to the initials, and only a successful load hides
                    // them.
                    listener(
                        onError = { _, _ ->
                            binding.avatar.isVisible = false
                            binding.alphatar.isVisible = true
                        },
                        onSuccess = { _, _ ->
                            binding.avatar.isVisible = true
                            binding.alphatar.isVisible = false
                        }
                    )
                }
        }
    }

    internal fun setupUserPremiumBadge(
        userSubscriptionPlan: User.SubscriptionPlan,
    ) {
        // Any plan other than Pro or Premium uses the Free assets.
        val subscriptionTypeAssets = when (userSubscriptionPlan) {
            SubscriptionPlan.Pro -> SubscriptionTypeAssets.Pro
            SubscriptionPlan.Premium -> SubscriptionTypeAssets.Premium
            else -> SubscriptionTypeAssets.Free
        }

        binding.premiumBadge.apply {
            // The badge is hidden while loading, even though it is still being configured.
            isVisible = premiumBadgeEnabled && !loading
            setText(subscriptionTypeAssets.titleRes)
            setTextColor(ResourcesCompat.getColor(resources, subscriptionTypeAssets.colorRes, null))
        }

        // `isVisible` here is the AvatarView's own visibility, because the apply block has ended.
        // The bottom padding is set to the badge's vertical offset, truncated to whole pixels.
        if (isVisible) {
            binding.root.setPadding(
                /* left = */
                binding.root.paddingLeft,
                /* top = */
                binding.root.paddingTop,
                /* right = */
                binding.root.paddingRight,
                /* bottom = */
                binding.premiumBadge.translationY.toInt()
            )
        }
    }

    private fun setupUserPremiumState(user: User?) {
        // A user without a subscription counts as Free.
        val plan = user?.subscription?.subscriptionPlan ?: SubscriptionPlan.Free
        subscriptionPlan = plan
        setupUserPremiumBadge(plan)
    }

    fun setIsPremiumUserBadgeEnabled(isEnabled: Boolean) {
        premiumBadgeEnabled = isEnabled
    }

    fun setLoading(value: Boolean) {
        loading = value
        // `doOnAttach` runs at once if the view is already attached. Otherwise the block waits for
        // attachment and then reads whatever `loading` holds at that point.
        doOnAttach {
            if (loading) {
                binding.layout.showSkeleton()
                setupUserPremiumBadge(SubscriptionPlan.Free)
            } else {
                binding.layout.showOriginal()
                // Restores the badge for the plan stored by `setupWithUser`, if any.
                subscriptionPlan?.let { setupUserPremiumBadge(it) }
            }
        }
    }

    fun setupAlphatarSize(alphatarSize: Int) {
        if (alphatarSize != 0) {
            binding.alphatar.textSize = alphatarSize.toFloat()
        }
    }


    fun setupAvatarSize(avatarSize: Int) {
        if (avatarSize != 0) {
            val layoutParams = binding.avatar.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = avatarSize
            layoutParams.height = avatarSize
            binding.avatar.layoutParams = layoutParams

            // The corner radius equals the full size, so the mask is at least fully rounded.
            binding.layout.maskCornerRadius = avatarSize.toFloat()
            setupBorderSize(avatarSize)
        }
    }

    fun setupWithUser(user: User?) {
        // The calls run in this order, so the stored plan is set last, after the initials and the
        // photo.
        doOnAttach {
            setupAlphatar(user)
            setupUserAvatar(user)
            setupUserPremiumState(user)
        }
    }
}
