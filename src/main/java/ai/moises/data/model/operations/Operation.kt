package ai.moises.data.model.operations

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import android.os.Parcelable
import kotlin.reflect.KClass

/**
 * Sealed, so every implementation must live in this module and package, and a `when` over
 * Operation can be exhaustive without an else branch.
 */
sealed interface Operation : Parcelable {
    /**
     * Operation id
     */
    val id: String
    /**
     * Operation name
     */
    val name: String
    /**
     * Enum with operation status
     */
    val status: OperationStatus?
    /**
     * Operation outdated reason
     */
    val outdatedReason: OperationOutdatedReason?
    /**
     * Returns if an operation is owned by the user
     */
    val isOwner: Boolean
    /**
     * Returns if an operation is outdated
     */
    val outdated: Boolean

    companion object {
        /**
         * Every class listed here is also in supportedOperations, so this must stay a subset of
         * it.
         */
        val cacheableOperations: Array<KClass<*>> = arrayOf(
            SeparateOperation::class,
            MetronomeOperation::class,
        )

        /**
         * Typed as KClass<*>, so nothing checks that an entry actually implements Operation.
         */
        val supportedOperations: Array<KClass<*>> = arrayOf(
            SeparateOperation::class,
            MetronomeOperation::class,
            SongKeyOperation::class,
            BeatChordsOperation::class,
            BPMOperation::class,
            LegacyBPMOperation::class,
            LyricsOperation::class,
            SectionsOperation::class,
            FileMetadataOperation::class
        )
    }
}
