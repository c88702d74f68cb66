package ai.moises.utils

/**
 * A screen that refreshes what it shows when it comes back on top: the main host refreshes its
 * visible children, and a back stack change refreshes the fragment now on top.
 */
interface InjectableFragment {
    fun refreshChildren()

    fun onBackStackChanged() = refreshChildren()
}
