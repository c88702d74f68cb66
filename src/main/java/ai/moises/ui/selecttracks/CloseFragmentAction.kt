package ai.moises.ui.selecttracks

import androidx.fragment.app.Fragment

/**
 * Closes the fragment by popping its manager's back stack; the explicit Unit makes this a
 * (Fragment) -> Unit whatever popBackStack returns.
 */
val CloseFragmentAction = { fragment: Fragment ->
    fragment.parentFragmentManager.popBackStack()
    Unit
}
