package ai.moises.ui.tabnavigation

import insets.InsetsPaddingListener
import ai.moises.extension.getBottomInset

/**
 * Starts from the initial bottom padding, so repeated inset dispatches never stack.
 */
public val BottomWindowInsetListener: InsetsPaddingListener = { view, windowInsets, initialPadding, _ ->
    val bottomInset = initialPadding.bottom + windowInsets.getBottomInset()

    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
}
