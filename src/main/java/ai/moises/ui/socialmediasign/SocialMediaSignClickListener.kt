package ai.moises.ui.socialmediasign

import android.view.View
import app.transform.SwitchLayoutBinding
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

/**
 * Click listener shared by the sign screen: [kind] 0 navigates away from the fragment,
 * any other value toggles the switch of the given binding.
 */
class SocialMediaSignClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The target is cast according to kind, so a target of the wrong type for its kind throws
        // ClassCastException on click.
        when (kind) {
            0 -> findNavController(target as SocialMediaSignFragment).navigate(2131362958, null, null)
            else -> (target as SwitchLayoutBinding).`switchView`.setChecked(!target.`switchView`.isChecked())
        }
    }
}
