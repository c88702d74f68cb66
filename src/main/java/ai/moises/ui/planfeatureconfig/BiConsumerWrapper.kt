/*
 * Adapts a Kotlin two-argument lambda to the java.util.function.BiConsumer interface by forwarding
 * each accept call.
 */
package ai.moises.ui.planfeatureconfig

import java.util.function.BiConsumer

class BiConsumerWrapper<T, U>(private val function: (T, U) -> Unit) : BiConsumer<T, U> {

    override fun accept(t: T, u: U) {
        function(t, u)
    }
}
