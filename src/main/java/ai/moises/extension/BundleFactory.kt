/*
 * Supplies a new empty Bundle on each call, wherever a no-argument Bundle-producing function is
 * expected.
 */
package ai.moises.extension

import android.os.Bundle
import androidx.core.os.bundleOf

internal object BundleFactory : () -> Bundle {
    override fun invoke(): Bundle = bundleOf()
}
