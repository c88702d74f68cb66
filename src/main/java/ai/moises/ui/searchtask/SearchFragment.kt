/*
 * Runs a search screen for songs. The layout is inflated and its required views are bound by hand
 * into viewBinding, which must be set in onCreateView before onViewCreated or any helper here
 * reads it. When arguments carry a start rectangle, the search bar first sits where that rectangle
 * was on screen, and it takes focus once the motion layout transition ends. Typed queries go to
 * the view model's search engine, and the view model's search state picks which single child of
 * the results container is shown. Back presses are caught only between onResume and onPause and go
 * to doClose, which resets the motion layout and then pops this fragment off the back stack.
 */
package ai.moises.ui.searchtask

import ai.moises.R
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.model.Task
import ai.moises.data.model.TaskStatus
import ai.moises.download.TracksDownloadManagerImpl
import ai.moises.extension.addTransitionListener
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.getBottomInset
import ai.moises.extension.childFragmentManagerOrNull
import ai.moises.extension.childrenList
import ai.moises.extension.forEachConstraintSet
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.extension.showKeyboard
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.MainActivity
import ai.moises.ui.NoResultsMessage
import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.common.SearchBarView
import ai.moises.ui.common.SpacingItemDecoration
import ai.moises.ui.common.WarningMessageView
import ai.moises.ui.common.tasksloadinglist.TasksLoadingListView
import ai.moises.ui.deleteaccountdetailreason.DelegatingTextWatcher
import ai.moises.ui.home.adapters.TasksAdapter
import ai.moises.ui.playlist.addsongtoplaylist.EditorActionHandler
import ai.moises.ui.songslist.TaskItem
import ai.moises.utils.ConnectivityError
import ai.moises.databinding.FragmentSearchBinding
import app.tasks.TaskRunner
import viewutil.ViewLookup

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.SimpleItemAnimator

import com.airbnb.lottie.LottieAnimationView

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

class SearchFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Wraps the host context for Hilt; it is set once by initContextIfNeeded and returned by
     * getContext.
     */
    var injectedContext: ContextWrapper? = null

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the base
     * context; getContext uses it to decide whether to return null.
     */
    var isContextRtl = false

    @Volatile
    var componentManager: FragmentComponentManager? = null

    lateinit var viewBinding: FragmentSearchBinding

    val componentManagerLock = Any()

    /**
     * Makes the component check run at most once, even when both onAttach overloads run for the
     * same attach.
     */
    var injected = false

    val viewModel: SearchViewModel by viewModels()

    /**
     * Enabled from creation; onResume adds it to the activity's dispatcher and onPause removes it,
     * so it handles back presses only while this screen is resumed.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            doClose(this@SearchFragment)
        }
    }

    /**
     * Child fragment result keys that trigger FragmentResultHandler and a fresh search in
     * onViewCreated.
     */
    val resultKeys = arrayOf(
        ADD_TO_PLAYLIST,
        DELETE_SONG,
        RENAME_SONG_RESULT,
        OFFLOAD_FROM_DEVICE,
    )

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The injected context is built once, so a second attach is allowed only to the same
        // activity that the existing wrapper already points at.
        Preconditions.checkState(
            injectedContext == null || FragmentComponentManager.findActivity(injectedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initContextIfNeeded()
        if (!injected) {
            injected = true
            // The fragment has no injected members; only the component type is checked.
            generatedComponent() as SearchEntryPoint
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextIfNeeded()
        if (!injected) {
            injected = true
            // The fragment has no injected members; only the component type is checked.
            generatedComponent() as SearchEntryPoint
        }
    }

    @Suppress("MagicNumber")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // missingId always holds the ID of the lookup in progress, so when a lookup yields null
        // and leaves the block early, the exception below names that view. For example, if the
        // cancel button lookup fails, missingId still holds its ID when the block exits.
        val view = inflater.inflate(2131558547, container, false)
        var missingId = 2131361885
        run lookup@{
            val addTrackButton = ViewLookup.findView(2131361885, view) as LottieAnimationView? ?: return@lookup
            missingId = 2131361936
            val background = ViewLookup.findView<View>(2131361936, view) ?: return@lookup
            missingId = 2131361993
            val cancelButton = ViewLookup.findView(2131361993, view) as ScalaUITextView? ?: return@lookup
            missingId = 2131362076
            val warningMessage = ViewLookup.findView(2131362076, view) as WarningMessageView? ?: return@lookup
            missingId = 2131362088
            // The result is discarded, but the view is still required: a null here leaves the
            // block early and ends in the exception.
            ViewLookup.findView(2131362088, view) as FrameLayout? ?: return@lookup
            missingId = 2131362656
            val noResultsMessage = ViewLookup.findView(2131362656, view) as NoResultsMessage? ?: return@lookup
            missingId = 2131362816
            val recentSearchesList =
                ViewLookup.findView(2131362816, view) as BottomFadeRecyclerView? ?: return@lookup
            missingId = 2131362867
            val search = ViewLookup.findView(2131362867, view) as SearchBarView? ?: return@lookup
            missingId = 2131362875
            val searchError = ViewLookup.findView(2131362875, view) as WarningMessageView? ?: return@lookup
            missingId = 2131362880
            val searchResultContainer =
                ViewLookup.findView(2131362880, view) as ConstraintLayout? ?: return@lookup
            missingId = 2131363063
            val tasksLoadingList = ViewLookup.findView(2131363063, view) as TasksLoadingListView? ?: return@lookup
            missingId = 2131363064
            val searchResultList =
                ViewLookup.findView(2131363064, view) as BottomFadeRecyclerView? ?: return@lookup
            // The root must be a MotionLayout; the cast throws otherwise, and doClose and
            // onViewCreated depend on it.
            val root = view as MotionLayout
            viewBinding = FragmentSearchBinding(
                root,
                addTrackButton,
                background,
                cancelButton,
                warningMessage,
                noResultsMessage,
                recentSearchesList,
                search,
                searchError,
                searchResultContainer,
                tasksLoadingList,
                searchResultList,
            )
            return root
        }
        // Reached only when a lookup left the block early, because the successful path returns
        // from inside it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Every view inflated for this fragment gets a Hilt context wrapper instead of the plain
        // host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onPause() {
        // Removed before super.onPause so a back press during the pause is not sent to doClose,
        // which would do nothing anyway unless the fragment is resumed.
        backPressedCallback.remove()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null) {
            // Adjust resize, with the keyboard hidden by default.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        // Added after the soft input mode is set; each resume adds the callback again, matching
        // the remove in onPause.
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    @Suppress("MagicNumber", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Positions the search bar in the REG_cs constraint set where the rectangle lies on
        // screen. The top margin subtracts the root's top padding, and the right margin is
        // measured from the screen edge: with a screen width of 1080 and rect.right of 1064, the
        // right margin is 16. The !! throws if the layout has no such set.
        arguments?.getParcelable<RectF>(ARG_START_POSITION)?.let { rect ->
            viewBinding.rootView.getConstraintSet(R.id.REG_cs)!!.apply {
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                setMargin(
                    viewBinding.searchBar.id,
                    TOP_PADDING,
                    rect.top.toInt() - viewBinding.rootView.paddingTop,
                )
                setMargin(viewBinding.searchBar.id, LEFT_PADDING, rect.left.toInt())
                setMargin(viewBinding.searchBar.id, RIGHT_PADDING, screenWidth - rect.right.toInt())
                // Every other child starts fully transparent in this set, so only the search bar
                // is visible at the start of the transition.
                viewBinding.rootView.childrenList().forEach {
                    if (it.id != viewBinding.searchBar.id) {
                        getConstraint(it.id).propertySet.alpha = 0f
                    }
                }
            }
            // Focus is requested only once the transition completes, after the bar has moved.
            viewBinding.rootView.addTransitionListener({
                viewBinding.searchBar.requestFocus()
            })
        }
        // When a child screen reports a result for one of resultKeys, its action runs and the
        // current query is resubmitted. Nothing happens unless the bundle carries a Task under "TASK_ID".
        childFragmentManagerOrNull()?.let { fragmentManager ->
            registerFragmentResultListeners(fragmentManager, resultKeys) { key, bundle ->
                FragmentResultHandler(this)(key, bundle)
                bundle.withTaskFromBundle {
                    submitSearchQuery()
                }
            }
        }
        // Runs this TaskRunner on the view's message queue 100 ms later, and only if the view
        // already exists.
        this.view?.postDelayed(TaskRunner(this, 18), 100L)

        viewBinding.recentSearchesList.adapter = RecentSearchAdapter(SearchFragmentHolder(this))
        viewBinding.recentSearchesList.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.size_m1),
                resources.getString(R.string.orientation_vertical),
            ),
        )

        viewModel.recentSearchesView.observe(viewLifecycleOwner) { recentSearches ->
            (viewBinding.recentSearchesList.adapter as? RecentSearchAdapter)?.differ?.submitList(recentSearches)
        }

        viewBinding.cancelButton.setOnClickListener(
            SearchClickListener(viewBinding.cancelButton, this),
        )

        viewBinding.searchResultList.adapter = TasksAdapter(SearchTaskItemListener(this), false)
        // The observer is registered right after the adapter is created, so it sees every list
        // that is submitted later.
        getSearchAdapter()?.registerAdapterDataObserver(SimpleCurrentObserver(this))
        (viewBinding.searchResultList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        viewBinding.searchResultList.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.size_m1),
                resources.getString(R.string.orientation_vertical),
            ),
        )
        // Adds the bottom window inset to the list's own bottom padding so the last rows can
        // scroll clear of system bars; the recent searches list below does the same.
        viewBinding.searchResultContainer.applyPaddingAndMarginListener { _, insets, padding, _ ->
            viewBinding.searchResultList.setPadding(padding.left, padding.top, padding.right, padding.bottom + insets.getBottomInset())
        }
        viewBinding.recentSearchesList.applyPaddingAndMarginListener { _, insets, padding, _ ->
            viewBinding.recentSearchesList.setPadding(padding.left, padding.top, padding.right, padding.bottom + insets.getBottomInset())
        }
        viewBinding.searchBar.showKeyboard()
        viewBinding.searchBar.setSearchButtonClickListener { submitSearchQuery() }
        viewBinding.searchBar.setClearSearchButtonClickListener { viewBinding.searchBar.setText(null) }
        val engine = viewModel.searchTasksEngine
        // Each emission for the engine's current query shows the results list and hides the
        // container's other children, whatever the emitted value is.
        engine.resultsSource.getResults(engine.searchQuery).asLiveData()
            .observe(viewLifecycleOwner) {
                setVisibleChildIds(viewBinding.searchResultList.id)
            }
        viewBinding.searchBar.setOnEditorActionListener(EditorActionHandler(this, 1))
        viewBinding.searchBar.addTextChangedListener(DelegatingTextWatcher(this, 5))
        // pagedResults may be null, in which case nothing is observed; each emission redraws the
        // whole adapter.
        viewModel.pagedResults?.observe(viewLifecycleOwner) {
            getSearchAdapter()?.notifyDataSetChanged()
        }
        viewModel.selectedTask.observe(viewLifecycleOwner, SelectedTaskObserver(this))
        // Opens the song once its download finishes.
        viewModel.trackRepository.getDownloadFlow().asLiveData().observe(viewLifecycleOwner, TasksDownloadStatesObserver(this)::invoke)
        viewModel.searchResultsView.observe(viewLifecycleOwner) { tasks ->
            getSearchAdapter()?.submitList(tasks)
        }
        // Any state outside these four leaves visibility unchanged. The Initial state changes
        // constraint set alpha rather than child visibility.
        viewModel.searchStateView.observe(viewLifecycleOwner) { displayState ->
            when (displayState) {
                is DisplaySearchState.Initial -> hideRecentSearches()
                is DisplaySearchState.NoResult -> setVisibleChildIds(viewBinding.noResultsMessage.id)
                is DisplaySearchState.ShowResult -> setVisibleChildIds(viewBinding.searchResultList.id)
                is DisplaySearchState.Error -> setVisibleChildIds(viewBinding.searchError.id)
                else -> Unit
            }
        }
        // Each deletion resource is passed straight back to the view model to update its delete
        // state.
        viewModel.deletionState.observe(viewLifecycleOwner) { resource ->
            viewModel.updateDeleteState(resource)
        }
        viewBinding.searchError.setActionButtonListener(RetrySearchButtonListener(this))
        // With the flag on, the add track button is hidden and the no results action opens
        // MainActivity, skipped when there is no context. With it off, the add track button is
        // wired up and the no results link closes this screen instead.
        if (viewModel.newPlusButtonFlow) {
            viewBinding.addTrackButton.isVisible = false
            viewBinding.noResultsMessage.setVisibilityDescription(false)
            viewBinding.noResultsMessage.setActionButtonListener { context?.let { MainActivity.launch(it) } }
        } else {
            viewBinding.addTrackButton.setOnClickListener(
                AddTrackButtonAction(this),
            )
            viewBinding.noResultsMessage.setVisibilityActionButton(false)
            viewBinding.noResultsMessage.setClickableTextListener { doClose(this) }
        }

        viewModel.offloadState
            .observe(viewLifecycleOwner) { taskItem ->
                OffloadStateObserver(this)(taskItem)
            }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking creates the manager once; the second null check inside the lock
        // stops two threads that both saw null from each making one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Hilt's factory wraps the default one, so viewModels() above gets a Hilt-built
     * SearchViewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun hideKeyboard() {
        context?.hideKeyboardAndClearFocus(viewBinding.rootView)
    }

    fun getMainActivity(): MainActivity? = activity as? MainActivity

    /** True while the tracks of a selected song are being fetched. */
    fun isLoadingTracks(): Boolean = viewModel.fetchTracksJob?.isActive == true

    /**
     * Fetches the tracks of the selected task.
     */
    fun fetchTaskTracks(taskItem: TaskItem) {
        try {
            viewModel.selectedSong = taskItem
            viewModel.fetchTracks(taskItem)
        } catch (err: ConnectivityError) {
            // A ConnectivityError shows the no connection message only when hosted by
            // MainActivity, but it is logged to analytics in every case.
            if (getMainActivity() != null) {
                getMainActivity()?.showNoConnectionMessage()
            }
            AnalyticsManager.instance.register(ExceptionEvent("SearchFragment.getTaskTracks", err))
        }
    }

    override fun getContext(): Context? {
        // Returns null only when the fragment has no base context and the stored flag is false;
        // otherwise it returns the wrapper, built on first use.
        if (super.getContext() == null && !isContextRtl) {
            return null
        }
        initContextIfNeeded()
        return injectedContext
    }

    /**
     * Returns null when the results list holds an adapter of another type, so callers use ?. to
     * skip their work.
     */
    fun getSearchAdapter(): TasksAdapter? = viewBinding.searchResultList.adapter as? TasksAdapter

    fun hideRecentSearches() {
        // Sets alpha to 0 in every constraint set so the recent searches list stays hidden in any
        // state the motion layout moves to.
        viewBinding.rootView.forEachConstraintSet { constraintSet ->
            constraintSet.getConstraint(viewBinding.recentSearchesList.id).propertySet.alpha = 0f
        }
    }

    fun initContextIfNeeded() {
        if (injectedContext == null) {
            // Built only once, so later calls keep the first wrapper even if the base context
            // changes.
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isContextRtl = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Searches for the text currently typed in the search bar.
     */
    fun submitSearchQuery() {
        // A null text skips the search; an empty string is still passed to the engine.
        viewBinding.searchBar.text?.toString()?.let { query ->
            viewModel.searchTasksEngine.searchTerm(query, true)
        }
    }

    /**
     * Each child of the results container is visible only if its ID is listed. For example,
     * setVisibleChildIds(noResultsMessage.id) shows only that view, and a call with no IDs hides
     * every child.
     */
    fun setVisibleChildIds(vararg visibleIds: Int) {
        viewBinding.searchResultContainer.childrenList().forEach { child ->
            child.isVisible = visibleIds.contains(child.id)
        }
    }

    companion object {
        const val ARG_START_POSITION = "ARG_START_POSITION"
        const val ADD_TO_PLAYLIST = "ADD_TO_PLAYLIST"
        const val DELETE_SONG = "DELETE_SONG"
        const val RENAME_SONG_RESULT = "RENAME_SONG_RESULT"
        private const val OFFLOAD_FROM_DEVICE = "OFFLOAD_FROM_DEVICE"

        /**
         * These are the ConstraintSet sides given to setMargin when the search bar is positioned
         * from the start rectangle.
         */
        private const val TOP_PADDING = ConstraintSet.TOP
        private const val LEFT_PADDING = ConstraintSet.START
        private const val RIGHT_PADDING = ConstraintSet.END

        @JvmStatic
        fun doClose(fragment: SearchFragment) {
            // Does nothing unless the fragment is both added and resumed, so repeated back or
            // cancel presses after pausing are ignored.
            if (fragment.isAdded && fragment.isResumed) {
                val search = fragment.viewBinding.searchBar
                search.setText(null)
                search.clearFocus()
                fragment.hideKeyboard()
                val motionLayout = fragment.viewBinding.rootView
                // The listener is attached before progress is reset, so it is in place when the
                // transition reports completion and the back stack is popped.
                motionLayout.addTransitionListener(
                    completion = {
                        fragment.parentFragmentManager.popBackStack()
                    },
                )
                motionLayout.progress = 0f
            }
        }

        @JvmStatic
        fun handleTaskStatus(fragment: SearchFragment, taskItem: TaskItem) {
            // The flag is set for every status, including ones that lead to no action below.
            fragment.viewModel.flagSongAddedToPlaylist = true
            when (taskItem.status) {
                // Only SUCCESS fetches tracks; FAILED cancels downloads, and every other status
                // does nothing more.
                TaskStatus.SUCCESS -> fragment.fetchTaskTracks(taskItem)
                TaskStatus.FAILED -> {
                    val taskId = taskItem.id
                    if (taskId != null) {
                        // The cast needs the remote data source to be a TracksDownloadManagerImpl
                        // and throws otherwise; a task without an ID skips this.
                        val downloadManager = fragment.viewModel.trackRepository
                            .remoteDataSource.value as TracksDownloadManagerImpl
                        // Both downloaders are told to cancel, so no download for this task is
                        // left running in either one.
                        downloadManager.primaryTrackDownloader.cancelTrackDownload(taskId)
                        downloadManager.secondaryTrackDownloader.cancelTrackDownload(taskId)
                    }
                }
                else -> Unit
            }
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun Bundle.withTaskFromBundle(function: (Task) -> Unit) {
            // The Task is read from the TASK_ID key; when that key is absent or null, the callback
            // is never run.
            val task: Task? = this.getParcelable("TASK_ID")
            if (task != null) {
                function(task)
            }
        }
    }
}
