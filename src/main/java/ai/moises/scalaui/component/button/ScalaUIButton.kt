/*
 * A MaterialButton that applies styling attributes at construction and routes clicks through a
 * ClickRouter. When disabled it dims itself with a theme-resolved alpha. It can switch into a
 * loading state, which replaces text and icon with a spinning CircularProgressDrawable and
 * disables the button. Leaving that state restores the values captured on entry. The three saved
 * fields link the two branches of setupLoadingState, and savedText being set marks that loading is
 * active.
 */
package ai.moises.scalaui.component.button

import ai.moises.scalaui.component.extension.resolveThemeFloat
import app.accessibility.AttributeApplier
import app.tasks.ClickRouter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import java.util.concurrent.CopyOnWriteArraySet

open class ScalaUIButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {
    private var savedText: CharSequence? = null
    private var savedIcon: Drawable? = null
    private var savedIconPadding: Int? = null
    /**
     * A copy-on-write set stores a listener added twice only once, and it can be changed while it
     * is being iterated.
     */
    val clickListeners = CopyOnWriteArraySet<() -> Unit>()

    init {
        AttributeApplier(2, this).applyAttributes(attrs)
        // Clicks go to the ClickRouter built with this button, and a later setOnClickListener call
        // would replace it.
        setOnClickListener(ClickRouter(this, 2))
    }

    override fun setEnabled(
        enabled: Boolean
    ) {
        super.setEnabled(enabled)
        // Each enable resets alpha to 1 and each disable applies disabledAlpha, which overwrites
        // any alpha set elsewhere.
        alpha = when (enabled) {
            true -> 1f
            false -> disabledAlpha
        }
    }

    /** Applies a ScalaUI button style given in code, as a style in the layout would. */
    fun setButtonStyle(styleRes: Int) {
        AttributeApplier(2, this).applyStyle(styleRes)
    }

    fun setIsLoading(isLoading: Boolean) {
        setupLoadingState(isLoading)
    }

    private fun setupLoadingState(value: Boolean) {
        if (value) {
            // The values are saved only when entering the loading state, so repeated true calls keep them.
            if (savedText == null) {
                savedText = text
                savedIcon = icon
                savedIconPadding = iconPadding
            } else {
                (icon as? CircularProgressDrawable)?.stop()
            }

            // Text is cleared and padding zeroed so the spinner sits alone with no gap. On a
            // repeated true call the previous spinner was stopped just above and is replaced here
            // by a new one.
            text = null
            iconPadding = 0
            icon = createLoadingDrawable()
        } else {
            // The elvis fallbacks keep the current values when false comes with no prior loading
            // state, so such a call leaves text and padding unchanged.
            text = savedText ?: text
            iconPadding = savedIconPadding ?: iconPadding
            (icon as? CircularProgressDrawable)?.takeIf { it !== savedIcon }?.stop()
            // With nothing saved, a current spinner is dropped to null and any other icon is kept.
            // Otherwise the icon saved on entry is put back.
            icon = savedIcon
                ?: icon.takeIf { it !is CircularProgressDrawable }

            // Clearing the saved fields ends the loading state, so the next true call captures
            // fresh values.
            savedText = null
            savedIcon = null
            savedIconPadding = null
        }
        // Setting isEnabled goes through the override above, so a loading button also shows the
        // disabled alpha.
        isEnabled = !value
        isClickable = !value
    }

    private fun createLoadingDrawable() = CircularProgressDrawable(context).apply {
        // The spinner takes the default color of the icon tint. With no tint it keeps the
        // drawable's own colors.
        iconTint?.let { setColorSchemeColors(it.defaultColor) }
        start()
    }

    private val disabledAlpha: Float
        get() = context.resolveThemeFloat(2130968784) ?: 1f

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
    }

    override fun setBackgroundTintList(tintList: ColorStateList?) {
        super.setBackgroundTintList(tintList)
    }

    override fun setCornerRadius(cornerRadius: Int) {
        super.setCornerRadius(cornerRadius)
    }

    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)
    }

    override fun setIconPadding(iconPadding: Int) {
        super.setIconPadding(iconPadding)
    }

    override fun setIconSize(iconSize: Int) {
        super.setIconSize(iconSize)
    }

    override fun setIconTint(iconTint: ColorStateList?) {
        super.setIconTint(iconTint)
    }

    override fun setInsetBottom(insetBottom: Int) {
        super.setInsetBottom(insetBottom)
    }

    override fun setInsetTop(insetTop: Int) {
        super.setInsetTop(insetTop)
    }

    override fun setMinHeight(minPixels: Int) {
        super.setMinHeight(minPixels)
    }

    override fun setRippleColor(rippleColor: ColorStateList?) {
        super.setRippleColor(rippleColor)
    }

    override fun setStrokeColor(strokeColor: ColorStateList?) {
        super.setStrokeColor(strokeColor)
    }

    override fun setStrokeWidth(strokeWidth: Int) {
        super.setStrokeWidth(strokeWidth)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
