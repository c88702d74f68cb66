/*
 * Shows a searchable dialog list of tasks that can be added to a playlist, and reflects the view
 * model's loading, empty and error states. The view binding is set in onCreateView before
 * onViewCreated uses it. onViewCreated copies the playlist argument into the view model, builds
 * the adapter from that playlist, and wires every search entry point through performSearch into
 * viewModel.searchTerm. LiveData from the view model drives the list content and the visibility of
 * the loading, no-results and connection-error views. When the dialog closes, a fragment result is
 * posted only if the view model reports changes.
 */
package ai.moises.ui.playlist.addsongtoplaylist

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.analytics.TaskEvent
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.databinding.FragmentAddSongToPlaylistBinding
import ai.moises.domain.model.Playlist
import ai.moises.exception.EmptyPageListException
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.ui.MainActivity
import ai.moises.ui.common.DrawableItemDecoration
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels

@Suppress("TooManyFunctions", "PrivatePropertyName", "UndocumentedPublicClass")
class AddSongToPlaylistFragment : AddSongToPlaylistFragmentBase() {

    private companion object {
        const val EXTRA_PLAYLIST = "playlist"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater property rather than the inflater
        // parameter, then marks the view as inflated for code that reads isViewInflated.
        viewBinding = FragmentAddSongToPlaylistBinding.inflate(layoutInflater, container, false)
        isViewInflated = true
        return viewBinding.root
    }

    /**
     * lateinit, so reading it before onCreateView runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: FragmentAddSongToPlaylistBinding
    /** Set once the view is inflated. */
    internal var isViewInflated = false
    internal val viewModel by viewModels<AddSongToPlaylistViewModel>()
    /**
     * Stays null until onViewCreated creates it, so the state checks below treat a null adapter as
     * having no list.
     */
    private var adapter: AddSongToPlaylistAdapter? = null

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getParcelable<Playlist>(EXTRA_PLAYLIST)?.also {
            viewModel.playlist = it
        }

