/*
 * Ranks offering tiers by priority; isHigherTier is true only for the last entry, Pro.
 */
package ai.moises.purchase

enum class OfferingTier(val priority: Int) {
    Free(0), Premium(1), Pro(2);

    val isHigherTier: Boolean
        get() = this.priority == entries.last().priority

}
