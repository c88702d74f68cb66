/*
 * Builds a composite button from an inflated layout with a normal label, a separate loading label,
 * an icon, and two loading indicators: a Lottie animation or a spinner. XML attributes are read
 * once in init. After that, the loading flag drives the view: setLoading calls updateLoadingState,
 * which picks the visible indicator and then calls updateText and updateBackground to swap the
 * label, colors and background. The progress setter adds a percentage to the loading label.
 * Property initializers and init run in textual order, so binding must stay above init.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.extension.EllipsizeTextListener
import ai.moises.extension.hapticOnPress
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import ai.moises.databinding.ViewButtonBinding
import androidx.core.content.res.ResourcesCompat
import viewutil.ViewLookup

@Suppress(
    "TooManyFunctions",
)
@SuppressLint("ClickableViewAccessibility")
class Button
constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(
    context,
    attrs,
    0
) {
    // Changed only through setLoading, which skips the refresh when the value is unchanged.
    private var loading = false
    val isLoading: Boolean get() = loading
    // An empty asset name selects the spinner instead of the Lottie animation.
    private var animationAsset: String = "processing.json"

    private var backgroundDrawable: Drawable? = null
    // Shown while loading, and the background tint is cleared at the same time.
    private val loadingBackgroundDrawable: Drawable? = ResourcesCompat.getDrawable(
        resources,
        R.drawable.button_loading_background,
        null,
    )
    private val allCaps: Boolean

    private val backgroundTint: ColorStateList?

    @StyleRes
    private val textAppearance: Int?

    private var textColor: ColorStateList? = null
    private val loadingTextColor: ColorStateList?

    private val maxLines: Int?
    private var text: String?
    private var loadingText: String? = null
    // Holds the layout-change listener most recently added to a label, so the next update can
    // remove it before adding a new one.
    private var ellipsizeListener: EllipsizeTextListener? = null

    // Inflates and attaches the layout, failing with the name of the first missing required view
    private val binding = LayoutInflater.from(context)
        .inflate(R.layout.view_button, this, false)
        .let { view ->
            addView(view)
            // The inflated root is cast to ConstraintLayout and passed first to ViewButtonBinding.
            val layout = view as ConstraintLayout

            fun missingView(id: Int): Nothing {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }

            // button_container is only checked for presence; its reference is not kept.
            ViewLookup.findChildViewById(R.id.button_container, view) as ConstraintLayout?
                ?: missingView(R.id.button_container)
            val imageView = ViewLookup.findChildViewById(R.id.icon, view) as AppCompatImageView?
                ?: missingView(R.id.icon)
            val loadingIconView = ViewLookup.findChildViewById(R.id.loading_icon, view) as LottieAnimationView?
                ?: missingView(R.id.loading_icon)
            val loadingTextView = ViewLookup.findChildViewById(R.id.loading_text, view) as ScalaUITextView?
                ?: missingView(R.id.loading_text)
            val spinnerView = ViewLookup.findChildViewById(R.id.spinner, view) as ProgressBar?
                ?: missingView(R.id.spinner)
            val textView = ViewLookup.findChildViewById(R.id.text, view) as ScalaUITextView?
                ?: missingView(R.id.text)

            ViewButtonBinding(
                layout,
                imageView,
                loadingIconView,
                loadingTextView,
                spinnerView,
                textView,
            )
        }

    init {
        textColor = ResourcesCompat.getColorStateList(
            resources,
            R.color.white,
            null,
        )

        // This is the default background, kept unless attribute 7 supplies one.
        backgroundDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.button_ripple,
            null,
        )

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Button,
            0,
            0,
        ).apply {
            // Each index is a position in R.styleable.Button, so reordering that array changes
            // which attribute each line reads.
            text = getString(3)
            textColor = getColorStateList(2)
            // The value read from attribute 2 is kept here for the spinner tint applied at the end
            // of init.
            val textColorState = textColor

            val drawable = getDrawable(0)

            backgroundTint = getColorStateList(6)

            allCaps = getBoolean(5, true)
            // isEnabled resolves to the Button, since TypedArray has no such property, so this
            // goes through the setEnabled override.
            isEnabled = getBoolean(1, true)

            loadingText = getString(8) ?: loadingText
            loadingTextColor = getColorStateList(9)

            backgroundDrawable = getDrawable(7) ?: backgroundDrawable

            // A resource id of 0 means no appearance and is stored as null, so updateText leaves
            // the label's style alone.
            textAppearance = getResourceId(11, 0)
                .takeIf { it != 0 }

            animationAsset = getString(10) ?: animationAsset

            // Zero or a negative value becomes null, which keeps the label's own maxLines.
            maxLines = getInteger(4, 0)
                .takeIf { it > 0 }

            isHapticFeedbackEnabled = true

            // loading is still false here, so this fills the normal label, and progress, declared
            // below init, is not read on this path.
            updateText()
            // With an icon, the label gets the dimen_7dp value as left and right padding,
            // truncated to whole pixels by toInt.
            drawable?.let {
                val sevenDpToPx = this@Button.resources.getDimension(R.dimen.dimen_7dp).toInt()
                binding.imageView.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(it)
                }
                binding.text.setPadding(
                    sevenDpToPx,
                    binding.text.paddingTop,
                    sevenDpToPx,
                    binding.text.paddingBottom
                )
            }
            updateBackground()
            updateLoadingState()

            // An empty asset name is never passed to Lottie; updateLoadingState shows the spinner
            // in that case.
            if (animationAsset.isNotEmpty()) {
                binding.loadingIcon.setAnimation(animationAsset)
            }

            binding.spinner.progressTintList = textColorState
        }
    }

    // Each non-null assignment rewrites the loading label with the percentage, even when not
    // loading; null only stores the value.
    var progress: Int? = 0
        set(value) {
            field = value
            value?.let { setupProgressValue(value) }
        }

    fun getLoadingText() = loadingText

    // Only stores the value; the label shows it on the next updateText or progress update.
    fun setLoadingText(text: String?) {
        this.loadingText = text
    }

    // The tint is set to null while loading, so backgroundTint is not applied to the loading
    // drawable.
    fun updateBackground() {
        val backgroundView = binding.root
        val isLoading = loading

        backgroundView.background = if (isLoading) {
            loadingBackgroundDrawable
        } else {
            backgroundDrawable
        }
        ViewCompat.setBackgroundTintList(
            backgroundView,
            if (isLoading) {
                null
            } else {
                backgroundTint
            }
        )
    }

    // Chooses color, text and target view by the loading flag, shows one label and hides the
    // other, then applies appearance, caps, color and maxLines to the chosen view.
    // setTextAppearance runs before setTextColor, so an explicit color wins over the appearance's,
    // and a null color leaves the current one.
    fun updateText() {
        val textColor = if (!loading) {
            textColor
        } else {
            loadingTextColor
        }

        val initialText = if (!loading) {
            text
        } else {
            loadingText
        }

        val textView = if (!loading) {
            binding.text
        } else {
            binding.loadingText
        }

        binding.text.visibility = if (!loading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.loadingText.visibility = if (!loading) {
            View.GONE
        } else {
            View.VISIBLE
        }

        textAppearance?.let(textView::setTextAppearance)
        textView.apply {
            // The listener of an earlier update that has not run yet is replaced, not stacked.
            removeOnLayoutChangeListener(ellipsizeListener)
            addOnLayoutChangeListener(
                EllipsizeTextListener(
                    this,
                    0,
                    "\u2026"
                ).also { ellipsizeListener = it }
            )
            // A null text is shown as an empty label.
            text = initialText ?: ""
            isAllCaps = allCaps
            if (textColor != null) {
                setTextColor(textColor)
            }
            this@Button.maxLines?.let(::setMaxLines)
        }
        // While loading, the label is then replaced by its percentage form; progress starts at 0,
        // so "(0%)" appears unless it was set to null.
        if (loading) {
            progress?.let { setupProgressValue(it) }
        }
    }

    // Rebuilds the loading label from two parts. For example, loadingText "Saving" and 42 give
    // "Saving " and "(42%)", joined by AnalyticsUtils.concatTwo, and the ellipsize listener gets
    // 6: the suffix length 5 plus the space. A null loadingText makes the first part empty.
    private fun setupProgressValue(progressPercentage: Int) {
        val percentageText = "(" + progressPercentage + "%)"
        val newText = AnalyticsUtils.concatTwo(
            loadingText?.plus(" ") ?: "",
            percentageText
        )

        val percentageSuffixLen = percentageText.length

        binding.loadingText.run {
            removeOnLayoutChangeListener(ellipsizeListener)
            addOnLayoutChangeListener(
                EllipsizeTextListener(
                    this,
                    percentageSuffixLen + 1,  // for whitespace between [loadingText] and percentage
                    "\u2026"
                ).also { ellipsizeListener = it }
            )
            text = newText
        }
    }

    fun updateLoadingState() {
        // Haptic feedback is off while loading, so presses then give none.
        isHapticFeedbackEnabled = !loading

        val lottieAnimationView = binding.loadingIcon
        val progressBar = binding.spinner

        // While loading, a non-empty asset shows the Lottie view and an empty one shows the
        // spinner; when not loading, both are hidden.
        lottieAnimationView.visibility = if (!loading || animationAsset.length == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        progressBar.visibility = if (loading && animationAsset.length == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        updateText()
        updateBackground()
        // Re-applies the current enabled state through the setEnabled override, so binding.root
        // receives it again.
        isEnabled = isEnabled
    }

    // Writes only the normal label; during loading, the visible loading label stays as it is.
    fun setText(text: String) {
        this.text = text
        binding.text.text = text
    }

    fun setText(@StringRes text: Int) {
        this.text = context.getString(text)
        binding.text.text = context.getString(text)
    }

    // Does nothing when the flag already matches.
    fun setLoading(checked: Boolean) {
        if (checked != loading) {
            loading = checked
            updateLoadingState()
        }
    }

    override fun setEnabled(value: Boolean) {
        // binding.root carries the background, so it is given the same enabled state as the
        // Button.
        binding.root.isEnabled = value
        super.setEnabled(value)
    }

    // Reads the normal label's view rather than the stored field, and never the loading label.
    fun getText(): String {
        return binding.text.text.toString()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // hapticOnPress runs before the normal touch handling and does not affect the returned
        // value.
        hapticOnPress(event)
        return super.onTouchEvent(event)
    }
}
