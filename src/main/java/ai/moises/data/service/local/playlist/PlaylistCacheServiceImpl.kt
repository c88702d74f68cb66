/*
 * Serves playlist data from local stores only. It reads Apollo's normalized cache with the
 * CacheOnly policy and uses the Room setlist table for song counts. The service keeps the current
 * playlist id and its PaginationState, both set by setCurrentPlaylist. Reordering, adding and
 * removing by position change the paginator only when the id passed in matches the current one, so
 * setCurrentPlaylist must run first. Song count updates go to Room and then to the Apollo cache,
 * so DAO observers and watched queries see the same number. Database work runs on the injected
 * dispatcher.
 */
package ai.moises.data.service.local.playlist

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.dao.ResourceHolder
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.dao.ScalarQueryCallable
import ai.moises.data.dao.SetlistDao
import ai.moises.data.dao.SetlistUpdateCallable
import ai.moises.data.dao.upsertSetlists
import ai.moises.data.db.AppDatabase
import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.entity.setlist.SetlistEntity
import ai.moises.data.pagination.PaginationState
import ai.moises.extension.toApolloOptional
import ai.moises.graphql.generated.PlaylistQuery
import ai.moises.graphql.generated.PlaylistsListQuery
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.fragment.PlaylistFragmentImpl
import ai.moises.graphql.generated.type.Playlist
import ai.moises.graphql.generated.type.PlaylistTrackEdge
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.mapper.PlaylistFragmentMapper
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.api.CacheKey
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.watch
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

