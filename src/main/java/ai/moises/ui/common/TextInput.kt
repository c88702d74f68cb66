/*
 * An edit text inside a container whose background switches between a normal drawable and an error
 * drawable, with an optional error message and icon. The constructor reads hint, input,
 * background, icon and message settings from the styled attributes. Every change to the background
 * or the correct state goes through setIsCorrectBackground, which also reapplies the focus state
 * and the message visibility.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import ai.moises.databinding.TextInputBinding
import androidx.core.content.res.ResourcesCompat
import viewutil.ViewLookup

class TextInput(context: Context, set: AttributeSet?) :
    LinearLayoutCompat(context, set) {
    val binding: TextInputBinding
    /**
     * These are drawable resource IDs. The constructor sets built-in defaults, then lets the
     * styled attributes override them.
     */
    private var normalBackgroundRes = 0
    private var wrongBackgroundRes = 0

    /**
     * The last stored correct state. The background setters use it to redraw without changing the
     * state.
     */
    private var isCorrect = false
    /** While true, typing does not clear the error state (read by TextWatcherAdapter). */
    internal var isErrorLocked = false
    /**
     * The icon waiting to be shown; applyIcon copies it to the icon view when it is not null.
     */
    private var icon: Drawable? = null

    init {
        val view = inflateView(R.layout.text_input, true)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val container = ViewLookup.findChildViewById(2131362080, view) as ConstraintLayout?
            ?: throw missingView(2131362080)
        val editText = ViewLookup.findChildViewById(2131362205, view) as AppCompatEditText?
            ?: throw missingView(2131362205)
        val errorMessage = ViewLookup.findChildViewById(2131362240, view) as ScalaUITextView?
            ?: throw missingView(2131362240)
        val iconView = ViewLookup.findChildViewById(2131362420, view) as AppCompatImageView?
            ?: throw missingView(2131362420)
        binding = TextInputBinding(view as LinearLayoutCompat, container, editText, errorMessage, iconView)

        // The fallback hint color, used when the attributes give none.
        val themeColor = ContextCompat.getColor(context, 2131099793)
        normalBackgroundRes = R.drawable.background_text_input_normal
        wrongBackgroundRes = R.drawable.background_text_input_wrong
        isCorrect = true
        isFocusable = true

        val a = context.theme.obtainStyledAttributes(
            set,
            R.styleable.TextInput,
            0, 0
        )

        binding.editText.hint = a.getString(R.styleable.TextInput_android_hint)
        val hintColor = a.getColor(R.styleable.TextInput_android_textColorHint, themeColor)

        icon = a.getDrawable(R.styleable.TextInput_iconSrc)

        // Reading the attribute with the edit text's current type as the fallback leaves the
        // layout's input type unchanged when the attribute is missing.
        val currentInputType = binding.editText.inputType
        binding.editText.inputType = a.getInt(R.styleable.TextInput_android_inputType, currentInputType)
        binding.editText.imeOptions =
            a.getInt(R.styleable.TextInput_android_imeOptions, EditorInfo.IME_ACTION_DONE)
        normalBackgroundRes =
            a.getResourceId(R.styleable.TextInput_main_background, normalBackgroundRes)
        wrongBackgroundRes =
            a.getResourceId(R.styleable.TextInput_error_background, wrongBackgroundRes)
        binding.errorMessage.text = a.getString(R.styleable.TextInput_error_message)
        binding.editText.apply {
            isSaveEnabled = a.getBoolean(R.styleable.TextInput_android_saveEnabled, true)
            setHintTextColor(hintColor)
        }
        // The typed array is released here, so every attribute has to be read above this line.
        a.recycle()
        applyIcon()
        binding.editText.addTextChangedListener(TextWatcherAdapter(2, this))
        // isCorrect is true at this point, so the field starts with the normal background and no
        // error message.
        setIsCorrectBackground(isCorrect)
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            setupFocusStateBackground(hasFocus)
        }
    }

    /**
     * The focus state is pushed into the container's background, so a state-list drawable can draw
     * its focused look even though the edit text holds the focus. With no background, nothing
     * happens.
     */
    internal fun setupFocusStateBackground(hasFocus: Boolean) {
        binding.container.background?.apply {
            state =
                if (hasFocus) intArrayOf(android.R.attr.state_focused)
                else intArrayOf(-android.R.attr.state_focused)
        }
    }

    /**
     * setBackgroundResource loads a new drawable with no state set, so the focus state has to be
     * applied again afterwards. The message is shown only when the input is not correct.
     */
    private fun setIsCorrectBackground(isCorrect: Boolean) {
        binding.container.setBackgroundResource(
            if (isCorrect) normalBackgroundRes
            else wrongBackgroundRes
        )
        setupFocusStateBackground(binding.editText.isFocused)
        setupErrorMessageVisibility(isCorrect.not())
    }

    private fun setupErrorMessageVisibility(isVisible: Boolean) {
        // A blank or missing message stays hidden even in the error state; for example, a message
        // of "  " is never shown.
        val shouldBeVisible = isVisible && wrongInputMessage.isNullOrBlank().not()
        binding.errorMessage.isVisible = shouldBeVisible
    }

    /**
     * A null icon leaves the icon view unchanged; it does not hide it or clear its image.
     */
    fun applyIcon() {
        icon?.let {
            binding.iconView.run {
                isVisible = true
                setImageDrawable(it)
            }
        }
    }

    fun setNormalBackground(backgroundRes: Int) {
        normalBackgroundRes = backgroundRes
        setIsCorrectBackground(isCorrect)
    }

    fun setWrongBackground(wrongBackgroundRes: Int) {
        this.wrongBackgroundRes = wrongBackgroundRes
        setIsCorrectBackground(isCorrect)
    }

    /**
     * The background is redrawn before the flag is stored. Calling it with the current value still
     * reloads the background.
     */
    fun setCorrect(isCorrect: Boolean) {
        setIsCorrectBackground(isCorrect)
        this.isCorrect = isCorrect
    }

    var hint: String?
        get() = binding.editText.hint?.toString()
        set(hint) {
            binding.editText.hint = hint
        }

    var wrongInputMessage: String?
        get() = binding.errorMessage.text?.toString()
        set(wrongInputMessage) {
            binding.errorMessage.text = wrongInputMessage
        }

    val text: String get() = binding.editText.text.toString()

    fun setText(value: String) {
        binding.editText.setText(value)
    }

    /**
     * Holds the resource ID from setIconResource, so callers can tell which icon is showing. Any
     * tag that is not an Int reads as null.
     */
    var iconTag: Int?
        get() = binding.iconView.tag as? Int
        set(value) {
            binding.iconView.tag = value
        }

    /**
     * The getter reads the drawable the view is showing, not the stored icon. Setting null does
     * not clear the image, because applyIcon skips null.
     */
    var iconDrawable: Drawable?
        get() = binding.iconView.drawable
        set(value) {
            icon = value
            applyIcon()
        }

    fun setIconResource(drawable: Int) {
        icon = ResourcesCompat.getDrawable(context.resources, drawable, null)
        iconTag = drawable
        applyIcon()
    }

    fun setEditionEnabled(value: Boolean) {
        binding.editText.isEnabled = value
    }

    var inputType: Int
        get() = binding.editText.inputType
        set(value) {
            binding.editText.inputType = value
        }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.editText.setOnEditorActionListener(listener)
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener)
        binding.editText.setOnTouchListener(listener)
    }

    fun setIconClick(block: () -> Unit) {
        binding.iconView.setOnClickListener { block() }
    }

    /**
     * The selection is saved before the method changes and restored afterwards, so the cursor
     * stays where it was, for example when a password is switched between hidden and shown.
     */
    var transformationMethod: TransformationMethod?
    get() = binding.editText.transformationMethod
    set(value) {
        binding.editText.apply {
            val start = selectionStart
            val end = selectionEnd
            transformationMethod = value
            setSelection(start, end)
        }
    }
    @Suppress("CompanionObject")

    companion object {
    }
}
