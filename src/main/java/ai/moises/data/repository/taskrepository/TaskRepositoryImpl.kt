/*
 * Serves the song library and per-song data by pairing a remote data source with a local
 * Room-backed cache. Page reads all go through getTasksRemotePage, which asks the remote service
 * using a fetch strategy and then starts background saves of each song's operations and notes
 * before mapping the results to Task. getTaskById and getLyricsFromPath fall back to the cache
 * when the network read throws. One library pager is kept in libraryPager and patched when songs
 * are added or renamed, while search and playlist pagers are built fresh on each call. Several
 * methods reach the Room DAOs through the cache service's database, so they depend on the local
 * service being a TaskCacheService.
 */
package ai.moises.data.repository.taskrepository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import ai.moises.data.DataFetchStrategy
import ai.moises.data.dao.OperationEntityQuery
import ai.moises.data.dao.OperationsDao_Impl
import ai.moises.data.dao.TaskNoteQueryCallable
import ai.moises.data.dao.TaskNoteRelationLoader
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.datamapper.DataMappers
import ai.moises.data.model.OperationType
import ai.moises.data.model.RemoteOperation
import ai.moises.data.model.RemoteTask
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.LyricsLine
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.TaskNote
import ai.moises.data.model.TaskPageIndex
import ai.moises.data.model.TasksPageResult
import ai.moises.data.model.Video
import ai.moises.data.model.entity.operation.OperationEntity
import ai.moises.data.model.entity.tasknote.OrientationEntity
import ai.moises.data.model.entity.tasknote.TaskNoteIntroductionEntity
import ai.moises.data.model.entity.tasknote.TaskNoteWithAttachments
import ai.moises.data.model.operations.Operation
import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.pagination.PaginationState
import ai.moises.data.model.PageIndex
import ai.moises.data.service.local.task.TaskCacheService
import ai.moises.data.sharedpreferences.LyricsSharedPreferences
import ai.moises.data.sharedpreferences.OutdatedSongsSeenSharedPreferences
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import android.os.CancellationSignal
import app.lottie.BackgroundJob as DaoCallable
import app.utils.PlatformBridge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapping.OperationMapper
import androidx.room.util.appendPlaceholders

