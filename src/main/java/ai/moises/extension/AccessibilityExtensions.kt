package ai.moises.extension

import android.view.View
import android.view.ViewGroup
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat

/**
 * Marks the node as an item of the collection that [item] sits in (its index among its parent's
 * children), read before [next].
 */
fun AccessibilityNodeInfoCompat.setCollectionItem(item: View, next: View) {
    val index = (item.parent as? ViewGroup)?.indexOfChild(item)?.coerceAtLeast(0) ?: 0
    setCollectionItemInfo(CollectionItemInfoCompat.obtain(index, 1, 0, 1, false))
    setTraversalBefore(next)
}

/** The text that a screen reader reads for the node. */
fun AccessibilityNodeInfoCompat.setSemanticsText(textView: String) {
    contentDescription = textView
}
