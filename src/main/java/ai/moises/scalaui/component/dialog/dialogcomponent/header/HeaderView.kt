package ai.moises.scalaui.component.dialog.dialogcomponent.header

import ai.moises.scalaui.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.tasks.ClickRouter
import network.ServiceHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Header of a ScalaUI dialog: an extras area on top (header image), a start-side frame with the
 * close button (secondary) and a centred row of items (icons). The close button is hidden until a
 * caller shows it; a tap runs [clickListeners].
 */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val binding: ServiceHolder
    val closeButton: AppCompatImageButton
    val clickListeners = CopyOnWriteArraySet<() -> Unit>()
    val listeners: CopyOnWriteArraySet<() -> Unit> get() = clickListeners

    init {
        val extras = ConstraintLayout(context).apply { isVisible = false }
        val secondary = FrameLayout(context)
        val items = LinearLayoutCompat(context).apply {
            gravity = Gravity.CENTER
            isVisible = false
        }
        closeButton = AppCompatImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(Color.TRANSPARENT)
            isVisible = false
            setOnClickListener(ClickRouter(this@HeaderView, 3))
        }
        addView(extras, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(items, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
        addView(secondary, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        secondary.addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        binding = ServiceHolder(this, closeButton, secondary, items, extras)
    }

    /** The items row sits below the header image when there is one, else below the close row. */
    fun updateContentMargin() {
        val extras = binding.extras
        val margin = if (extras.isVisible) 0 else resources.getDimensionPixelSize(R.dimen.scala_ui_extra_large_500)
        binding.items.updateLayoutParams<LayoutParams> { topMargin = margin }
    }
}
