package ai.moises.ui.selecttracks

import androidx.fragment.app.Fragment

/**
 * The explicit Unit makes this a (Fragment) -> Unit whatever R() returns.
 */
val CloseFragmentAction = { fragment: Fragment ->
    fragment.r().R()
    Unit
}
