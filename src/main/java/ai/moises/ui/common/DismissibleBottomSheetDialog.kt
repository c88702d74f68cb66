/*
 * A bottom sheet base that subclasses fill only through createContentView, since every lifecycle
 * override here is final. The content is placed in a FrameLayout root that dismisses the sheet on
 * click. On screens that are not small it applies a no-title theme, stretches the window to full
 * size, and keeps the sheet expanded and not draggable.
 */
package ai.moises.ui.common

import ai.moises.extension.isSmallScreen
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

open class DismissibleBottomSheetDialog : BaseBottomSheetDialogFragment() {
    open fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // With this null default the root keeps only what its own layout inflates.
        return null
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        if (!context.isSmallScreen) {
            setStyle(
                DialogFragment.STYLE_NO_TITLE,
                ai.moises.R.style.AppBottomSheetDialogTheme
            )
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            ai.moises.R.layout.fragment_dismissible_bottom_sheet,
            container,
            false
        ) as FrameLayout

        root.setOnClickListener {
            dismiss()
        }

        val contentView = createContentView(inflater, container)
        contentView?.let {
            // Index 0 puts the content first among the root's children, so any views the layout
            // already holds are drawn above it.
            root.addView(it, 0)
        }

        return root
    }

    final override fun onStart() {
        super.onStart()
        val context = requireContext()
        if (!context.isSmallScreen) {
            // The window and dialog may be null here; the safe calls then skip the resize.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    final override fun onResume() {
        super.onResume()
        val context = requireContext()
        if (!context.isSmallScreen) {
            expanded = true
            draggable = false
            updateDraggable()
        }
    }
}
