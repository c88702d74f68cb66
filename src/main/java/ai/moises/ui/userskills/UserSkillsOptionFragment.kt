/*
 * Once its view exists, places a new UserSkillsFragment in the base option screen, with
 * IS_FIXED_ORDERING set to false in that fragment's arguments.
 */
package ai.moises.ui.userskills

import ai.moises.ui.baseuserprofileoption.BaseUserProfileOptionFragment
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint

// Hosts UserSkillsFragment as its content, with a non-fixed instrument ordering
@AndroidEntryPoint
class UserSkillsOptionFragment: BaseUserProfileOptionFragment(2132018299) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up its view first, and only then is the content fragment handed
        // over.
        super.onViewCreated(view, savedInstanceState)

        UserSkillsFragment().apply {
            arguments = bundleOf("IS_FIXED_ORDERING" to false)
            setContentFragment(this, UserSkillsFragment::class.java.name)
        }
    }
}
