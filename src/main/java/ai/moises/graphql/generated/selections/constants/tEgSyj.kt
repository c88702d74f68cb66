package ai.moises.graphql.generated.selections.constants

/**
 * Holder of hidden strings. Each value is its own field name, except where another line pins it:
 * PxPBlSfZzTOfQXR is the argument key that AddTaskToPlaylistFragment reads (TASK), and
 * xFRNuckSZBMSJ is the first field of UserProfileQuery's user selection (id).
 */
object tEgSyj {
    @JvmField var PxPBlSfZzTOfQXR = "TASK"
    @JvmField var zVuwqn = "zVuwqn"
    @JvmField var GEKgIFbO = "GEKgIFbO"
    @JvmField var xFRNuckSZBMSJ = "id"
}
