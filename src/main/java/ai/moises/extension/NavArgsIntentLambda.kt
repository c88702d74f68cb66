package ai.moises.extension

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsIntentLambda(
    private val fragment: Fragment,
) : Function0<Bundle> {

    override fun invoke(): Bundle {
        // Prefer the extras of the deep link intent, falling back to the plain arguments
        val extras = fragment.arguments?.getParcelable<Intent>("android-support-nav:controller:deepLinkIntent")?.extras
            ?: fragment.arguments
        // Throws when neither deep link extras nor arguments exist, so callers never receive null.
        return extras ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
