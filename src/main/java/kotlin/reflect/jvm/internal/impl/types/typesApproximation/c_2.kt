/*
 * Overrides h to map a key to a replacement. A key that is not a b_2 yields null. When c().c() is
 * true, h wraps c().getType() in a W_2 with OUT_VARIANCE; otherwise it returns c() unchanged.
 */
package kotlin.reflect.jvm.internal.impl.types.typesApproximation

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b_2
import kotlin.reflect.jvm.internal.impl.types.O
import kotlin.reflect.jvm.internal.impl.types.Q_2
import kotlin.reflect.jvm.internal.impl.types.U_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.W_2

class c_2 : Q_2() {
    override fun h(key: O): U_2? {
        if (key !is b_2) {
            return null
        }

        // star projections are replaced by an out-projection of their type
        if (key.c().c()) {
            return W_2(key.c().getType(), Variance.OUT_VARIANCE)
        }

        return key.c()
    }
}
