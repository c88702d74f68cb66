package ai.moises.ui.allownotificationdialog

import androidx.fragment.app.Fragment

/**
 * Provides the enclosing [Fragment] instance used for viewModels.
 * Holds [thisViewModels] and returns it when invoked.
 */
class HostFragmentProvider(
    private val thisViewModels: Fragment
) : Function0<Fragment> {
    /**
     * Returns the same fragment on every call; nothing new is created.
     */
    override fun invoke(): Fragment = thisViewModels
}
