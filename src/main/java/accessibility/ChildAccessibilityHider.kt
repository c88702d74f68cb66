package accessibility

import androidx.core.view.AccessibilityDelegateCompat

/**
 * The accessibility delegate that the views set with a kind and no target. Its callers show no
 * per-kind change to the node, so every kind keeps the platform's default node info.
 */
class ChildAccessibilityHider(val kind: Int = 0) : AccessibilityDelegateCompat()