        // Marks the title as an accessibility heading so screen readers announce it as one.
        ViewCompat.setAccessibilityDelegate(
            viewBinding.addSongTitle,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isHeading = true
                }
            },
        )

        viewModel.networkState.observe(viewLifecycleOwner) {
            when (it) {
                StoppedSession -> {
                    // The spinner shows only while nothing is listed. If adapter is null, null ==
                    // 0 is false, so the spinner stays hidden.
                    viewBinding.tasksLoadingList.isVisible = adapter?.itemCount == 0
                    viewBinding.noResultsMessage.isVisible = false
                    viewBinding.connectionErrorMessage.isVisible = false
                }
                PausedSession -> {
                    viewBinding.tasksLoadingList.isVisible = false
                    viewBinding.noResultsMessage.isVisible = false
                    viewBinding.connectionErrorMessage.isVisible = false
                }
                is DataFailed -> {
                    viewBinding.tasksLoadingList.isVisible = false
                    // An empty-page failure means the search found nothing. The no-results view,
                    // with the current query, appears only when an adapter exists and its list is
                    // empty.
                    if (it.exception is EmptyPageListException) {
                        if (adapter != null && (adapter?.currentList?.count() ?: 0) == 0) {
                            viewBinding.noResultsMessage.isVisible = true
                            viewBinding.connectionErrorMessage.isVisible = false
                            viewBinding.search.text?.let { text ->
                                viewBinding.noResultsMessage.setQuery(text.toString())
                            }
                        }
                    } else {
                        // Any other failure clears the query and cancels the running tasks job, so
                        // a later search starts fresh. The error view replaces the list only if
                        // nothing is listed, and the exception is logged in both cases.
                        viewModel.searchQuery = null
                        viewModel.tasksJob?.cancel()
                        viewModel.tasksJob = null
                        if (adapter != null && (adapter?.currentList?.count() ?: 0) == 0) {
                            viewBinding.noResultsMessage.isVisible = false
                            viewBinding.connectionErrorMessage.isVisible = true
                        }
                        AnalyticsUtils.logException("getInstance(...)", it.exception)
                    }
                }
                else -> {}
            }
        }

        adapter = AddSongToPlaylistAdapter(viewModel.playlist, AddSongToPlaylistFragmentHolder(this))
        viewBinding.addSongsPlaylistRecyclerView.apply {
            ContextCompat.getDrawable(context, R.drawable.scala_custom_border_top)
                ?.let {
                    addItemDecoration(
                        DrawableItemDecoration(
                            drawable = it,
                            isScrollDisabled = false,
                        ),
                    )
                }
        }
        viewBinding.addSongsPlaylistRecyclerView.adapter = adapter
        // filteredTasks and tasks both feed the same adapter, so the list shows whichever source
        // emitted last.
        adapter?.also { currentAdapter ->
            viewModel.filteredTasks.observe(viewLifecycleOwner) { tasks ->
                currentAdapter.submitList(tasks)
            }
        }

        adapter?.also { currentAdapter ->
            viewModel.tasks.observe(viewLifecycleOwner) { tasks ->
                currentAdapter.submitList(tasks)
            }
        }

        viewBinding.search.setSearchButtonClickListener {
            dismissKeyboard()
            searchCurrentText()
        }
        viewBinding.search.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dismissKeyboard()
            }
        }
        viewBinding.search.setClearSearchButtonClickListener {
            viewBinding.search.setText(null)
            searchCurrentText()
        }
        // Returning true consumes the IME search action. Returning false leaves every other action
        // to default handling.
        viewBinding.search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dismissKeyboard()
                searchCurrentText()
                return@setOnEditorActionListener true
            }
            false
        }
        // Typing passes forceSearch = false, while the search button, clear button, IME action and
        // retry all pass true. The view model decides what that flag changes.
        viewBinding.search.doAfterTextChanged { editable ->
            performSearch(
                newQuery = editable?.toString().orEmpty(),
                forceSearch = false,
            )
        }

        viewBinding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Closes this dialog and, only when hosted by MainActivity, opens the upload screen tagged
        // with the playlist source and this playlist's id.
        viewBinding.noResultsMessage.setActionButtonListener {
            dismiss()
            (activity as? MainActivity)?.openUploadScreen(
                uploadSource = TaskEvent.UploadSource.Playlist,
                playlistId = viewModel.playlist.id,
            )
        }

        // Retry repeats the current text as a forced search.
        viewBinding.connectionErrorMessage.setActionButtonListener {
            searchCurrentText()
        }
        viewBinding.closeAddSong.setOnClickListener {
            dismiss()
        }

        // Every emission shows the same connect-and-retry message, whatever value was emitted.
        viewModel.error.observe(viewLifecycleOwner) {
            (activity as? MainActivity)?.showMessage(
                textRes = R.string.internet_connect_and_retry,
            )
        }
    }

    /**
     * Posts an empty bundle under this key only when the view model has changes, so listeners
     * refresh only after songs were actually added.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (viewModel.hasChanges) {
            getFragmentManagerOrNull()?.setFragmentResult(
                "ADDED_SONG_TO_PLAYLIST_RESULT",
                bundleOf(),
            )
        }
    }

    /**
     * Does nothing once the fragment is detached and context is null.
     */
    internal fun dismissKeyboard() {
        context?.let { safeContext ->
            safeContext.hideKeyboardAndClearFocus(viewBinding.root)
        }
    }

    /**
     * A null text field skips the search entirely, while an empty string is still searched.
     */
    internal fun searchCurrentText() {
        viewBinding.search.text?.let {
            performSearch(
                newQuery = it.toString(),
                forceSearch = true,
            )
        }
    }

    /**
     * The single path by which every search trigger reaches the view model.
     */
    private fun performSearch(
        newQuery: String,
        forceSearch: Boolean,
    ) {
        viewModel.searchTerm(newQuery, forceSearch)
    }
}
