/*
 * No-op callback that ignores whether the user has purchased anything.
 */
package ai.moises.purchase

internal object CurrentUserHasPurchasedOnSuccess : (Boolean) -> Unit {
    override fun invoke(hasPurchased: Boolean) {}
}
