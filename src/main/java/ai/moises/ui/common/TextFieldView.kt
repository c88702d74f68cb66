/*
 * A composite text field made of a floating label, an input, an underline, a character counter and
 * an optional end icon. The constructor inflates the layout, binds the child views and records
 * their default colors. Focus, error and color changes all end in updateColors, which resolves the
 * current color lists against the focus state and applies them. A text watcher registered in the
 * constructor updates the counter on every edit, using the limit stored by setMaxLength.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.extension.colorForState
import ai.moises.extension.colorStateList
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.extension.toSpannableWithListenerDefaults
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import app.accessibility.AttributeApplier
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ai.moises.databinding.TextFieldBinding
import androidx.core.content.res.ResourcesCompat
import viewutil.ViewLookup

class TextFieldView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Holds the child views found in the constructor. It is assigned before any color field is
     * read, because the defaults come from these views.
     */
    val binding: TextFieldBinding
    private val defaultTextColor: ColorStateList
    private val defaultLineColor: ColorStateList
    private val invalidColor: ColorStateList
    private val labelTextColor: ColorStateList
    /**
     * The current text color list. setColorFieldText replaces it, and setIsInvalid switches it
     * between the error list and the default list.
     */
    private var textColor: ColorStateList
    /**
     * When null, updateColors tints the underline with a list built from the color int 0.
     */
    private var lineColor: ColorStateList? = null
    /**
     * Int.MAX_VALUE means no limit has been set, and in that case the counter is never shown.
     */
    private var maxLength: Int = Int.MAX_VALUE

    private var invalid = false
    private var endIcon: Drawable? = null
    /**
     * Keeps the end icon showing while the input is unfocused; updateColors always shows it while
     * focused.
     */
    private var endIconVisible = false
    /**
     * Called after the colors have been updated, so the outside listener sees the new look.
     */
    internal var focusChangeListener: OnFocusChangeListener? = null

    val text: Editable? get() = binding.textFieldInput.text
    val plainText: String get() = binding.textFieldInput.text?.toString().orEmpty()

    /**
     * Picks one color from each list for either the focused state or the negated focused state,
     * and applies it as a fixed color. For that reason it must run again whenever focus or a color
     * list changes. The end icon is shown only when focus or endIconVisible allows it.
     */
    fun updateColors(hasFocus: Boolean) {
        val state =
            if (hasFocus) intArrayOf(android.R.attr.state_focused) else intArrayOf(-android.R.attr.state_focused)
        binding.labelText.setTextColor(labelTextColor.colorForState(state))
        binding.textFieldInput.setTextColor(textColor.colorForState(state))
        (lineColor?.colorForState(state)?.colorStateList() ?: 0.colorStateList())
            .also { binding.underline.backgroundTintList = it }
        binding.inputLayout.endIconDrawable = if (hasFocus || endIconVisible) endIcon else null
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.text_field, this)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val clickArea = ViewLookup.findChildViewById(2131363076, this) as View?
            ?: throw missingView(2131363076)
        val counterText = ViewLookup.findChildViewById(2131363077, this) as ScalaUITextView?
            ?: throw missingView(2131363077)
        val textFieldInput = ViewLookup.findChildViewById(2131363078, this) as TextInputEditText?
            ?: throw missingView(2131363078)
        val container = ViewLookup.findChildViewById(2131363079, this) as LinearLayoutCompat?
            ?: throw missingView(2131363079)
        val inputLayout = ViewLookup.findChildViewById(2131363080, this) as TextInputLayout?
            ?: throw missingView(2131363080)
        val labelText = ViewLookup.findChildViewById(2131363081, this) as ScalaUITextView?
            ?: throw missingView(2131363081)
        val underline = ViewLookup.findChildViewById(2131363082, this) as View?
            ?: throw missingView(2131363082)
        binding = TextFieldBinding(
            this,
            clickArea,
            counterText,
            textFieldInput,
            container,
            inputLayout,
            labelText,
            underline
        )
        // The colors are read from the freshly inflated views before any attributes are applied,
        // so setIsInvalid(false) can later restore these originals.
        val defaultHintColor = binding.labelText.textColors
        defaultTextColor = binding.textFieldInput.textColors
        defaultLineColor = ResourcesCompat.getColorStateList(resources, R.color.keyline, null)!!
        invalidColor = ResourcesCompat.getColorStateList(resources, R.color.error, null)!!
        labelTextColor = defaultHintColor
        textColor = defaultTextColor
        lineColor = defaultLineColor
        maxLength = Int.MAX_VALUE
        // This runs after every color field has a value, and the colors are applied only after it.
        AttributeApplier(18, this, this).read(attrs)
        // Animates the counter's visibility changes and other layout changes within this view over
        // 150 ms.
        layoutTransition = LayoutTransition().apply {
            setDuration(150L)
        }
        updateColors(isFocused)
        // This replaces any focus listener on the inner input. Outside code must use
        // setOnTextFocusChangeListener to be told of focus changes.
        binding.textFieldInput.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                updateColors(hasFocus)
                focusChangeListener?.onFocusChange(v, hasFocus)
            }
        // The counter appears at 85% of the limit. For example, with a limit of 40, 34 characters
        // gives 0.85 and shows it, while 33 gives 0.825 and hides it. INVISIBLE keeps its space,
        // so the layout does not jump.
        addTextChangedListener(afterTextChanged = {
            val inputText = it?.toString().orEmpty()
            val inputLength = inputText.length
            val maxLength = this.maxLength
            val isNearLimit =
                maxLength != Int.MAX_VALUE && (inputLength.toFloat() / maxLength) >= .85f
            val counterCharSequence = "$inputLength*/$maxLength*"
                .toSpannableWithListenerDefaults(context, 2132083327, R.attr.bodySmallStyle)
            binding.counterText.apply {
                visibility = if (isNearLimit) View.VISIBLE else View.INVISIBLE
                text = counterCharSequence
            }
        })
    }

    /**
     * Each callback defaults to doing nothing, so callers pass only the one they need. Listeners
     * add up on the inner input; they do not replace each other.
     */
    fun addTextChangedListener(
        beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
        onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
        afterTextChanged: (Editable?) -> Unit = {},
    ) {
        binding.textFieldInput.addTextChangedListener(beforeTextChanged, onTextChanged, afterTextChanged)
    }

    /**
     * Focus is requested first, because the input method shows the keyboard only for a view that
     * has focus.
     */
    fun showKeyboard() {
        binding.textFieldInput.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(binding.textFieldInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * A null argument keeps the current list but still reapplies the colors.
     */
    fun setColorFieldText(colorStateList: ColorStateList?) {
        colorStateList?.also { textColor = it }
        updateColors(isFocused)
    }

    /**
     * Only the container's enabled state changes; super is not called, so this view's own flag
     * stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.container.isEnabled = enabled
    }

    /**
     * The new drawable is only stored. It appears on the next updateColors or setIsEndIconVisible
     * call.
     */
    fun setEndIcon(drawable: Drawable?) {
        endIcon = drawable
    }

    fun setEndIconOnClickListener(listener: (View) -> Unit) {
        binding.inputLayout.setEndIconOnClickListener { listener(it) }
    }

    fun setEndIconTint(tintList: ColorStateList?) {
        binding.inputLayout.setEndIconTintList(tintList)
    }

    fun setHint(hint: CharSequence?) {
        binding.textFieldInput.hint = hint
    }

    fun setImeOptions(imeOptions: Int) {
        binding.textFieldInput.imeOptions = imeOptions
    }

    /**
     * The line count is saved before setting the type, then put back through setMaxLines, which
     * raises it to at least 1. Horizontal scrolling is turned off only for text-class types with a
     * multi-line flag. For example, TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_MULTI_LINE masks to itself
     * and wraps, while TYPE_CLASS_NUMBER keeps scrolling.
     */
    fun setInputType(type: Int) {
        val maxLines = binding.textFieldInput.maxLines
        binding.textFieldInput.maxLines = 1
        binding.textFieldInput.inputType = type
        // Multi-line text inputs wrap instead of scrolling horizontally
        binding.textFieldInput.setHorizontallyScrolling(
            !((type and (InputType.TYPE_MASK_CLASS or InputType.TYPE_TEXT_FLAG_MULTI_LINE)) ==
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE) ||
                    (type and (InputType.TYPE_MASK_CLASS or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)) ==
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE))
        )
        setMaxLines(maxLines)
    }

    /**
     * The flag is stored, so updateColors keeps the icon showing after focus is lost.
     */
    fun setIsEndIconVisible(isVisible: Boolean) {
        binding.inputLayout.endIconDrawable = if (isVisible) endIcon else null
        endIconVisible = isVisible
    }

    /**
     * Returns early when the state does not change. Turning the error state off resets both colors
     * to their defaults, which drops any color set earlier through setColorFieldText or
     * setLineColor. Focus is read from the inner input, because that is the view that takes focus.
     */
    fun setIsInvalid(invalidBoolean: Boolean) {
        if (invalidBoolean == invalid) return

        invalid = invalidBoolean
        val textStateList: ColorStateList
        val lineStateList: ColorStateList
        if (invalidBoolean) {
            textStateList = invalidColor
            lineStateList = textStateList
        } else {
            textStateList = defaultTextColor
            lineStateList = defaultLineColor
        }
        textColor = textStateList
        lineColor = lineStateList
        updateColors(binding.textFieldInput.hasFocus())
    }

    /**
     * This replaces any editor action listener that was set before. Only the Done action is
     * consumed; other actions return false and keep their default handling.
     */
    fun setKeyboardActionDone(onCloseClicked: () -> Unit) {
        binding.textFieldInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.textFieldInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onCloseClicked()
                    true
                }
                else -> false
            }
        }
    }

    fun setLabelText(value: CharSequence?) {
        binding.labelText.text = value
    }

    fun setLineColor(colorStateList: ColorStateList?) {
        lineColor = colorStateList
        updateColors(isFocused)
    }

    /**
     * Each call adds another LengthFilter to the existing filters, and the stored value drives the
     * counter.
     */
    fun setMaxLength(maxLength: Int) {
        binding.textFieldInput.filters =
            binding.textFieldInput.filters.plus(InputFilter.LengthFilter(maxLength))
        this.maxLength = maxLength
    }

    fun setMaxLines(maxLines: Int) {
        binding.textFieldInput.maxLines = if (maxLines < 1) 1 else maxLines
    }

    /**
     * Clicks go to the click area, which is clickable and focusable only while a listener is set.
     * The container is disabled while a listener is set and enabled again when the listener is
     * cleared with null.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.clickArea.apply {
            setOnClickListener(listener)
            isClickable = listener != null
            isFocusable = listener != null
        }
        binding.container.isEnabled = listener == null
    }

    fun setOnEditorActionListener(onEditorAction: (TextView, Int, KeyEvent?) -> Boolean) {
        binding.textFieldInput.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
    }

    fun setOnTextFocusChangeListener(listener: OnFocusChangeListener) {
        focusChangeListener = listener
    }

    /**
     * The listener is set on both this layout and the inner input, so touches on either reach it.
     */
    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener)
        binding.textFieldInput.setOnTouchListener(listener)
    }

    fun setSelectAllOnFocus(value: Boolean) {
        binding.textFieldInput.setSelectAllOnFocus(value)
    }

    fun setText(value: CharSequence?) {
        binding.textFieldInput.setText(value)
    }

    fun setTextAppearance(resId: Int) {
        // The highlight color is saved before the new style is applied, so it can be put back
        // afterwards.
        val highlightColor = binding.textFieldInput.highlightColor
        binding.textFieldInput.setTextAppearance(resId)
        // Workaround for highlight color changing when a new style is set
        binding.textFieldInput.highlightColor = highlightColor
    }

    companion object {
    }
}
