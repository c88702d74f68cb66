/*
 * Implements the remote task service on top of a GraphQL client: queries read track lists, track
 * counts, track metadata, lyrics languages and JSON files for lyrics, beats and chords, while
 * mutations upload inputs, add or reprocess operations, rename tracks and delete them. Every call
 * goes through the single apolloClient taken from ApolloManager when the service is built. Many
 * calls go through executeWithTokenRefresh, and a few use plain execute. Mapper objects turn
 * responses into domain models, and missing data becomes an empty list, zero or null. Paging in
 * getTasks is offset based, and each returned page index holds the offset for the next call.
 */
package ai.moises.data.service.remote.task

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.DataFetchStrategy
import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.datamapper.DataMappers
import ai.moises.data.datamapper.InputDescriptionMapper
import ai.moises.data.datamapper.LyricsMapper
import ai.moises.data.datamapper.RemoteTaskMapper as TrackMapper
import ai.moises.data.model.BeatChord
import ai.moises.data.model.BeatChordResult
import ai.moises.data.model.InputDescription
import ai.moises.data.model.LyricsLanguage
import ai.moises.data.model.LyricsLanguages
import ai.moises.data.model.RemoteTask
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.TaskPageIndex
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TasksPageResult
import ai.moises.data.model.metadata.LyricsMetadata
import ai.moises.data.model.metadata.TaskMetadataType
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.model.operations.operationinput.OperationLanguage
import ai.moises.exception.DeleteTaskErrorException
import ai.moises.extension.StringUtils
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.extension.toApolloOptional
import ai.moises.graphql.generated.AddOperationToTrackMutation
import ai.moises.graphql.generated.DeleteTaskMutation
import ai.moises.graphql.generated.LoadJsonQuery
import ai.moises.graphql.generated.LyricsLanguagesQuery
import ai.moises.graphql.generated.PlaylistTracksListQuery
import ai.moises.graphql.generated.ReprocessOperationsMutation
import ai.moises.graphql.generated.TrackMetadataQuery
import ai.moises.graphql.generated.TrackQuery
import ai.moises.graphql.generated.TracksListV2Query
import ai.moises.graphql.generated.TracksTotalCountQuery
import ai.moises.graphql.generated.UpdateTrackMutation
import ai.moises.graphql.generated.UploadFileMutation
import ai.moises.graphql.generated.fragment.TrackFragment
import ai.moises.graphql.generated.type.FileProvider
import ai.moises.graphql.generated.type.LanguageFilters
import ai.moises.graphql.generated.type.LibraryScope
import ai.moises.graphql.generated.type.OperationInput
import ai.moises.graphql.generated.type.TrackCategory
import ai.moises.graphql.generated.type.UpdateTrackInput
import ai.moises.ui.importurl.URLException
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.cacheInfo
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.watch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.mapper.PlaylistTrackFragmentMapper as PlaylistTrackMapper
import app.operation.input.OperationInputFactory
import org.json.JSONObject

/**
 * The operation input factory is wrapped in dagger.Lazy, so it is only created when requestLyrics
 * first calls get().
 */
