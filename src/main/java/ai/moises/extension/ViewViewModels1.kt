/*
 * On each call, returns whatever q_2.j produces for the view captured at construction.
 */
package ai.moises.extension

import android.view.View
import androidx.lifecycle.A0_2
import androidx.lifecycle.q_2

public class ViewViewModels1(private val view: View) : (() -> A0_2) {
    override fun invoke(): A0_2 { return q_2.j(view) }
}
