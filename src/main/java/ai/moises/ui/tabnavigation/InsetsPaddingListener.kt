package ai.moises.ui.tabnavigation

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/** What View.applyPaddingAndMarginListener calls: the view, its insets, its first padding and margin. */
typealias InsetsPaddingListener = (View, WindowInsetsCompat, Rect, Rect) -> Unit
