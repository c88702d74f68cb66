package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * Search field: a search icon at the start and, while there is text, a clear icon at the end.
 * Taps on the icons run [startIconClick] and [endIconClick] (see SearchBarTouchListener).
 */
class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var startIconClick: (() -> Unit)? = null
    var endIconClick: (() -> Unit)? = null

    init {
        isSingleLine = true
        setOnTouchListener(SearchBarTouchListener(this))
        addTextChangedListener(TextWatcherAdapter(0, this))
        onSearchTextChanged(text?.toString())
    }

    fun setSearchButtonClickListener(listener: () -> Unit) {
        startIconClick = listener
    }

    fun setClearSearchButtonClickListener(listener: () -> Unit) {
        endIconClick = listener
    }

    /** Shows the clear icon only while the field holds text. */
    fun onSearchTextChanged(text: String?) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.ic_search_bar_search),
            null,
            if (text.isNullOrEmpty()) null else ContextCompat.getDrawable(context, R.drawable.ic_close),
            null,
        )
    }
}
