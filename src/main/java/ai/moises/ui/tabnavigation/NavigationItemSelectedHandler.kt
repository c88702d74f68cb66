/*
 * Default handler that ignores both arguments and always returns false.
 */
package ai.moises.ui.tabnavigation

@JvmField
public val NavigationItemSelectedHandler: (Int, Boolean) -> Boolean = { _, _ -> false }
