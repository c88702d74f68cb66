/*
 * Shows a song's sections in a horizontal RecyclerView driven by a SectionViewModel. At init it
 * observes three view model states: the sections list, the focused position (which it
 * smooth-scrolls to) and whether a section is focused (which fires the locked-position listener).
 * The first non-empty list installs a ConcatAdapter of section cells plus an edit cell.
 * clearSections swaps in a loading adapter until the next non-empty list restores that setup. Taps
 * and long presses from the adapters are passed to listeners the host registers, and playback,
 * seek and section updates go through the view model.
 */
package ai.moises.ui.common.mixersongsections

import ai.moises.ui.common.mixersongsections.data.Section
import ai.moises.extension.isPositionVisible
import ai.moises.extension.viewModels
import ai.moises.extension.whenLifecycleReady
import ai.moises.ui.common.mixersongsections.adapter.CenterSnapHelper
import ai.moises.ui.common.mixersongsections.adapter.SongSectionsAdapter
import ai.moises.ui.common.mixersongsections.adapter.SongSectionsEditAdapter
import ai.moises.ui.common.mixersongsections.adapter.SongSectionsLayoutManager
import ai.moises.ui.common.mixersongsections.adapter.SongSectionsLoadingAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ai.moises.databinding.ViewSongSectionsBinding
import androidx.recyclerview.widget.ConcatAdapter
@Suppress("TooManyFunctions")
class SongSectionsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout is already a child of this view.
     */
    private val binding = ViewSongSectionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Nullable, and every use goes through a safe call, so view model work is skipped when none is
     * available.
     */
    internal val viewModel: SectionViewModel? by viewModels()
    private val sectionsAdapter: SongSectionsAdapter by lazy {
        SongSectionsAdapter(::onSectionClicked, ::onLockedSectionClicked, ::onSectionLongPressed)
    }
    private val songSectionsEditAdapter: SongSectionsEditAdapter by lazy {
        SongSectionsEditAdapter(::onEditSectionClicked)
    }

    /**
     * These listeners default to no-ops so the adapters can invoke them before the host registers
     * its own.
     */
    private var onClickEditSectionListener: () -> Unit = {}
    private var onClickLockedSectionListener: () -> Unit = {}
    private var onClickSectionListener: (Int) -> Unit = {}
    private var onLongPressSectionListener: (Long, String) -> Unit = { _, _ -> }
    private var onLockedPositionReached: () -> Unit = {}

    init {
        whenLifecycleReady {
            // runCatching discards any exception thrown while the observer is being registered.
            runCatching {
                viewModel?.sectionsState?.observe(it) { sections ->
                    if (sections.isNotEmpty() && binding.recyclerView.adapter !is ConcatAdapter) {
                        setupRecyclerView()
                        sectionsAdapter.submitList(sections)
                        updateEditEnabled()
                    } else {
                        sectionsAdapter.submitList(sections)
                    }
                }
            }
        }

        whenLifecycleReady {
            viewModel?.focusedPositionState?.observe(it) { position ->
                binding.recyclerView.apply {
                    // Autoscroll is turned back on only when the target cell is already on screen.
                    // The scroll itself happens in every case.
                    if (isPositionVisible(position)) {
                        viewModel?.apply {
                            if (!autoscrollEnabled) {
                                autoscrollEnabled = true
                            }
                        }
                    }
                    // Posting delays the scroll until the current layout pass has finished.
                    post {
                        smoothScrollToPosition(position)
                    }
                }
            }
        }

        binding.recyclerView.addOnScrollListener(SongSectionsScrollListener(this))

        whenLifecycleReady {
            viewModel?.hasFocusedSectionState?.observe(it) { hasFocusedSection ->
                if (hasFocusedSection) {
                    onLockedPositionReached()
                }
            }
        }

        clipChildren = false
        clipToPadding = false
    }

    fun setCurrentPlayingTime(timePosition: Long) {
        viewModel?.let { updateCurrentTimePosition(it, timePosition) }
    }

    fun setCurrentSeekingPosition(seekPosition: Long) {
        viewModel?.let { updateSeekingPosition(it, seekPosition) }
    }

    fun setIsEditButtonEnabled(isEnabled: Boolean) {
        // Runs on the next frame, and the edit cell is rebound only when the flag actually
        // changes.
        binding.recyclerView.post {
            val editAdapter = songSectionsEditAdapter
            val changed = editAdapter.isEditButtonEnabled != isEnabled
            editAdapter.isEditButtonEnabled = isEnabled
            if (changed) {
                editAdapter.notifyDataSetChanged()
            }
        }
    }

    fun setOnClickEditSectionsListener(block: () -> Unit) {
        onClickEditSectionListener = block
    }

    fun setOnClickLockedSectionListener(block: () -> Unit) {
        onClickLockedSectionListener = block
    }

    fun setOnClickSectionListener(block: (sectionPosition: Int) -> Unit) {
        onClickSectionListener = block
    }

    fun setOnLockedPositionReachedListener(listener: () -> Unit) {
        onLockedPositionReached = listener
    }

    fun setOnSectionLongPressed(block: (audioDuration: Long, sectionId: String) -> Unit) {
        onLongPressSectionListener = block
    }

    fun stopSeeking() {
        viewModel?.let { onStopSeek(it) }
    }

    fun resetPlayback() {
        viewModel?.let { reset(it) }
        // Jumps back to the first section without animation.
        binding.recyclerView.scrollToPosition(0)
    }

    fun resetSectionState() {
        viewModel?.cancelAutoscroll()
        viewModel?.apply {
            cancelAutoscroll()
            // Clears the focused position before recomputing it from the current sections.
            focusedPosition = -1
            if (!autoscrollEnabled) {
                autoscrollEnabled = true
            }
            updateCurrentFocusedPosition(sections)
        }
    }

    fun clearSections() {
        binding.recyclerView.apply {
            // The guard makes a second clearSections a no-op while the loading adapter is already
            // shown.
            if (adapter !is SongSectionsLoadingAdapter) {
                // Sends an empty, non-playing list through the view model so its state is cleared
                // too.
                setSections(emptyList(), false)
                sectionsAdapter.submitList(null)
                val editAdapter = songSectionsEditAdapter
                val wasEditEnabled = editAdapter.isEditEnabled
                editAdapter.isEditEnabled = false
                if (wasEditEnabled) {
                    editAdapter.notifyDataSetChanged()
                }
                adapter = SongSectionsLoadingAdapter()
                // The loading placeholders use a plain horizontal layout. setupRecyclerView later
                // replaces it with SongSectionsLayoutManager.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    fun setSections(sections: List<Section>, isPlaying: Boolean) {
        viewModel?.apply {
            this.isPlaying = isPlaying
            // Before the sections are stored, they are adjusted for the view model's current
            // playbackPositionMs.
            setSections(updateSectionsForPosition(sections, playbackPositionMs))
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Sections come first, so the edit cell is always the last item.
            adapter = ConcatAdapter(sectionsAdapter, songSectionsEditAdapter)
            context.let {
                layoutManager = SongSectionsLayoutManager(it)
            }
            val snapHelper = CenterSnapHelper(0)
            // A snap helper can only be attached while no fling listener is set
            if (onFlingListener == null) {
                snapHelper.attachToRecyclerView(this)
            }
            // With no item animator, frequent list updates do not play change animations.
            itemAnimator = null
            // Tells RecyclerView that adapter changes never change the view's own size, which lets
            // it skip extra layout passes.
            setHasFixedSize(true)
        }
    }

    /** The host's editing state: the edit cell re-reads whether editing is enabled from the view model. */
    fun setEditing(isEditing: Boolean) = updateEditEnabled()

    private fun updateEditEnabled() {
        val editAdapter = songSectionsEditAdapter
        // A null view model counts as editing disabled.
        val isEnabled = viewModel?.isEditSectionsEnabled() == true
        val changed = editAdapter.isEditEnabled != isEnabled
        editAdapter.isEditEnabled = isEnabled
        if (changed) {
            editAdapter.notifyDataSetChanged()
        }
    }

    private fun onEditSectionClicked() {
        onClickEditSectionListener.invoke()
    }

    private fun onLockedSectionClicked() {
        onClickLockedSectionListener.invoke()
    }

    private fun onSectionClicked(sectionPosition: Int) {
        onClickSectionListener.invoke(sectionPosition)
    }

    private fun onSectionLongPressed(audioDuration: Long, sectionId: String) {
        // Long presses are ignored unless editing sections is enabled.
        if (viewModel?.isEditSectionsEnabled() == true) {
            onLongPressSectionListener.invoke(audioDuration, sectionId)
        }
    }
}
