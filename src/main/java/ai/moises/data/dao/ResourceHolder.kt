/*
 * Keeps four untyped slots plus a kind tag and reuses them for unrelated roles picked by the
 * constructor. Kind 9 holds four lyrics-status factories that createLyricsProvider reads. Kind 0
 * holds a Room database with setlist update, insert and count statements. Holders used as view
 * bindings keep their root view in third. Each member casts the slots it needs, so calling it on a
 * holder of the wrong kind throws ClassCastException.
 */
package ai.moises.data.dao

import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.getselectedsectionsinteractor.GetSelectedSectionsInteractor
import ai.moises.domain.lyricsprovider.FreeUserLyricsStatusProviderImpl
import ai.moises.domain.lyricsprovider.LyricsProvider
import ai.moises.domain.lyricsprovider.LyricsStatusProviderImpl
import ai.moises.domain.lyricsprovider.SectionsForLyricsStatusProviderImpl
import ai.moises.domain.lyricsprovider.TrimmedLyricsStatusProviderImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.ui.ComponentProvider
import ai.moises.ui.AuxiliaryResourceFactory
import ai.moises.ui.PrimaryResourceFactory
import ai.moises.ui.SecondaryResourceFactory
import ai.moises.ui.StateHolder
import kotlinx.coroutines.Dispatchers
import ai.moises.ui.common.DefaultBottomSheetLayout
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import di.ProvisionChecks
import kotlinx.coroutines.CoroutineDispatcher
import ai.moises.data.model.entity.setlist.SetlistEntity
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import ai.moises.ui.ComponentFactory

/**
 * Multi-purpose holder: what the four slots hold and which members apply depends on [kind].
 */
class ResourceHolder : ViewBinding {
    /**
     * Every constructor sets it. 9 marks the lyrics factories, 0 the setlist database, and getRoot
     * branches on 4 to 7.
     */
    public final var kind: Int

    /**
     * Kind 9 stores the trimmed-provider factory here, and kind 0 stores the setlist update
     * adapter.
     */
    var first: Any? = null

    /**
     * Kind 9 stores the StateHolder supplying the task repository and current-task interactor, and
     * kind 0 stores the setlist insertion adapter.
     */
    var second: Any? = null

    /**
     * Kind 9 stores the free-user factory here, kind 0 the database, and view kinds their root
     * view.
     */
    var third: Any? = null

    /**
     * Kind 9 stores the factory giving the selected-sections interactor, and kind 0 the totalSongs
     * update statement.
     */
    var fourth: Any? = null

    /**
     * Parameter order differs from slot order: the trimmed factory goes to first and the free-user
     * factory to third, matching the casts in createLyricsProvider.
     */
    public constructor(
        freeUserLyricsStatusProviderFactory: PrimaryResourceFactory,
        trimmedLyricsStatusProviderFactory: SecondaryResourceFactory,
        lyricsStatusProviderFactory: StateHolder,
        sectionsForLyricsStatusProviderFactory: AuxiliaryResourceFactory
    ) {
        first = trimmedLyricsStatusProviderFactory
        second = lyricsStatusProviderFactory
        third = freeUserLyricsStatusProviderFactory
        fourth = sectionsForLyricsStatusProviderFactory
        kind = 9
    }

    /**
     * Arguments are stored by name, not position. The leading parameter fills third, so a view
     * holder must pass its root view first.
     */
    public constructor(
        third: Any?,
        first: Any?,
        second: Any?,
        fourth: Any?,
        kindValue: Int
    ) {
        kind = kindValue
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
    }

