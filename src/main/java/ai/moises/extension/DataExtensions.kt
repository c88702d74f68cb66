/*
 * Exposes a lazily created Bundle as an extension property; the single lazy delegate makes every
 * Data instance return the same Bundle.
 */
package ai.moises.extension

import android.os.Bundle
import androidx.work.Data

internal val Data.bundle: Bundle by lazy { Bundle() }
