package ai.moises.analytics

/** Values the group plan invite events send. */
object GroupPlanEvent {
    enum class GroupPlanTier(val value: String) {
        Pro("pro"),
        Premium("premium"),
    }
}