    public constructor(database: AppDatabase_Impl) {
        third = database
        // upsertSetlists (DaoTransactionsKt) updates through first and inserts through second;
        // SetlistUpdateCallable binds the song count and then the setlist id to fourth.
        first = object : EntityDeletionOrUpdateAdapter<SetlistEntity>(database) {
            // id is bound twice, as the new value and again in the WHERE clause, so the row is
            // matched by its own id.
            override fun createQuery() =
                "UPDATE OR ABORT `setlist` SET `id` = ?,`setlistId` = ?,`totalSongs` = ? WHERE `id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: SetlistEntity) {
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.setlistId)
                statement.bindLong(3, entity.totalSongs.toLong())
                statement.bindLong(4, entity.id)
            }
        }
        second = object : EntityInsertionAdapter<SetlistEntity>(database) {
            // nullif(?, 0) turns an id of 0 into NULL so the database generates the key. For
            // example, id 0 inserts with a new key, while id 5 is inserted as 5.
            override fun createQuery() =
                "INSERT OR ABORT INTO `setlist` (`id`,`setlistId`,`totalSongs`) VALUES (nullif(?, 0),?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: SetlistEntity) {
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.setlistId)
                statement.bindLong(3, entity.totalSongs.toLong())
            }
        }
        fourth = object : SharedSQLiteStatement(database) {
            // Rows are matched by setlistId, not id, so every row sharing that setlistId gets the
            // count. Parameter 1 is the count and parameter 2 is the setlistId.
            override fun createQuery() = "UPDATE setlist SET totalSongs = ? WHERE setlistId = ?"
        }
        kind = 0
    }

    /** Kind 0: the database the setlist DAO works on. */
    val database: RoomDatabase get() = third as RoomDatabase


    /**
     * Builds a chain where each provider wraps the previous one. The base status comes from the
     * task repository and current-task interactor. It is then trimmed using the mixer operator and
     * then restricted to the selected sections. Only valid on a kind 9 holder.
     */
    public fun createLyricsProvider(useSectionsOnly: Boolean): LyricsProvider {
        val dispatcherProvider: CoroutineDispatcher = Dispatchers.IO
        ProvisionChecks.requireProvided(dispatcherProvider)
        val componentProvider: ComponentProvider = (second as StateHolder).state
        val dispatcherProvider1: TaskMarker = componentProvider.module.taskRepositoryProvider.get() as TaskMarker
        val currentTaskOperationInteractorImpl: GetCurrentTaskOperationInteractorImpl = componentProvider.module.getCurrentTaskOperationInteractor()
        val lyricsStatusProviderImpl = LyricsStatusProviderImpl(
            coroutineDispatcher = dispatcherProvider,
            taskRepository = dispatcherProvider1,
            getCurrentTaskOperationInteractor = currentTaskOperationInteractorImpl
        )
        val mixerOperator: MixerOperator = (first as SecondaryResourceFactory).provider.module.mixerOperatorProvider.get() as MixerOperator
        val trimmedLyricsStatusProviderImpl = TrimmedLyricsStatusProviderImpl(
            mixerOperator = mixerOperator,
            lyricsStatusProvider = lyricsStatusProviderImpl
        )
        // Both branches build the same section-filtered provider. When useSectionsOnly is false,
        // it is wrapped once more with the user repository and a task-duration interactor.
        return if (useSectionsOnly) {
            val getSelectedSectionsInteractor: GetSelectedSectionsInteractor = (fourth as AuxiliaryResourceFactory).component.module.getSelectedSectionsInteractor()
            SectionsForLyricsStatusProviderImpl(lyricsStatusProvider = trimmedLyricsStatusProviderImpl, getSelectedSectionsInteractor = getSelectedSectionsInteractor)
        } else {
            val getSelectedSectionsInteractor1: GetSelectedSectionsInteractor = (fourth as AuxiliaryResourceFactory).component.module.getSelectedSectionsInteractor()
            val sectionsForLyricsStatusProviderImpl = SectionsForLyricsStatusProviderImpl(
                lyricsStatusProvider = trimmedLyricsStatusProviderImpl,
                getSelectedSectionsInteractor = getSelectedSectionsInteractor1
            )
            val freeUserComponent: ComponentProvider = (third as PrimaryResourceFactory).provider
            val userMarker: UserMarker = freeUserComponent.module.userRepositoryProvider.get() as UserMarker
            val interactor: MultiRoleHolder = ComponentFactory.taskTracksHandler(freeUserComponent.module)
            FreeUserLyricsStatusProviderImpl(
                userRepository = userMarker,
                sectionsSource = sectionsForLyricsStatusProviderImpl,
                getTaskDurationInteractor = interactor
            )
        }
    }

    /**
     * Every branch returns third. Kind 6 expects a DefaultBottomSheetLayout and all other kinds a
     * ConstraintLayout, so a kind 0 holder, whose third is the database, fails the cast.
     */
    public override fun getRoot(): View {
        return when (kind) {
            4 -> {
                third as ConstraintLayout
            }

            5 -> {
                third as ConstraintLayout
            }

            6 -> {
                third as DefaultBottomSheetLayout
            }

            7 -> {
                third as ConstraintLayout
            }

            else -> {
                third as ConstraintLayout
            }
        }
    }

}
