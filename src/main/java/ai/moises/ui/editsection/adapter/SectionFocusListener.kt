package ai.moises.ui.editsection.adapter

import ai.moises.ui.common.TextFieldView

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Handles focus for one bound item. onBindViewHolder installs a fresh instance each time the row
 * is rebound.
 */
class SectionFocusListener(
    private val textField: TextFieldView,
    private val holder: EditSectionViewHolder,
    private val adapter: EditSongSectionsAdapter,
    private val item: EditSectionItem
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with(textField) {
            with(holder) {
                with(adapter) {
                    with(item) {
                        // Focus was lost: restore the click listener and notify the adapter.
                        if (!hasFocus) {
                            // Restores the row click listener, which is cleared while the field
                            // has focus in edit mode.
                            setOnClickListener(clickListener)
                            onSectionFocusRemoved()
                            return
                        }

                        // In case the user is on the regular section item mode.
                        if (!editModeEnable) {
                            showKeyboard()
                            return
                        }

                        // In case the user is on the edit mode of the edit section.
                        setOnClickListener(null)
                        val imm =
                            itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        // A missing input service is tolerated by the safe cast; toggleSoftInput
                        // is then skipped.
                        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                }
            }
        }
    }
}
