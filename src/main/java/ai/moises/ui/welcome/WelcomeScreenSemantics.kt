package ai.moises.ui.welcome

import androidx.compose.ui.semantics.u
import androidx.compose.ui.semantics.w

/**
 * Holds no state, so this single object can serve every call that applies u.a.
 */
object WelcomeScreenSemantics : Function1<w, Unit> {

    override fun invoke(semantics: w) {
        u.a(semantics)
    }
}
