/*
 * Pairs one untyped value with a kind number that tells callers how to read it. Three constructors
 * fix the kind (12, 19 or 20) for a specific manager, and the fourth takes any value and kind.
 * getRoot treats the value as a root view, and seekTrimPosition treats it as a trim selector
 * fragment. A shared instance can be published through the companion.
 */
package app.util2

import ai.moises.data.database.impl.inmemory.InMemoryDatabase as UploadDatabase
import ai.moises.download.TracksDownloadManager
import ai.moises.ui.common.timeregionselector.TimeRegionInteractionListener
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.utils.FilesManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding as RootBinding

/**
 * Acts as a view binding or as a time-region listener depending on what value holds; each use
 * casts value to the type it needs.
 */
class ObjectHolder : RootBinding, TimeRegionInteractionListener {
    val kind: Int
    var value: Any? = null

    constructor(uploadDatabase: UploadDatabase) {
        kind = 12
        value = uploadDatabase
    }

    constructor(tracksDownloadManager: TracksDownloadManager) {
        kind = 19
        value = tracksDownloadManager
    }

    internal constructor(filesManager: FilesManager) {
        kind = 20
        value = filesManager
    }

    /**
     * The caller's kind is stored unchecked, so it must match what the later casts expect.
     */
    constructor(others: Any?, singles: Int) {
        kind = singles
        value = others
    }

    override fun getRoot(): View {
        // Only kind 16 expects a CoordinatorLayout root; every other kind is cast to
        // ConstraintLayout.
        return if (kind == 16) (value as CoordinatorLayout)
        else (value as ConstraintLayout)
    }

    fun seekTrimPosition(seekTrimPosition: Long) {
        val fragment = value as TrimSelectorFragment
        val viewModel = fragment.viewModel
        // A null playing state counts as not playing, the same as false.
        val notPlaying = fragment.viewModel.isPlaying.value != true
        // Forwards the position with false as the second argument and the not-playing flag as the
        // third.
        viewModel.mixerOperator.onStateChanged(seekTrimPosition, false, notPlaying)
    }

    /**
     * Ignores every state change.
     */
    fun onStateChanged(state: Int) {}

    companion object {
        @JvmField
        @Volatile
        var instance: ObjectHolder? = null
    }
}
