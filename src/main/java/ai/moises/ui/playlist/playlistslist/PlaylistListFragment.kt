/*
 * Shows the user's playlists in a RecyclerView and, for each load state observed from the view
 * model, switches between the list, an empty-state container, a retry layout and progress
 * indicators. Resume, swipe-to-refresh, the retry button, refreshChildren and the results from the
 * create, edit, delete and leave flows all end in refreshPlaylists(true). A second observed stream
 * drives the activity's full-screen loading overlay and an error message for playlist updates.
 * openPlaylist navigates to the details screen, dropping taps that come too soon after a timestamp
 * stored on PermissionHelper.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.analytics.PlaylistEvent
import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.data.DataFailed
import ai.moises.data.StoppedSession
import ai.moises.domain.model.Playlist
import ai.moises.extension.StringUtils
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.getBottomInset
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.MainActivity
import ai.moises.ui.playlist.createplaylist.CreatePlaylistDialogFragment
import ai.moises.utils.InjectableFragment
import ai.moises.utils.PermissionHelper
import ai.moises.utils.SpacingItemDecoration
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import ai.moises.databinding.FragmentPlaylistListBinding

@AndroidEntryPoint
class PlaylistListFragment : ai.moises.ui.PlainHiltFragment(), InjectableFragment {
    /**
     * Assigned in onCreateView, so it is read only after the view exists; reading it earlier
     * throws because it is lateinit.
     */
    internal lateinit var viewBinding: FragmentPlaylistListBinding

    internal val viewModel by viewModels<PlaylistListViewModel>()

    /**
     * Registered on the activity's fragment manager, because showCreatePlaylistDialog shows the
     * create dialog there and its result is delivered to that manager.
     */
    private val createdResultKeys = arrayOf("playlist_created_result")

    /**
     * Registered on the child fragment manager; each result is first passed to
     * PlaylistListResultListener and then the list is reloaded.
     */
    private val editResultKeys = arrayOf(
        "EDIT_PLAYLIST_RESULT",
        "DELETE_PLAYLIST_RESULT",
        "LEFT_PLAYLIST_RESULT",
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        val view = layoutInflater.inflate(
            R.layout.fragment_playlist_list,
            container,
            false
        )

        viewBinding = FragmentPlaylistListBinding.bind(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on other screens appear when the user comes
        // back.
        viewModel.refreshPlaylists(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Reload the list when a playlist is created
        activity?.supportFragmentManager?.let { fragmentManager ->
            createdResultKeys.forEach { key ->
                fragmentManager.setFragmentResultListener(key, viewLifecycleOwner) { _, _ ->
                    viewModel.refreshPlaylists(true)
                }
            }
        }

        // Binding to viewLifecycleOwner removes these listeners when the view is destroyed, so a
        // recreated view does not leave stale callbacks behind.
        getChildFragmentManagerOrNull()?.let { fragmentManager ->
            editResultKeys.forEach { key ->
                fragmentManager.setFragmentResultListener(key, viewLifecycleOwner) { requestKey, result ->
                    PlaylistListResultListener(this).onFragmentResult(requestKey, result)
                    viewModel.refreshPlaylists(true)
                }
            }
        }

        viewBinding.newPlaylistButton.setOnClickListener {
            showCreatePlaylistDialog()
        }

        viewBinding.playlistItemHeaderNewButton.setOnClickListener {
            showCreatePlaylistDialog()
        }

        val extraSpacing = resources.getDimensionPixelSize(R.dimen.playlist_list_item_spacing);
        val adapter = PlaylistsAdapter(
            true,
            PlaylistItemActionListener(this)
        )
        viewBinding.playlistRecyclerView.apply {
            this.adapter = adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(SpacingItemDecoration(extraSpacing))
        }

        viewModel.playlists.observe(
            viewLifecycleOwner,
            { state ->
                val shouldDisplayOptionsView = state.playlists.isEmpty()
                val shouldDisplayRecyclerView = !shouldDisplayOptionsView
                // The singular string is chosen only for exactly one playlist; two playlists give
                // "2 " followed by the capitalized plural string.
                val stringResourceId =
                    if (state.playlists.size == 1) R.string.playlist_header_artists
                    else R.string.playlist_header_artist_plural

                val string = requireContext().getString(stringResourceId)
                val capitalizedString = StringUtils.capitalizeFirst(string)

                val songCount = state.playlists.size

                // With zero playlists the intro line is hidden, though its text is still set.
                viewBinding.introTextView.isVisible = songCount > 0
                viewBinding.introTextView.text = String.format(
                    "%s %s",
                    songCount,
                    capitalizedString
                )

                viewBinding.playlistRecyclerView.apply {
                    (adapter as? PlaylistsAdapter)?.submitList(state.playlists)
                    // The one-pixel nudge happens only while the list is idle, so it never
                    // interrupts a scroll or fling the user is making.
                    if (this.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        smoothScrollBy(0, 1)
                    }
                }

                val networkState = state.networkState
                // StoppedSession is treated as loading. With no playlists, the centered progress
                // bar replaces the swipe container. Otherwise the current list stays visible under
                // the refresh spinner. isEmpty is captured before posting, so the posted block
                // uses this state's value.
                if (networkState == StoppedSession.instance) {
                    val isEmpty = state.playlists.isEmpty()
                    this@PlaylistListFragment.view?.post {
                        if (isEmpty) {
                            viewBinding.emptyViewProgressBar.isVisible = true
                            viewBinding.playlistSwipeRefresh.isVisible = false
                        } else {
                            viewBinding.emptyViewProgressBar.isVisible = false
                            viewBinding.playlistSwipeRefresh.isVisible = true
                        }
                        viewBinding.playlistSwipeRefresh.isRefreshing = true
                    }
                } else {
                    // Any other state stops the spinner, also posted so it runs after the loading
                    // branch's posted block.
                    this@PlaylistListFragment.view?.post { viewBinding.playlistSwipeRefresh.isRefreshing = false }
                }

                // On failure, an empty list shows the retry layout. A non-empty list stays on
                // screen and only a no-connection message appears. The exception is tracked in
                // both cases.
                if (networkState is DataFailed) {
                    if (state.playlists.isEmpty()) {
                        viewBinding.stateLayout.root.isVisible = true
                        viewBinding.playlistEmptyListContainer.isVisible = false
                    } else {
                        getMainActivity()?.let {
                            it.showNoConnectionMessage()
                        }
                    }

                    AnalyticsManager.instance.track(
                        ExceptionEvent(
                            "PlaylistListFragment.playlistsLoadState",
                            networkState.exception,
                        )
                    )
                } else {
                    // Any state other than a failure hides the retry layout and shows either the
                    // list or the empty container.
                    viewBinding.stateLayout.root.isVisible = false
                    viewBinding.playlistSwipeRefresh.isVisible = shouldDisplayRecyclerView
                    viewBinding.playlistEmptyListContainer.isVisible = shouldDisplayOptionsView
                    viewBinding.playlistItemHeaderNewButton.isVisible = shouldDisplayRecyclerView
                }
            }
        )
        // Bottom padding is the initial padding plus the bottom inset, so the last rows clear the
        // system bar. Starting from the initial value keeps repeated inset dispatches from piling
        // up.
        viewBinding.playlistRecyclerView.applyPaddingAndMarginListener { target, windowInsets, initialPadding, _ ->
            target.setPadding(
                target.paddingLeft,
                target.paddingTop,
                target.paddingRight,
                initialPadding.bottom + windowInsets.getBottomInset()
            )
        }

        viewBinding.playlistSwipeRefresh.setOnRefreshListener {
            viewModel.refreshPlaylists(true)
        }

        viewBinding.stateLayout.retryButton.setOnClickListener {
            viewModel.refreshPlaylists(true)
        }

        viewModel.playlistUpdates.observe(
            viewLifecycleOwner,
            { state ->
                when (state) {
                    // StoppedSession shows the activity's loading screen; every other state hides
                    // it, so a failure or success both dismiss it.
                    StoppedSession.instance -> getMainActivity()?.showLoadingScreen()
                    else -> getMainActivity()?.hideLoadingScreen()
                }

                // The message resource is picked by PermissionHelper from the exception; the null
                // second argument is passed as is.
                if (state is DataFailed) {
                    MessageDispatcher.attachView(
                        PermissionHelper.getAuthErrorMessageRes(state.exception),
                        null
                    )
                }
            }
        )

        viewBinding.header.setOnFocusChangeListener(
            PlaylistListFocusListener(viewBinding, this)
        )
    }

    override fun refreshChildren() {
        viewModel.refreshPlaylists(true)
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, which is why every
     * caller uses a safe call.
     */
    fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * For example, a tap at 10,000 ms after one at 9,700 ms gives 300 ms, so it is ignored. The
     * timestamp is still moved to 10,000, so the next tap must wait 500 ms from this ignored one.
     * The timestamp lives on PermissionHelper and is shared with any other code that writes it.
     */
    fun openPlaylist(playlist: Playlist) {
        // Ignores a click that comes less than 500 ms after the previous one
        val useTimeDouble = (SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime) >= 500L
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()

        if (useTimeDouble) {
            findNavController()
                .navigate(
                    PlaylistListFragmentDirections.actionPlaylistListFragmentToPlaylistDetailsFragment(
                        playlist,
                        PlaylistSource.PlaylistTab.value,
                    )
                )
        }
    }

    private fun showCreatePlaylistDialog() {
        // Without an attached activity nothing is shown.
        activity?.let { activity ->
            val dialog = CreatePlaylistDialogFragment()
            // The dialog gets no task and is told it was opened from the playlist tab.
            dialog.arguments = bundleOf(
                "task" to null,
                "SOURCE" to PlaylistSource.PlaylistTab,
            )
            dialog.show(
                activity.supportFragmentManager,
                "ai.moises.ui.playlist.createplaylist.CreatePlaylistDialogFragment"
            )
        }
    }
}
