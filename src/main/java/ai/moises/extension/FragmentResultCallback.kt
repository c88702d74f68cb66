/*
 * Wraps a Kotlin function as a FragmentResultListener, passing each result's request key and
 * Bundle straight to that function.
 */
package ai.moises.extension

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class FragmentResultCallback(
    private val target: (requestKey: String, result: Bundle) -> Unit,
    private val internalType: Int,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Both branches make the same call, so internalType does not change what happens.
        when (internalType) {
            0 -> {
                target(requestKey, result)
            }
            else -> {
                target(requestKey, result)
            }
        }
    }
}
