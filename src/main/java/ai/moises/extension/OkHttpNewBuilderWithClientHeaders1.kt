/*
 * Empty callback that takes an A_2 value and does nothing with it.
 */
package ai.moises.extension

import okhttp3.A_2

internal object OkHttpNewBuilderWithClientHeaders1 : ((A_2) -> Unit) {
    override fun invoke(it: A_2) { }
}
