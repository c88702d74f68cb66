package serialization

import kotlin.jvm.internal.y_2
import kotlinx.serialization.c_2
import kotlinx.serialization.internal.X_2
import kotlinx.serialization.internal.p0

/**
 * Returns this serializer if its descriptor is already nullable, otherwise wraps it in [X_2].
 */
public fun <T : Any> c_2<T>.asNullableSerializer(): c_2<T?> {
    return when {
        // A descriptor that already accepts null needs no wrapper; the cast only widens the type
        // parameter.
        descriptor.isNullable -> @Suppress("UNCHECKED_CAST") (this as c_2<T?>)
        else -> X_2(this)
    }
}

fun y_2.touchUnitSerializer() {
    // Only accesses the p0 instance; the value is not used.
    p0
}
