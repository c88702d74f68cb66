/*
 * Builds a clickable upload-choice card from a layout inflated into this FrameLayout, with its
 * title, subtitle and icon taken from XML attributes. The init block looks up the required
 * children in a fixed order and binds them, throwing with the name of the first one missing. It
 * then reads the styled attributes, puts them into the bound views, clips the card to its
 * background outline and enables haptic feedback. setupNewFeature shows or hides a badge image. A
 * hand pointer appears while the card is clickable and enabled, unless a pointer icon was set.
 */
package ai.moises.ui.common

import ai.moises.extension.setHapticOnTouch
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.databinding.UploadOptionBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import res.StyleableAttrs
import androidx.core.content.res.ResourcesCompat
import viewutil.ViewFinder

class UploadOption(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    val binding: UploadOptionBinding
    val title: String
    val subtitle: String
    val icon: Drawable?

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so view is the
        // inflated root, which is cast to ConstraintLayout below.
        val view = LayoutInflater.from(context).inflate(2131558762, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        // Id of the last looked-up child; reported when that child is missing.
        var missingId = 2131362083
        var found: UploadOptionBinding? = null
        // Each lookup runs only if the one before it succeeded, so missingId ends up as the first
        // id not found. This first child is only checked for presence and is not stored in the
        // binding.
        if (ViewFinder.findChildViewById<LinearLayoutCompat>(2131362083, view) != null) {
            missingId = 2131362647
            val newFeatureView: AppCompatImageView? = ViewFinder.findChildViewById(2131362647, view)
            if (newFeatureView != null) {
                missingId = 2131362698
                val subtitleView: ScalaUITextView? = ViewFinder.findChildViewById(2131362698, view)
                if (subtitleView != null) {
                    missingId = 2131362699
                    val iconView: AppCompatImageView? = ViewFinder.findChildViewById(2131362699, view)
                    if (iconView != null) {
                        missingId = 2131362700
                        val titleView: ScalaUITextView? = ViewFinder.findChildViewById(2131362700, view)
                        if (titleView != null) {
                            found = UploadOptionBinding(layout, layout, newFeatureView, subtitleView, iconView, titleView)
                        }
                    }
                }
            }
        }
        // A missing child makes construction fail with a NullPointerException that names the
        // resource of that id.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        setHapticFeedbackEnabled(true)

        val attributes = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.UPLOAD_OPTION, 0, 0)
        // Styleable indexes 2, 0 and 1 are read as title, subtitle and icon; a missing string
        // becomes empty.
        title = attributes.getString(2) ?: ""
        subtitle = attributes.getString(0) ?: ""
        var drawable: Drawable? = null
        try {
            // A resource id of 0 means no icon was given, so the drawable stays null.
            attributes.getResourceId(1, 0).takeUnless { it == 0 }?.let {
                drawable = ResourcesCompat.getDrawable(context.resources, it, null)
            }
        } catch (exception: Resources.NotFoundException) {
            // A drawable resource that cannot be found is recorded to Crashlytics and leaves icon
            // null instead of failing the view.
            FirebaseCrashlytics.getInstance().recordException(exception)
        } finally {
            // The TypedArray is recycled in finally, so it is released even when the drawable
            // lookup throws.
            attributes.recycle()
        }
        icon = drawable

        (binding.container as ConstraintLayout).run {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }

        (binding.title as ScalaUITextView).text = title
        (binding.subtitle as ScalaUITextView).text = subtitle
        (binding.icon as AppCompatImageView).setImageDrawable(icon)

        setHapticOnTouch()
    }

    fun setupNewFeature(value: Boolean) {
        (binding.newFeature as AppCompatImageView).visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onResolvePointerIcon(event: MotionEvent, pointerIndex: Int): PointerIcon? {
        // The hand cursor is used only when no pointer icon was set and the view is clickable and
        // enabled; otherwise normal resolution applies.
        return if (pointerIcon == null && isClickable && isEnabled) {
            PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
        } else {
            super.onResolvePointerIcon(event, pointerIndex)
        }
    }
}