class TaskGraphqlRemoteService(
    apolloManager: ApolloManager,
    private val operationInputCreatorFactory: dagger.Lazy<OperationInputFactory>
) : TaskRemoteService {

    /**
     * The client is fetched once at construction and shared by every query and mutation below.
     */
    internal val apolloClient: ApolloClient = apolloManager.getTaskClient()

    /**
     * Counts tracks in the MY_SONGS scope with NetworkFirst, so Apollo tries the network and uses
     * the cache only if that fails. Missing data counts as 0.
     */
    suspend fun fetchTracksTotalCount(): Int {
        val response = apolloClient
            .query(TracksTotalCountQuery(listOf(LibraryScope.MY_SONGS)))
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .executeWithTokenRefresh()

        return response.data?.tracksV2?.totalCount ?: 0
    }

    /**
     * CacheFirst lets the normalized cache serve the language list after the first fetch. A null
     * list gives an empty result.
     */
    override suspend fun getLyricsLanguages(): List<LyricsLanguages> =
        apolloClient
            .query(LyricsLanguagesQuery(LanguageFilters()))
            .fetchPolicy(FetchPolicy.CacheFirst)
            .executeWithTokenRefresh()
            .data
            ?.languages
            ?.filter {
                // Drops entries without a fragment. The safe calls below remain only because the
                // generated types are nullable.
                it?.lyricsLanguagesFragment != null
            }?.map { language ->
                val fragment = language?.lyricsLanguagesFragment
                LyricsLanguages(
                    fragment?.name,
                    fragment?.nativeName,
                    fragment?.englishName,
                    fragment?.code,
                    fragment?.flag,
                    fragment?.alternativeNames?.filterNotNull(),
                    fragment?.availableLyricsTranscription
                )
            } ?: listOf()

    /**
     * Maps the input type to a file provider. URLs are validated and normalized before the upload
     * mutation, and other inputs are sent as given.
     */
    override suspend fun createInputDescription(fileURLOrPath: String, type: InputDescription.Type): InputDescription? {
        val provider = when (type) {
            InputDescription.Type.Url -> FileProvider.URL
            InputDescription.Type.File -> FileProvider.FILESYSTEM
            InputDescription.Type.Record -> FileProvider.RECORD
            // Unknown maps to Apollo's placeholder enum value for values the schema does not name.
            InputDescription.Type.Unknown -> FileProvider.UNKNOWN__
        }

        val fileHash = if (type == InputDescription.Type.Url) {
            // If no URL can be extracted, or the result is blank, InvalidURLException is thrown
            // before any request is made.
            val validUrl = StringUtils.extractUrl(fileURLOrPath).takeUnless { it.isBlank() }
            val url =
                validUrl ?: throw URLException.InvalidURLException()
            // Rejection checks run in this order and the first match wins. A URL matching both the
            // YouTube and the playlist patterns is reported as a YouTube URL.
            if (url.matches(StringUtils.youtubeUrlRegex)) {
                throw URLException.YoutubeURLNotSupportedException()
            }
            if (url.matches(StringUtils.streamingUrlRegex)) {
                throw URLException.StreamingNotSupportedException()
            }
            if (url.matches(StringUtils.youtubePlaylistRegex)) {
                throw URLException.PlaylistNotSupportedException()
            }
            val completeUrl =
                if (url.trim().matches(StringUtils.httpUrlRegex)) {
                    url
                } else {
                    "https://".plus(url.trim())
                }
            completeUrl
        } else {
            // File, record and unknown inputs pass the path or identifier through unchanged.
            fileURLOrPath
        }

        // Plain execute, so this mutation is not retried after a token refresh.
        val response = apolloClient.mutation(UploadFileMutation(fileHash, provider)).execute()

        val errors = response.errors
        // Only the first GraphQL error message is surfaced. Without errors and without uploadFile
        // data, the method returns null.
        if (!errors.isNullOrEmpty()) {
            throw Exception(errors.firstOrNull()?.message)
        }

        return response.data?.uploadFile?.let {
            InputDescriptionMapper.mapFrom(null, it) as InputDescription
        }
    }

    /**
     * The separation mapper turns the type into an operation input, which is then attached to the
     * track. The mutation response is ignored.
     */
    override suspend fun updateSeparationType(separationType: TaskSeparationType, taskId: String) {
        DataMappers.separationInputMapper
            .mapFrom(null, separationType)
            .let {
                val mutation = AddOperationToTrackMutation(
                    taskId,
                    listOf(it as OperationInput)
                )
                apolloClient.mutation(mutation).executeWithTokenRefresh()
            }
    }

    /**
     * Any response where deleteTask is not exactly true, including null or missing data, throws
     * with the task id.
     */
    @Throws(DeleteTaskErrorException::class)
    override suspend fun deleteTask(taskId: String) {
        val response = apolloClient.mutation(DeleteTaskMutation(taskId)).execute()
        if (response.data?.deleteTask != true) {
            throw DeleteTaskErrorException(taskId)
        }
    }

    /**
     * Only the name from TaskChanges is sent in the update input.
     */
    override suspend fun updateTask(taskId: String, data: TaskChanges) {
        UpdateTrackInput(data.name).let { input ->
            apolloClient.mutation(
                UpdateTrackMutation(taskId, input)
            ).executeWithTokenRefresh()
        }
    }

    /**
     * NetworkOnly always fetches fresh metadata. The first entry whose key equals the lyrics type
     * value (case-sensitive) is parsed into lyric items. If there is no such entry, an empty list
     * is returned.
     */
    override suspend fun getLyricsFromMetadata(taskId: String): List<*> =
        apolloClient.query(TrackMetadataQuery(taskId))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .executeWithTokenRefresh()
            .data
            ?.track
            ?.metadata
            ?.firstOrNull {
                it?.key?.equals(TaskMetadataType.Lyrics.value, ignoreCase = false) == true
            }
            ?.let { LyricsMetadata(LyricsMapper.mapFrom(null, it.value)).items }
            ?: listOf<Any>()

    /**
     * watch keeps emitting whenever the cached count changes. fetchThrows = true makes a failed
     * initial network fetch throw into the flow instead of being swallowed.
     */
    override suspend fun getTracksTotalCountFlow(): Flow<Int> {
        val call = apolloClient.query(TracksTotalCountQuery(listOf(LibraryScope.MY_SONGS)))
            .fetchPolicy(FetchPolicy.CacheFirst)
        return InMemoryFlowAdapter(call.watch(fetchThrows = true), 6) as Flow<Int>
    }

    /**
     * Loads the lyrics JSON stored at a path, bypassing the cache.
     */
    override suspend fun getLyricsFromPath(path: String): List<*> =
        apolloClient.query(LoadJsonQuery(path))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .executeWithTokenRefresh()
            .data
            ?.loadJson
            ?.let {
                LyricsMapper.mapFrom(null, it)
            } ?: listOf<Any>()

    /**
     * Beat data is read cache-first. A null mapper result, or missing data, becomes an empty list.
     */
    override suspend fun getBeats(path: String): List<*> =
        apolloClient.query(LoadJsonQuery(path))
            .fetchPolicy(FetchPolicy.CacheFirst)
            .executeWithTokenRefresh()
            .data
            ?.let { DataMappers.beatsMapper.mapFrom(null, it.loadJson) as List<*>? }
            ?: listOf<Any>()

    /**
     * NetworkFirst with plain execute. Null is returned when the track or its fragment is absent,
     * and mapping runs on the IO dispatcher.
     */
    override suspend fun getTaskById(taskId: String): RemoteTask? {
        val response = apolloClient.query(TrackQuery(taskId))
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .execute()
        val fragment = response.data?.track?.trackFragment ?: return null
        return parseTrackFragmentToTask(fragment)
    }

    override suspend fun getTracksTotalCount(): Int = fetchTracksTotalCount()

    /**
     * The lyrics operation is configured with language, model and vocals path before build(), and
     * the built name and params become the single operation added to the track.
     */
    override suspend fun requestLyrics(taskId: String, language: LyricsLanguage, model: String?, vocalsPath: String?) {
        val operation = (operationInputCreatorFactory.get().create(OperationInputType.Lyrics) as app.operation.input.LyricsOperationInput).apply {
            options = OperationLanguage(language.value)
            lyricsModel = model
            this.vocalsPath = vocalsPath
        }.build()
        val mutation = AddOperationToTrackMutation(
            taskId,
            listOf(
                OperationInput(
                    operation.name.toOperationName(),
                    operation.params.toApolloOptional()
                )
            )
        )

        apolloClient.mutation(mutation).executeWithTokenRefresh()
    }

    /**
     * Uses the 0 fallback of fetchTracksTotalCount, so a response without data reads as an empty
     * library.
     */
    override suspend fun hasTaskOnLibrary(): Boolean {
        return fetchTracksTotalCount() != 0
    }

    override suspend fun getTasks(
        pageSize: Int,
        dataFetchStrategy: DataFetchStrategy,
        pageIndex: TaskPageIndex<Int>?,
        songId: String?,
        separationName: String?,
        types: List<String>?
    ): TasksPageResult<Int, RemoteTask> {
        // A null page index starts at offset 0. Otherwise lastTaskData holds the offset returned
        // by the previous page.
        var offset = 0
        pageIndex?.run {
            offset = lastTaskData
        }

        val fetchPolicy = when (dataFetchStrategy) {
            DataFetchStrategy.RemoteFirst -> FetchPolicy.NetworkFirst
            DataFetchStrategy.LocalFirst -> FetchPolicy.CacheFirst
            DataFetchStrategy.LocalOnly -> FetchPolicy.CacheOnly
            DataFetchStrategy.RemoteOnly -> FetchPolicy.NetworkOnly
        }

        // When songId is given, the playlist query uses the separation models from ApolloManager
        // and ignores separationName. Otherwise the user's library is listed, limited to the
        // SEPARATION category and filtered by separation name if one is set.
        val query = if (songId != null) {
            PlaylistTracksListQuery(
                songId,
                pageSize,
                offset,
                Optional.presentIfNotNull(ApolloManager.separationModels)
            )
        } else {
            TracksListV2Query(
                pageSize,
                offset,
                Optional.presentIfNotNull(separationName),
                listOf(LibraryScope.MY_SONGS),
                Optional.presentIfNotNull(listOf(TrackCategory.SEPARATION))
            )
        }

        val response = apolloClient.query(query).fetchPolicy(fetchPolicy).execute()

        // Tells callers whether the page came from the normalized cache rather than the network.
        val isFromCache = response.cacheInfo?.isCacheHit == true

        // The query type is detected from the response data type. Unknown data yields null, and
        // unmatched edges are dropped by mapNotNull.
        val remoteTasks = when (val tasksQueryData = response.data) {
            is PlaylistTracksListQuery.Data -> {
                tasksQueryData.playlist.tracks.edges
            }
            is TracksListV2Query.Data -> {
                tasksQueryData.tracksV2.edges
            }
            else -> null
        }?.mapNotNull {
            when (it) {
                is PlaylistTracksListQuery.Edge -> PlaylistTrackMapper.map(null, it.playlistTrackFragment)
                is TracksListV2Query.Edge -> TrackMapper.mapFrom(null, it.node.trackFragment)
                else -> null
            }
        }

        // Example: offset 20 with 10 tasks returned gives a next index of offset 30 and the tenth
        // task's id. An empty page keeps offset 20 and an empty id.
        val lastTaskId = remoteTasks?.lastOrNull()?.id
        val tasksCount = remoteTasks?.size ?: 0
        // The next page starts right after the tasks loaded so far
        val newPageIndex = TaskPageIndex(offset + tasksCount, lastTaskId.orEmpty())
        return TasksPageResult(remoteTasks.orEmpty(), isFromCache, newPageIndex)
    }

    /**
     * Uses CacheFirst, so the same chord file is downloaded only once while it stays cached.
     */
    override suspend fun fetchBeatChords(url: String): BeatChordResult =
        withContext(Dispatchers.IO) {
            getBeatChords(url, FetchPolicy.CacheFirst)
        }

    override suspend fun updateOperations(operationsData: Map<String, OperationInputData>) {
        // The map keeps insertion order, so the operation ids and the inputs built from its
        // values line up by index in the mutation.
        val operationNames = operationsData.keys.toList()
        // The response is ignored; failures surface only as exceptions from the call.
        val mutation = ReprocessOperationsMutation(
            operationNames,
            operationsData.values.map { operation ->
                OperationInput(
                    operation.name.toOperationName(),
                    operation.params.toApolloOptional()
                )
            }.toList()
        )

        apolloClient.mutation(mutation).executeWithTokenRefresh()
    }

    /**
     * A blank URL skips the network and yields a result with null items. Null JSON also gives null
     * items, and the URL is always returned with the result.
     */
    internal suspend fun getBeatChords(url: String, fetchPolicy: FetchPolicy): BeatChordResult {
        val items = url.takeIf {
            !it.isBlank()
        }?.let {
            loadJson(it, fetchPolicy)
        }?.let {
            DataMappers.beatChordMapper.mapFrom(null, it) as List<BeatChord>?
        }
        return BeatChordResult(url, items)
    }

    /**
     * Runs the JSON query on the IO dispatcher with the caller's fetch policy. It returns null
     * when the response has no data.
     */
    private suspend fun loadJson(url: String, fetchPolicy: FetchPolicy): JSONObject? =
        withContext(Dispatchers.IO) {
            apolloClient.query(LoadJsonQuery(url))
                .fetchPolicy(fetchPolicy)
                .executeWithTokenRefresh()
                .data
                ?.loadJson
        }

    /**
     * Runs the fragment mapping on the IO dispatcher so callers on the main thread are not blocked
     * by it.
     */
    private suspend fun parseTrackFragmentToTask(fragment: TrackFragment): RemoteTask =
        withContext(Dispatchers.IO) {
            TrackMapper.mapFrom(null, fragment)
        }
}
