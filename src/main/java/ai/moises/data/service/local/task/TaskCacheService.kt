/*
 * Serves tasks and their beats, lyrics, beat chords and library count from the Apollo normalized
 * cache only, since every query here uses the CacheOnly fetch policy, and edits or removes cached
 * track records. Each track record is addressed by a cache key made of the Track type name and the
 * task id. Edits read the stored TrackFragment, copy it with the changed field and write it back
 * under that same key. parseTrackFragmentToTask turns a fragment into a Task and is shared with
 * TrackTaskCollector. deleteTask also clears the separation type selection saved for that task.
 */
package ai.moises.data.service.local.task

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.LyricsMapper
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.datamapper.RemoteTaskMapper
import ai.moises.data.db.AppDatabase
import ai.moises.data.model.Beat
import ai.moises.data.model.BeatChord
import ai.moises.data.model.LyricsLine
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges
import ai.moises.data.model.metadata.LyricsMetadata
import ai.moises.data.model.metadata.TaskMetadataType
import ai.moises.data.sharedpreferences.datastore.TaskDataStoreImpl
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.LoadJsonQuery
import ai.moises.graphql.generated.TrackMetadataQuery
import ai.moises.graphql.generated.TrackQuery
import ai.moises.graphql.generated.TracksTotalCountQuery
import ai.moises.graphql.generated.fragment.TrackFragment
import ai.moises.graphql.generated.fragment.TrackFragmentImpl
import ai.moises.graphql.generated.type.LibraryScope
import ai.moises.graphql.generated.type.Track
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.api.CacheKey
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class TaskCacheService(
	private val dispatcher: CoroutineDispatcher,
	private val taskDataStore: TaskDataStoreImpl,
	apolloManager: ApolloManager,
	private val appDatabase: AppDatabase
) : TaskLocalService {

	/**
	 * Taken from the manager's task client; every query and store edit in this class goes through
	 * it, so they all share one normalized cache.
	 */
	internal val apolloClient = apolloManager.getTaskClient()

	/** The name the task repository gives to [appDatabase]. */
	internal val database get() = appDatabase

	override suspend fun updateTaskPlayListLocally(
		taskId: String,
		updatedPlaylistIds: ArrayList<String>
	) {
		// The write below uses this same key, so the edited copy replaces the stored record
		// instead of adding a new one.
		val storedTrackFragment: TrackFragment = apolloClient.apolloStore.readFragment(
			TrackFragmentImpl(),
			CacheKey(Track.type.name, taskId)
		)
		// Only the playlists change: each id becomes a Playlist holding just that id, and every
		// other field is carried over from the stored fragment.
		val newTrackFragment = storedTrackFragment.copy(playlists = updatedPlaylistIds.map { TrackFragment.Playlist(id = it) })
		apolloClient.apolloStore.writeFragment(
			TrackFragmentImpl(),
			cacheKey = CacheKey(Track.type.name, taskId),
			newTrackFragment
		)
	}

	override suspend fun updateTask(
		taskId: String,
		taskChanges: TaskChanges
	) {
		val storedTrackFragment: TrackFragment = apolloClient.apolloStore.readFragment(
			TrackFragmentImpl(),
			CacheKey(Track.type.name, taskId)
		)
		// Only file.fileFragment.name is replaced with taskChanges.name; the rest of the stored
		// fragment is kept as it was.
		val newTrackFragment =
			storedTrackFragment.copy(
				file = storedTrackFragment.file.copy(fileFragment = 
					storedTrackFragment.file.fileFragment.copy(name = 
						taskChanges.name
					)
				)
			)
		apolloClient.apolloStore.writeFragment(
			TrackFragmentImpl(),
			cacheKey = CacheKey(Track.type.name, taskId),
			newTrackFragment
		)
	}

	override suspend fun getTaskCache(taskId: String): Task? {
		val trackCall = apolloClient.query(TrackQuery(taskId))
			.fetchPolicy(FetchPolicy.CacheOnly)
		// Any exception from the cache read or the mapping gives null instead of propagating, as
		// does a response without a track fragment.
		return try {
			trackCall
				.execute()
				.data
				?.track
				?.trackFragment
				?.let { trackFragment ->
					withContext(Dispatchers.IO) {
						parseTrackFragmentToTask(trackFragment)
					}
				}
		} catch (
			e: Exception
		) {
			null
		}
	}

	/**
	 * Counts the MY_SONGS scope only; a missing response or total gives 0.
	 */
	override suspend fun getTasksCount(): Int =
		apolloClient.query(TracksTotalCountQuery(scope = listOf(LibraryScope.MY_SONGS)))
			.fetchPolicy(FetchPolicy.CacheOnly)
			.execute()
			.data
			?.tracksV2
			?.totalCount ?: 0

	/**
	 * Ids are looked up in order, and those that give no task are dropped: for three ids with one
	 * uncached, two tasks come back.
	 */
	override suspend fun getTasksById(
		taskIds: List<String>
	): List<Task> =
		taskIds.mapNotNull {
			getTaskCache(it)
		}

	override suspend fun getTaskById(
		key: String
	): Task? =
		withContext(dispatcher) {
			// The database holds no task table: the task comes from the Apollo cache.
			getTaskCache(key)
		}

	/**
	 * Reads the JSON cached under key and maps it to beats; a response without data gives an empty
	 * list.
	 */
	override suspend fun getBeats(
		key: String
	): List<Beat> =
		apolloClient.query(
			LoadJsonQuery(
				key
			)
		).fetchPolicy(FetchPolicy.CacheOnly)
			.executeWithTokenRefresh()
			.data
			?.let { response ->
				ModelMapper.BeatsMapper.map(
					response.loadJson
				) as List<Beat>
			} ?: emptyList()

	/**
	 * Same cache-only JSON read as getBeats, but the payload is mapped to lyrics lines; missing
	 * data gives an empty list.
	 */
	override suspend fun getLyricsFromPath(
		key: String
	): List<LyricsLine> =
		apolloClient.query(
			LoadJsonQuery(
				key
			)
		).fetchPolicy(FetchPolicy.CacheOnly)
			.executeWithTokenRefresh()
			.data
			?.loadJson
			?.let { response ->
				LyricsMapper.map(
					response
				)
			} ?: emptyList()

	/**
	 * Uses the first metadata entry whose key contains the lyrics type value and maps its value to
	 * lines; no data or no matching entry gives an empty list.
	 */
	override suspend fun getLyricsFromMetadata(
		key: String
	): List<LyricsLine> =
		apolloClient.query(
			TrackMetadataQuery(
				key
			)
		).fetchPolicy(FetchPolicy.CacheOnly)
			.executeWithTokenRefresh()
			.data
			?.track?.metadata
			?.firstOrNull {
				it?.key?.contains(
					TaskMetadataType.Lyrics.value
				) == true
			}?.let { metadatum ->
				LyricsMetadata(
					items = LyricsMapper.map(
						metadatum.value
					)
				).items
			} ?: emptyList()

	/**
	 * The key is used as the beat chords file URL.
	 */
	override suspend fun fetchBeatChords(key: String): List<BeatChord>? =
		withContext(Dispatchers.IO) {
			getBeatChords(fileUrl = key)
		}

	private suspend fun getBeatChords(
		fileUrl: String
	): List<BeatChord>? =
		if (fileUrl.isBlank()) {
			null
		} else {
			val beatChordsJson: JSONObject? = withContext(Dispatchers.IO) {
				loadJson(jsonUrl = fileUrl)
			}
			// A null object, from a cache miss or a failed read, gives null rather than an empty
			// list.
			if (beatChordsJson != null) {
				ModelMapper.BeatChordsMapper.map(beatChordsJson) as List<BeatChord>?
			} else {
				null
			}
		}

	override suspend fun deleteTask(
		taskId: String
	) {
		// The cache record goes first, then the saved separation type choice, so both traces of
		// the task are gone.
		apolloClient.apolloStore.remove(
			CacheKey(Track.type.name, taskId)
		)
		taskDataStore.removeSelectedTaskSeparationTypeForTask(taskId)
	}

	suspend fun parseTrackFragmentToTask(trackFragment: TrackFragment) = withContext(Dispatchers.IO) {
		// Converts in two steps, first through RemoteTaskMapper and then through TaskMapper, with
		// null as the first argument to both.
		ModelMapper.TaskMapper.map(null, RemoteTaskMapper.instance.map(null, trackFragment)) as Task
	}

	/**
	 * Returns the cached loadJson value, or null when it is missing or the query throws.
	 */
	private suspend fun loadJson(jsonUrl: String): JSONObject? {
		return coroutineScope {
			// Reads the JSON only from the normalized cache, never from the network
			val query = apolloClient
				.query(LoadJsonQuery(jsonUrl))
				.fetchPolicy(FetchPolicy.CacheOnly)
			try {
				query.execute().data?.loadJson
			} catch (e: Exception) {
				null
			}
		}
	}
}
