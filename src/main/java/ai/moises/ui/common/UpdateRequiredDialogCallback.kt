/*
 * A single shared zero-argument callback object whose invoke has no effect.
 */
package ai.moises.ui.common

import kotlin.jvm.internal.Lambda

internal object UpdateRequiredDialogCallback : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
