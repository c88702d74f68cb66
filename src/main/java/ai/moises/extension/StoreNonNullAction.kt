package ai.moises.extension

import kotlin.jvm.internal.Ref

/**
 * Action for storing non-null values in a reference.
 *
 * Only stores values that are not null.
 *
 * @property result Reference to store the non-null value.
 */
internal class StoreNonNullAction(
    private val result: Ref.ObjectRef<Any?>
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // A null never clears the reference, so result keeps the last non-null value seen.
        if (value != null) {
            result.element = value
        }
    }
}