internal class PlaylistCacheServiceImpl(
    private val dispatcher: CoroutineDispatcher,
    apolloManager: ApolloManager,
    appDatabase: AppDatabase
) : PlaylistCacheService {
    /**
     * This stays null until setCurrentPlaylist is called. Until then, every safe call on it does
     * nothing.
     */
    private var paginator: PaginationState? = null
    private val apolloClient: ApolloClient = apolloManager.getTaskClient()
    private val setlistDao: SetlistDao = appDatabase.setlistDao()

    /** The setlist DAO's transaction side: upserts, the song count read and update. */
    private val setlistTransactions = ResourceHolder(appDatabase as AppDatabase_Impl)
    /**
     * Holds the id set by setCurrentPlaylist. Incoming playlist ids are compared against it before
     * the paginator is touched.
     */
    private val currentPlaylistId = AtomicReference<String?>(null)

    /**
     * Reads the cached playlist fragment by its typename and id, replaces only its tracks, and
     * writes it back under the same key.
     */
    private suspend fun updateTotalSongsInApolloCache(
        playlistId: String,
        totalSongs: Int
    ) {
        val typename = Playlist.type.name
        // The fragment is built with the same separationModels value that the playlist queries
        // pass. This way the read and the write address the same cached fields.
        val currentPlaylist = apolloClient.apolloStore.readFragment(
            PlaylistFragmentImpl(
                ApolloManager.separationModels.toApolloOptional()
            ), CacheKey(typename, playlistId)
        )

        // Only tracks.totalCount changes, and every other field is written back as read. Active
        // watches of this playlist therefore re-emit with the new count.
        val updatedTracks = PlaylistFragment.Tracks(
            totalCount = totalSongs
        )
        // Copies the current playlist replacing the `totalSongs` field
        val updatedPlaylist = currentPlaylist.copy(
            tracks = updatedTracks
        )
        // Updates the cache
        apolloClient.apolloStore.writeFragment(
            PlaylistFragmentImpl(
                ApolloManager.separationModels.toApolloOptional()
            ), CacheKey(
                typename,
                playlistId
            ), updatedPlaylist
        )
    }

    /**
     * There is no current playlist check here. The task is removed from the paginator by id if it
     * is present, and its PlaylistTrackEdge record is evicted from the Apollo cache in every case.
     */
    override suspend fun removeTask(taskId: String) {
        paginator?.items?.value?.find {
            it.id == taskId
        }?.let {
            paginator?.remove(it)
        }
        apolloClient.apolloStore.remove(
            CacheKey(
                PlaylistTrackEdge.type.name,
                taskId
            )
        )
    }

    override suspend fun fetchPlaylist(
        playlistId: String
    ): PlaylistDTO? {
        return fetchPlaylistCache(playlistId)
    }

    /**
     * Nothing happens unless remotePlaylistId is the current playlist. An index is skipped when
     * the paginator is missing or yields no id for it.
     */
    override suspend fun removePlaylistTasksOnPositions(
        remotePlaylistId: String,
        indices: IntArray
    ) {
        if (currentPlaylistId.get() == remotePlaylistId) {
            indices.forEach { index ->
                val taskId = paginator?.items?.value?.get(index)?.id
                if (taskId != null) removeTask(taskId)
            }
        }
    }

    /**
     * This comes straight from the Room DAO, so the flow re-emits when the setlist table changes.
     */
    override fun observeTotalSongs(
        remoteSetlistId: String
    ): Flow<Int> {
        return setlistDao.getSetlistTotalSongsQuery(remoteSetlistId)
    }

    override fun reorderTasks(
        remotePlaylistId: String,
        vararg instructions: Reorder
    ) {
        // Reorder instructions for any playlist other than the current one are dropped.
        if (currentPlaylistId.get() == remotePlaylistId) {
            paginator?.reorder(
                *instructions
            )
        }
    }

    override suspend fun saveSetlists(setlists: Array<SetlistEntity>) {
        withContext(dispatcher) {
            saveSetlistsInternal(setlists)
        }
    }

    /**
     * All setlists are upserted in one explicit transaction. If upsertSetlists throws,
     * setTransactionSuccessful is never reached, and endTransaction in finally rolls the whole
     * batch back.
     */
    private suspend fun saveSetlistsInternal(setlists: Array<SetlistEntity>) {
        val dao = setlistTransactions
        val database = dao.database
        database.beginTransaction()
        try {
            dao.upsertSetlists(*setlists)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getPlaylistsAsFlow(
        devicePowerBoolean: Boolean
    ): Flow<List<PlaylistDTO>> {
        val playlistTypes = ApolloManager.playlistTypes
        val playlistSearchType = ApolloManager.separationModels
        // A null playlistTypes or separationModels becomes Optional.Absent, which leaves that
        // argument out of the query instead of sending null.
        val query = PlaylistsListQuery(
            asGuest = devicePowerBoolean,
            types = if (playlistTypes == null) Optional.Absent else Optional.Present(
                playlistTypes
            ),
            operationsTypes = if (playlistSearchType != null) Optional.Present(
                playlistSearchType
            ) else Optional.Absent
        )
        // CacheOnly combined with watch emits what the cache holds and emits again whenever those
        // cache records change. It never goes to the network.
        val responses = apolloClient
            .query(
                query = query
            ).run {
                fetchPolicy(FetchPolicy.CacheOnly)
            }.watch()
        // The flow builder's collector is handed to PlaylistsListMapper, which receives each
        // watched response.
        return flow { responses.collect(PlaylistsListMapper(this)) }
    }

    /**
     * The id and the paginator are replaced together. Passing null for both clears the current
     * playlist.
     */
    override fun setCurrentPlaylist(
        id: String?,
        paginator: PaginationState?
    ) {
        this.currentPlaylistId.set(id)
        this.paginator = paginator
    }

    override fun refreshCurrentPlaylist(
        entity: PlaylistEntity
    ) {
        if (this.currentPlaylistId.get() == entity.id) {
            this.currentPlaylistId.set(entity.id)
        }
    }

    /**
     * Items are matched on taskId, not on id as in removeTask. Every match gets a copy that
     * changes only the name, and the copy goes to the paginator.
     */
    override fun updateTask(
        taskId: String,
        changes: TaskChanges
    ) {
        paginator?.items?.value?.forEach {
            if (it.taskId == taskId) {
                val updatedTask = it.copy(
                    name = changes.name
                )
                paginator?.update(updatedTask)
            }
        }
    }

    override fun addTask(
        playlistId: String,
        task: Task
    ) {
        // The task is appended only for the current playlist, when a paginator exists and its
        // initialLoad flag is false.
        if (playlistId == this.currentPlaylistId.get()) {
            val pagination = paginator
            if (pagination != null && pagination.initialLoad.get().not()) {
                paginator?.append(task)
            }
        }
    }

    /**
     * Each cache emission becomes a list of zero or one DTO. listOfNotNull never returns null, so
     * mapNotNull drops nothing, and a response without playlist data arrives as an empty list.
     */
    override fun getPlaylistFlow(playlistId: String): Flow<List<PlaylistDTO>> {
        return createPlaylistQueryCall(playlistId)
            .watch()
            .mapNotNull {
                listOfNotNull(
                    it.data?.playlist?.playlistFragment?.let { fragment ->
                        PlaylistFragmentMapper.map(
                            bundle = null,
                            data = fragment
                        )
                    }
                )
            }
    }

    override suspend fun getPlaylistTotalSongs(
        playlistId: String
    ): Int? {
        return withContext(dispatcher) {
            getPlaylistTotalSongsInternal(
                playlistId = playlistId
            )
        }
    }

    private suspend fun getPlaylistTotalSongsInternal(
        playlistId: String
    ): Int? {
        val dao = setlistTransactions
        // COALESCE turns a missing row into 0 rather than an empty result. For example, an id with
        // no setlist row returns 0, not null.
        val query = RoomSQLiteQuery.acquire(
            "SELECT COALESCE((SELECT totalSongs FROM setlist WHERE setlistId LIKE ?), 0) AS totalSongs",
            1,
        )
        query.bindString(1, playlistId)
        val cancellationSignal = CancellationSignal()
        // The false argument runs the read outside a transaction. The scalar result from column 1
        // is cast to Int?.
        return CoroutinesRoom.execute(dao.database, false, cancellationSignal, ScalarQueryCallable(dao, query, 1)) as Int?
    }

    override suspend fun updatePlaylistTotalSongsCache(
        playlistId: String,
        totalSongs: Int
    ) {
        // Room is written first and the Apollo cache second, inside the same dispatcher switch. If
        // the Room update throws, the Apollo cache keeps its old count.
        withContext(
            context = dispatcher
        ) {
            val dao = setlistTransactions
            CoroutinesRoom.execute(dao.database, true, SetlistUpdateCallable(dao, totalSongs, playlistId))
            updateTotalSongsInApolloCache(
                playlistId = playlistId,
                totalSongs = totalSongs
            )
        }
    }

    override fun getCurrentPlaylistId(): String? {
        return currentPlaylistId.get()
    }

    override fun getPaginator(): PaginationState? {
        return this.paginator
    }

    /**
     * The call is built with the same CacheOnly policy that getPlaylistFlow watches and
     * fetchPlaylistCache executes once.
     */
    private fun createPlaylistQueryCall(
        playlistId: String
    ): ApolloCall<PlaylistQuery.Data> {
        val playlistSearchType = ApolloManager.separationModels
        return apolloClient.query(
            query = PlaylistQuery(
                playlistId = playlistId,
                operationsTypes = if (playlistSearchType == null) Optional.Absent else Optional.Present(
                    playlistSearchType
                )
            )
        ).run {
            fetchPolicy(FetchPolicy.CacheOnly)
        }
    }

    private suspend fun fetchPlaylistCache(
        playlistId: String
    ): PlaylistDTO? {
        val call = createPlaylistQueryCall(
            playlistId = playlistId
        )
        // Any exception other than cancellation, such as a cache miss under CacheOnly, returns
        // null instead of propagating.
        return try {
            call.execute().let {
                // A response with no playlist or no fragment maps to null rather than throwing.
                it.data?.playlist?.playlistFragment?.let { fragment ->
                    PlaylistFragmentMapper.map(
                        bundle = null,
                        data = fragment
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates past the broad
            // catch below.
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
