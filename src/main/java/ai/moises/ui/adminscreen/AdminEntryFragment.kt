/*
 * Puts an AdminHostFragment, tagged "AdminHostFragment", into this full-screen container once the
 * view is created.
 */
package ai.moises.ui.adminscreen

import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment
import android.os.Bundle
import android.view.View

class AdminEntryFragment : BaseFullScreenFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentContent(AdminHostFragment(), "AdminHostFragment")
    }
}
