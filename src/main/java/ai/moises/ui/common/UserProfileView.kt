/*
 * Shows a user's name, e-mail, avatar and last sign-in provider in a layout inflated into this
 * ConstraintLayout. The init block binds four required children in a fixed order and throws with
 * the name of the first one missing. setupWithUser then fills the text fields, passes the user to
 * the AvatarView and sets the provider line. Empty name or e-mail fields are hidden. When no
 * provider is available, the provider line is left unchanged, and setSignProviderVisibility
 * controls only whether that line is shown.
 */
package ai.moises.ui.common

import ai.moises.data.model.User
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ai.moises.databinding.UserProfileViewBinding
import androidx.emoji2.text.EmojiCompat
import viewutil.ViewFinder

class UserProfileView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    val binding: UserProfileViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131558763, this, false)
        addView(view)
        // Id of the last looked-up child; reported when that child is missing.
        var missingId = 2131362926
        var found: UserProfileViewBinding? = null
        // The lookups are chained, so missingId names the first absent child; all four found views
        // are stored in the binding.
        val signProviderView: ScalaUITextView? = ViewFinder.findChildViewById(2131362926, view)
        if (signProviderView != null) {
            missingId = 2131363172
            val avatarView: AvatarView? = ViewFinder.findChildViewById(2131363172, view)
            if (avatarView != null) {
                missingId = 2131363173
                val emailView: ScalaUITextView? = ViewFinder.findChildViewById(2131363173, view)
                if (emailView != null) {
                    missingId = 2131363176
                    val nameView: AppCompatTextView? = ViewFinder.findChildViewById(2131363176, view)
                    if (nameView != null) {
                        found = UserProfileViewBinding(
                            view as ConstraintLayout,
                            signProviderView,
                            avatarView,
                            emailView,
                            nameView
                        )
                    }
                }
            }
        }
        // If any child is missing, construction throws a NullPointerException with that resource
        // name.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Each step writes only to its own views, so the order of the three calls does not change the
     * result.
     */
    fun setupWithUser(user: User) {
        setupTexts(user)
        setupUserAvatar(user)
        setupSignProvider(user)
    }

    /**
     * Only visibility changes here; the text and icon set by setupSignProvider stay in place.
     */
    fun setSignProviderVisibility(isVisible: Boolean) {
        (binding.secondary as ScalaUITextView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupSignProvider(user: User) {
        // The provider comes from User.lastAuthProvider on the User type, not from the user
        // argument. If that provider is null or has an empty value, the method returns early, so
        // any earlier text and icon remain.
        val lastAuthProvider = User.lastAuthProvider
            ?.takeIf { it.value.isNotEmpty() }
            ?: return

        (binding.secondary as ScalaUITextView).run {
            // The start drawable is replaced only when the provider has an icon; otherwise any
            // earlier drawable is kept.
            lastAuthProvider.icon?.let { iconRes ->
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(resources, iconRes, null),
                    null,
                    null,
                    null
                )
            }

            // Once a provider passes the check above, its logged-in text resource is always set.
            lastAuthProvider.loggedInWithTextRes.let { setText(it) }
        }
    }

    private fun setupTexts(user: User) {
        // The name is shown only if the trimmed name is not empty; otherwise the name view is
        // hidden.
        user.capitalizedName?.let { it.trim().toString() }?.takeIf { it.isNotEmpty() }?.run {
            (binding.quinary as AppCompatTextView).visibility = View.VISIBLE
            val title: CharSequence? = try {
                // The whole trimmed name, from 0 to its length, is processed with up to
                // Int.MAX_VALUE emojis and the default replace strategy.
                EmojiCompat.get().process(this, 0, length, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT)
            } catch (exception: IllegalStateException) {
                // EmojiCompat throws IllegalStateException when it is not ready; the error is
                // recorded and the plain trimmed name is shown instead.
                FirebaseCrashlytics.getInstance().recordException(exception)
                this
            }

            binding.quinary.text = title
        } ?: run {
            (binding.quinary as AppCompatTextView).visibility = View.GONE
        }

        // The e-mail is shown exactly as given, without trimming, and its view is hidden when the
        // e-mail is null or empty.
        user.email?.takeIf { it.isNotEmpty() }?.run {
            (binding.quaternary as ScalaUITextView).visibility = View.VISIBLE
            binding.quaternary.text = this
        } ?: run {
            (binding.quaternary as ScalaUITextView).visibility = View.GONE
        }
    }

    /**
     * All avatar content is handled by AvatarView.setupWithUser.
     */
    private fun setupUserAvatar(user: User) {
        (binding.tertiary as AvatarView).setupWithUser(user)
    }
}
