/*
 * Forwards key events to its view through the input method manager, fetched from the view's
 * context on first use.
 */
package androidx.compose.foundation.text.input.internal

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL

class n_2(@JvmField val a: View) : m_2 {
    /**
     * Stays null until the first lookup; clearing it makes the next call fetch the service again.
     */
    @JvmField
    var b: InputMethodManager? = null

    override fun a() {
    }

    // Looks up the system input method manager once and caches it.
    fun b(): InputMethodManager {
        return b ?: (a.context.getSystemService(WAgHBKvGVSwhL.escuXXcooaIR) as InputMethodManager).also {
            b = it
        }
    }

    override fun sendKeyEvent(event: KeyEvent) {
        b().dispatchKeyEventFromInputMethod(a, event)
    }
}
