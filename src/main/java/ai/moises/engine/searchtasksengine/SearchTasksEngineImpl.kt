/*
 * Runs task searches as the user types and publishes their status and results through two state
 * flows. searchTerm cancels the running job and records the trimmed query in searchStateFlow.
 * Unless the query is blank, it then launches a new job on the dispatcher that resets the flows,
 * waits 300 ms unless isPriority is set, and writes results only while its query is still the
 * latest. Construction starts collecting the repository's recent searches.
 */
package ai.moises.engine.searchtasksengine

import ai.moises.analytics.AnalyticsUtils
import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.model.Task
import ai.moises.data.repository.searchrepository.SearchRepositoryImpl
import ai.moises.domain.interactor.getupdatedtasksinteractor.GetUpdatedTasksInteractorImpl
import ai.moises.ui.songslist.TaskItem
import ai.moises.exception.NoResultsException
import ai.moises.extension.collectUntil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * This is the debounce for non-priority searches: a term is fetched only if no newer term cancels
 * its job during this wait.
 */
private const val SEARCH_TERM_DELAY_MS = 300L

internal class SearchTasksEngine(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val searchRepository: SearchRepositoryImpl,
    private val searchHistoryUseCase: GetUpdatedTasksInteractorImpl
) {

    /**
     * Null until the first search. The job sets StoppedSession when it starts, DataFailed on an
     * error or an empty result, and emitSuccess sets DataLoaded.
     */
    val searchStatus = MutableStateFlow<SessionState?>(null)
    val searchResults = MutableStateFlow<List<Task>>(emptyList())

    /**
     * Only the latest job is held. Every query that is not skipped cancels it, even a blank one,
     * which starts no new job.
     */
    private var searchJob: Job? = null
    /**
     * Compared ignoring case, both to skip repeated queries and to drop results that arrive after
     * a newer query.
     */
    private var lastSearchQuery: String? = null

    /** A search the screen asked for: its query and page (0 is the first). */
    data class SearchState(val query: String, val page: Int)

    /** The last search asked for; a blank query stands for the empty search. */
    val searchStateFlow = MutableStateFlow(SearchState("", 0))

    // The names the search screen and its collectors read this engine's state under.
    val tasksState get() = searchStatus
    val tasks get() = searchResults
    val searchQuery get() = lastSearchQuery
    val searchFilter get() = lastSearchQuery
    val pagingSource get() = this
    val resultsSource get() = this
    val taskSource get() = this

    /** The task items of the results, with their download states. */
    fun pageFlow(): Flow<List<TaskItem>>? = searchHistoryUseCase(searchResults)

    fun getTasks(filter: String?): Flow<List<TaskItem>> = searchHistoryUseCase(searchResults)

    /** The results as they come; an empty list (none yet) is not emitted. */
    fun getResults(query: String?): Flow<List<Task>> = searchResults.filter { it.isNotEmpty() }

    /** Ends the empty search with the items shown for it. */
    fun emitSuccess(items: List<TaskItem>?) {
        searchStatus.value = DataLoaded(items)
    }

    /**
     * Declared after all properties, so they are initialised before the listener coroutine is
     * launched.
     */
    init {
        setupSearchStateListener()
    }

    fun searchTerm(query: String, isPriority: Boolean) {
        coroutineScope.launch {
            val trimmed = query.trim()

            // If same query, check if there are already results — skip re-search
            if (trimmed.equals(lastSearchQuery, ignoreCase = true)) {
                // For example, "Rock " after "rock" trims to a case-insensitive match, and if the
                // current results already yield items, nothing is redone.
                val existingResults = searchHistoryUseCase(searchResults).first()
                if (!existingResults.isNullOrEmpty()) return@launch
            }

            searchJob?.cancel()
            lastSearchQuery = trimmed
            searchStateFlow.value = SearchState(trimmed, 0)
            // A blank query only records the state. The old job is already cancelled, and status
            // and results keep their last values.
            if (trimmed.isBlank()) return@launch
            searchJob = coroutineScope.launch(dispatcher) {
                // Set before the delay, so results from the previous query are cleared at once.
                searchStatus.value = StoppedSession
                searchResults.value = emptyList()
                if (!isPriority) {
                    delay(SEARCH_TERM_DELAY_MS)
                }
                (searchRepository.searchTasks(trimmed) as Flow<List<Task>>)
                    .catch { exception ->
                        searchStatus.value =
                            DataFailed(exception as? Exception ?: Exception(exception))
                        exception?.let { AnalyticsUtils.logThrowable("getInstance(...)", it) }
                    }
                    .collectUntil(
                        predicate = { it.isEmpty() }
                    ) { tasks ->
                        if (trimmed.equals(lastSearchQuery, ignoreCase = true)) {
                            // Results apply only if this job's query is still the last one asked
                            // for. An empty list is reported as NoResultsException, and the
                            // results stay cleared.
                            if (tasks.isEmpty()) {
                                searchStatus.value = DataFailed(NoResultsException())
                            } else {
                                searchResults.value = tasks
                            }
                        }
                    }
            }
        }
    }

    /**
     * Collects the repository's recent searches, passing this engine to DispatchCollector, until
     * the flow ends or coroutineScope is cancelled.
     */
    private fun setupSearchStateListener() {
        coroutineScope.launch {
            searchRepository.recentSearchesFlow
                .collect(DispatchCollector(this@SearchTasksEngine, 4))
        }
    }
}