class TaskRepositoryImpl(
    private val repositoryScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val taskRemoteDataSource: TaskRemoteDataSource,
    private val taskLocalDataSource: TaskLocalDataSource,
    private val outdatedSongsSeenSharedPreferences: OutdatedSongsSeenSharedPreferences,
    private val lyricsSharedPreferences: LyricsSharedPreferences,
    private val dataUpdate: TaskDataUpdate,
) : TaskRepository {
    /** The name the helper files give to [taskLocalDataSource]. */
    internal val localDataSource get() = taskLocalDataSource

    /** The name the helper files give to [taskRemoteDataSource]. */
    internal val remoteDataSource get() = taskRemoteDataSource

    /** The name the upload banner interactor gives to [taskRemoteDataSource]. */
    internal val dataSource get() = taskRemoteDataSource

    /**
     * Shared library pager. It stays null until an unfiltered getTasks or tasksPager(null) creates
     * it, and while it is null, addTaskToLibrary and updateTaskLocally leave no pager to update.
     */
    internal var libraryPager: DefaultPaginationHandler? = null

    override suspend fun getTasksCount(): Int {
        // The remote count request runs detached; the count returned is whatever the cache holds
        // now.
        repositoryScope.launch {
            getTasksCountBody()
        }
        return taskLocalDataSource.taskLocalService.getTasksCount()
    }

    /**
     * Each read of this property builds a new cold flow, so every collector runs its own
     * local-then-remote sequence.
     */
    override val tasksCountAsFlow: Flow<Int?>
        get() =
            flow {
                // The local count first, then the remote count (-1 when it cannot be loaded).
                TasksCountAsFlowBlock(this@TaskRepositoryImpl).collect(this)
            }

    /**
     * A search always gets a new pager that is never stored, so it cannot replace the library
     * pager. Without a filter, every call returns the same libraryPager instance.
     */
    override fun getTasks(searchFilter: String?): PaginationState {
        if (searchFilter != null) {
            return createPager(null, searchFilter)
        }
        if (libraryPager == null) {
            libraryPager = createPager(null)
        }
        // The assertion relies on the branch above having just filled libraryPager.
        return libraryPager!!
    }

    /** A pager over the library (no playlist id) or over one playlist's songs. */
    internal fun createPager(playlistId: String?, searchFilter: String? = null): DefaultPaginationHandler {
        // The filter is set on the source after it is built; a null filter means the whole library
        // or playlist.
        val dataSource = TaskPaginationSource(this, playlistId).also { it.searchFilter = searchFilter }

        val diffComparator = PlatformBridge(25)
        return DefaultPaginationHandler(
            scope = repositoryScope,
            dispatcher = dispatcher,
            paginationDataSource = dataSource,
            itemComparator = diffComparator,
        )
    }

    /** The library's pager, made on first use. */
    internal fun tasksPager(playlistId: String?): DefaultPaginationHandler =
        if (playlistId == null) libraryPager ?: createPager(null).also { libraryPager = it } else createPager(playlistId)

    /** One page of songs, the cached copy first. */
    internal suspend fun loadPage(index: PageIndex, playlistId: String?, searchFilter: String?): List<Task> =
        loadPage(index, playlistId, searchFilter, DataFetchStrategy.LocalFirst)

    /** One page of songs from the server. */
    internal suspend fun loadPageRemotely(index: PageIndex, playlistId: String?, searchFilter: String?): List<Task> =
        loadPage(index, playlistId, searchFilter, DataFetchStrategy.RemoteOnly)

    /**
     * Runs on the repository dispatcher. The playlist id fills both the page key (orEmpty turns
     * null into an empty key) and the seed, and no type filter is applied. For example, offset 100
     * with limit 50 and no playlist gives TaskPageIndex(100, empty key), seed null and a limit of
     * 50.
     */
    private suspend fun loadPage(index: PageIndex, playlistId: String?, searchFilter: String?, strategy: DataFetchStrategy): List<Task> =
        withContext(dispatcher) {
            getTasksRemotePage(
                limit = index.limit,
                fetchStrategy = strategy,
                index = TaskPageIndex(index.offset, playlistId.orEmpty()),
                seed = playlistId,
                searchFilter = searchFilter,
                types = null,
            ).tasks
        }

    override suspend fun deleteTasks(taskIds: Array<String>) {
        withContext(dispatcher) {
            // The deletion itself is done by DeleteTasksBlock, and it runs on the repository
            // dispatcher.
            DeleteTasksBlock(this@TaskRepositoryImpl, taskIds).run { invoke() }
        }
    }

    /**
     * This overload passes no limit or strategy, so its callers always get pages of 50 fetched
     * RemoteFirst, the defaults of getTasksRemotePage.
     */
    override suspend fun getTasks(
        index: TaskPageIndex<Int>?,
        seed: String?,
        searchFilter: String?,
        types: List<String>?,
    ): TasksPageResult<Int, Task> =
        withContext(
            dispatcher,
        ) {
            getTasksRemotePage(
                index = index,
                seed = seed,
                searchFilter = searchFilter,
                types = types,
            )
        }

    /**
     * Every page read ends here. The remote service applies the fetch strategy, so the result may
     * come from its cache, and isFromCache reports that.
     */
    private suspend fun getTasksRemotePage(
        limit: Int = 50,
        fetchStrategy: DataFetchStrategy = DataFetchStrategy.RemoteFirst,
        index: TaskPageIndex<Int>?,
        seed: String? = null,
        searchFilter: String? = null,
        types: List<String>?,
    ): TasksPageResult<Int, Task> {
        val remoteResult =
            taskRemoteDataSource.remoteService
                .getTasks(
                    limit,
                    fetchStrategy,
                    index,
                    seed,
                    searchFilter,
                    types,
                )

        val remoteTasks = remoteResult.tasks
        // Both saves are launched in repositoryScope and not awaited, so the page is returned
        // while its operations and notes may still be being written locally.
        saveOperations(remoteTasks)
        saveNotes(remoteTasks)

        // Each remote task is converted by the shared mapper and cast to Task; the page keeps the
        // remote order.
        val tasks = remoteTasks.map { task -> DataMappers.remoteTaskMapper.map(null, task) as Task }
        // The page index from the remote result is passed on so the pager can request the next
        // page.
        return TasksPageResult(tasks, remoteResult.isFromCache, remoteResult.pageIndex)
    }

    /**
     * A null list saves nothing. Each task's operations are written with their own
     * saveOperationsLocally call, in list order, within one coroutine.
     */
    private fun saveOperations(tasks: List<RemoteTask>?) {
        repositoryScope.launch {
            tasks?.forEach { task ->
                saveOperationsLocally(task.operations)
            }
        }
    }

    private fun saveNotes(tasks: List<RemoteTask>) {
        repositoryScope.launch {
            taskLocalDataSource.saveNotes(tasks)
        }
    }

    /** Adds the separation of the given type to the task on the backend. */
    override suspend fun updateSeparationType(separationType: TaskSeparationType, taskId: String) =
        taskRemoteDataSource.remoteService.updateSeparationType(separationType, taskId)

    /**
     * Returns null when the server has no such task. Unlike page loads, the operations are saved
     * before this returns, because saveOperationsLocally is awaited here.
     */
    override suspend fun fetchTaskById(taskId: String): Task? {
        val remoteTask =
            taskRemoteDataSource.remoteService.getTaskById(taskId)
                ?: return null
        saveOperationsLocally(remoteTask.operations)
        return DataMappers.remoteTaskMapper.map(null, remoteTask) as Task?
    }

    /**
     * With a null or blank user id, only the cache is read and the network is never touched.
     * Otherwise the cached copy is read first so that it is on hand if the remote fetch throws.
     */
    override suspend fun getTaskById(
        taskId: String,
        userId: String?,
    ): Task? =
        withContext(dispatcher) {
            if (userId.isNullOrBlank()) {
                taskLocalDataSource.taskLocalService.getTaskById(taskId)
            } else {
                val cachedTask =
                    taskLocalDataSource.taskLocalService.getTaskById(
                        taskId,
                    )
                // Any exception from the remote fetch returns the cached task, which is null if
                // the song was never cached.
                try {
                    fetchTaskById(taskId)
                } catch (e: Exception) {
                    // Network error, use cache if available
                    cachedTask
                }
            }
        }

    override suspend fun getBeats(taskId: String) =
        withContext(dispatcher) {
            taskRemoteDataSource.getBeats(taskId)
        }

    /**
     * If building the local flow throws, callers get a flow that emits a single null instead of an
     * exception.
     */
    override fun getTaskAsFlow(
        taskId: String,
        userId: String?,
    ): Flow<Task?> {
        return try {
            val localTaskFlow = taskLocalDataSource.getTaskFlow(taskId)
            TaskByIdFlow(localTaskFlow, userId)
        } catch (e: Exception) {
            flow { emit(null) }
        }
    }

    /**
     * Cold flow: the local metadata is read once for each collection, when collection starts.
     */
    override fun getLyricsFromMetadata(taskId: String): Flow<List<LyricsLine>?> =
        flow {
            emit(taskLocalDataSource.getLyricsFromMetadata(taskId))
        }

    override suspend fun requestLyrics(taskId: String, language: ai.moises.data.model.LyricsLanguage, vocalsUrl: String) =
        taskRemoteDataSource.remoteService.requestLyrics(taskId, language, null, vocalsUrl)

    /**
     * Any exception from the local read switches to the remote service. Exceptions from the remote
     * call reach the caller.
     */
    override suspend fun getLyricsFromPath(path: String): List<LyricsLine>? =
        try {
            taskLocalDataSource.taskLocalService.getLyricsFromPath(path)
        } catch (e: Exception) {
            // Not available locally, load it from the remote service
            taskRemoteDataSource.remoteService.getLyricsFromPath(path) as List<LyricsLine>
        }

    /**
     * Reads a task's cached operations, oldest first. A null taskId is bound as SQL NULL, and
     * since `taskId = NULL` is never true in SQL, that case matches no rows.
     */
    internal suspend fun getAllOperationsLocally(taskId: String?): List<Operation>? {
        val operationDao = (taskLocalDataSource.taskLocalService as TaskCacheService).database.operationsDao() as OperationsDao_Impl
        // The second argument is the number of bound parameters, one for the task id.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM operations WHERE taskId = ? ORDER BY createdAt ASC", 1)
        if (taskId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, taskId)
        }
        // The query runs outside a transaction, and the entity rows are converted to Operation by
        // the shared operation mapper.
        return OperationMapper.entityListMapper.map(
            null,
            CoroutinesRoom.execute(operationDao.database, false, CancellationSignal(), OperationEntityQuery(operationDao, query, 0)),
        ) as List<Operation>?
    }

    /**
     * Same query as getAllOperationsLocally, restricted to the given types through an IN list.
     */
    internal suspend fun getOperationsByTypesLocally(
        taskId: String?,
        types: List<OperationType>,
    ): List<Operation>? {
        val operationDao = (taskLocalDataSource.taskLocalService as TaskCacheService).database.operationsDao() as OperationsDao_Impl
        val sql = StringBuilder()
        sql.append("SELECT * FROM operations WHERE taskId = ? AND type IN (")
        val size = types.size
        // One placeholder per requested operation type
        appendPlaceholders(sql, size)
        // The parameter count is the task id plus one per type. For example, two types give
        // "...type IN (?,?) ORDER BY createdAt ASC" with 3 parameters.
        val query = RoomSQLiteQuery.acquire(sql.append(") ORDER BY createdAt ASC").toString(), size + 1)
        if (taskId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, taskId)
        }
        // Slot 1 holds the task id, so type names are bound from slot 2 onward, in the order of
        // the types list.
        var argumentIndex = 2
        for (type in types) {
            val typeName: String? = type.name
            if (typeName == null) {
                query.bindNull(argumentIndex)
            } else {
                query.bindString(argumentIndex, typeName)
            }
            argumentIndex++
        }
        return OperationMapper.entityListMapper.map(
            null,
            CoroutinesRoom.execute(operationDao.database, false, CancellationSignal(), OperationEntityQuery(operationDao, query, 1)),
        ) as List<Operation>?
    }

    /**
     * Runs on the repository dispatcher. The catch rethrows the same exception, so any failure
     * reaches the caller unchanged.
     */
    override suspend fun getOperationsOfTypesByTaskId(
        taskId: String,
        types: List<OperationType>,
    ): List<Operation> =
        withContext(dispatcher) {
            try {
                val remoteOperations = getOperationsByTypesRemote(taskId, types)
                return@withContext remoteOperations
            } catch (e: Exception) {
                throw e
            }
        }

    internal suspend fun getOperationsByTypesRemote(
        taskId: String,
        types: List<OperationType>,
    ): List<Operation> {
        // Because the user id is null, getTaskById reads only the local cache here, so these
        // operations come from the cached task.
        val task = getTaskById(taskId, null)
        // No cached task, or a task without operations, gives an empty list.
        val operations = task?.operations ?: return emptyList()
        // Filter operations by the enum types
        return operations.filter { operation ->
            types.contains(OperationType.fromValue(operation.name))
        }
    }

    internal suspend fun getOperationsRemote(taskId: String): List<Operation> {
        // Also reads through getTaskById with no user id, so this is the cached task's full
        // operation list, or empty when there is none.
        val task = getTaskById(taskId, null)
        return task?.operations ?: emptyList()
    }

    override suspend fun updateOperations(operationsData: Map<Operation, Any?>) {
        // The map is rekeyed by operation id. If two operations share an id, associate keeps the
        // value of the last one.
        val map =
            operationsData.keys.associate { operation ->
                operation.id to operationsData[operation]
            }
        taskRemoteDataSource.remoteService.updateOperations(operationsData = map as Map<String, OperationInputData>)
    }

    /**
     * Remote operations are mapped to entities and written in a single transactional Room call. An
     * empty list still runs the call, with an empty array.
     */
    private suspend fun saveOperationsLocally(operations: List<RemoteOperation>) {
        val entities: List<OperationEntity> =
            operations.map { operation -> OperationMapper.remoteOperationMapper.map(null, operation) as OperationEntity }
        val operationDao = (taskLocalDataSource.taskLocalService as TaskCacheService).database.operationsDao() as OperationsDao_Impl
        val entityArray = entities.toTypedArray()
        CoroutinesRoom.execute(operationDao.database, true, DaoCallable(10, operationDao, entityArray.copyOf()))
    }

    /**
     * The song is pushed into the pager only if the library pager exists. The count increment and
     * the first-page recache run as separate detached coroutines, so their order is not fixed.
     */
    override fun addTaskToLibrary(task: Task) {
        libraryPager?.push(task)
        repositoryScope.launch {
            updateTaskCountCacheBy(1)
        }
        forceCacheOfLibraryFirstPage()
    }

    private fun forceCacheOfLibraryFirstPage() {
        repositoryScope.launch {
            ForceCacheOfLibraryFirstPageAction(this@TaskRepositoryImpl)()
        }
    }

    /**
     * Only the new name is copied into the matching pager item, and a song not in the loaded pages
     * is left alone. The full changes go to the cache, where runCatching ignores any failure.
     */
    private suspend fun updateTaskLocally(
        taskId: String,
        task: TaskChanges,
    ) {
        libraryPager?.items?.value?.find { it.id == taskId }?.let {
            val update = it.copy(name = task.name)
            libraryPager?.update(update)
        }

        runCatching {
            taskLocalDataSource.taskLocalService.updateTask(
                taskId = taskId,
                taskChanges = task,
            )
        }
    }

    /**
     * Without a network connection, ConnectivityError is thrown before anything changes. Otherwise
     * the local pager and cache are updated first, so the rename shows at once, and a later
     * failure of the remote call does not revert them.
     */
    @Throws(ConnectivityError::class)
    override suspend fun updateTask(
        taskId: String,
        task: TaskChanges,
    ) {
        when {
            !PermissionHelper.isNetworkAvailable() -> {
                throw ConnectivityError()
            }
            else -> {
                updateTaskLocally(
                    taskId,
                    task,
                )
                taskRemoteDataSource.remoteService.updateTask(
                    taskId = taskId,
                    data = task,
                )
            }
        }
    }

    /**
     * Read-then-write on the cached count: with 10 cached and number 1, it saves 11. A failure in
     * either step is ignored.
     */
    internal suspend fun updateTaskCountCacheBy(number: Int) {
        kotlin.runCatching {
            val cacheCount = taskLocalDataSource.taskLocalService.getTasksCount()
            taskLocalDataSource.saveTasksCount(cacheCount + number)
        }
    }

    override suspend fun insertTaskNoteIntroduction(taskId: String) {
        // The note DAO is built directly on the app database behind the cache service.
        val taskNoteDao = TaskNoteRelationLoader((taskLocalDataSource.taskLocalService as TaskCacheService).database as AppDatabase_Impl)
        val introduction = TaskNoteIntroductionEntity(taskId = taskId)
        // The introduction row for the task is inserted in a write transaction.
        CoroutinesRoom.execute(taskNoteDao.database, true, DaoCallable(16, taskNoteDao, introduction))
    }

    override suspend fun getLatestTaskNote(taskId: String): TaskNote? {
        val taskNoteDao = TaskNoteRelationLoader((taskLocalDataSource.taskLocalService as TaskCacheService).database as AppDatabase_Impl)
        // Newest note by createdAt. LIMIT 1 means at most one row, and no note gives null.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM taskNotes WHERE taskId = ? ORDER BY createdAt DESC LIMIT 1", 1)
        if (taskId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, taskId)
        }
        // The note is loaded together with its attachments and videos, outside a transaction.
        val noteWithAttachments: TaskNoteWithAttachments? =
            CoroutinesRoom.execute(taskNoteDao.database, false, CancellationSignal(), TaskNoteQueryCallable(taskNoteDao, query, 2)) as TaskNoteWithAttachments?
        return if (noteWithAttachments != null) {
            // A missing author name or avatar becomes an empty string.
            TaskNote(
                noteWithAttachments.note.id,
                noteWithAttachments.note.authorName ?: "",
                noteWithAttachments.note.authorAvatar ?: "",
                noteWithAttachments.note.content,
                noteWithAttachments.attachments.map { attachment ->
                    // Attachments without a name are shown by their url
                    TaskNote.TaskNoteAttachment(attachment.name ?: attachment.url, attachment.url)
                },
                noteWithAttachments.videos.map { video ->
                    val orientation =
                        when (video.orientation) {
                            // Every entity orientation maps to the matching Video orientation, so
                            // this when needs no else branch.
                            OrientationEntity.Portrait -> Video.Orientation.Portrait
                            OrientationEntity.Landscape -> Video.Orientation.Landscape
                        }
                    // The video's id is turned into a string and its duration into a Double for
                    // the Video model.
                    Video(
                        video.id.toString(),
                        video.title,
                        video.videoUrl,
                        video.duration.toDouble(),
                        orientation,
                        video.thumbnail,
                        video.externalUrl,
                    )
                },
            )
        } else {
            null
        }
    }
}
