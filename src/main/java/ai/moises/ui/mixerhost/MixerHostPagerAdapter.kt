/*
 * Supplies MixerFragment pages for a ViewPager2 from a list of PlayableTask that AsyncListDiffer
 * diffs off the main thread. Each page's id is the hash of the task's playlist task id, or of its
 * task id when there is none. The same id keys a weak map of created fragments, so pages can be
 * looked up or reused. A bind that carries a bundle with a new task updates the live fragment's
 * task in place and does not rebind the page.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import ai.moises.ui.mixer.MixerFragment
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import java.lang.ref.WeakReference

class MixerHostPagerAdapter(fragment: MixerHostFragment) : FragmentStateAdapter(fragment) {

    /**
     * The differ sends list updates to this adapter, so the page count and ids follow its current
     * list.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Weak references let removed fragments be collected; an entry whose fragment is gone reads as
     * null and is replaced in createFragment.
     */
    internal var fragmentRefs = mutableMapOf<String /*stableID*/, WeakReference<MixerFragment>>()

    private val currentTasks: List<PlayableTask>
        get() = differ.currentList

    override fun getItemCount(): Int {
        return currentTasks.size
    }

    override fun getItemId(position: Int): Long {
        return computeStableId(currentTasks[position])
    }

    /**
     * Recomputes each current task's id, so an id counts as present only while its task is still
     * in the list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return currentTasks.any { task -> computeStableId(task) == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val playableTask = currentTasks[position]

        val stableId = computeStableId(playableTask).toString()

        // A fragment still alive for the same stable id is returned, so a second one is not
        // created.
        val fragment = fragmentRefs[stableId]?.get()
        if (fragment != null) {
            return fragment
        } else {
            val newFragment = MixerFragment().apply {
                // bundleOf accepts the task because PlayableTask is Parcelable, as the
                // getParcelable call below also relies on.
                arguments = bundleOf("ARG_TASK" to playableTask)
            }
            fragmentRefs[stableId] = WeakReference(newFragment)
            return newFragment
        }
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // payloads --> [comportamento esperado]
        // 1. Uma lista vazia
        // 2. uma bundle com um PlayableTask
        // 3. uma bundle qualquer

        val payloadTask: PlayableTask? = payloads
            .filterIsInstance<Bundle>()
            .firstOrNull()
            ?.getParcelable<PlayableTask>("NEW_PLAYABLE_TASK_KEY")

        // A payload task means only the data changed, so the page is not rebound.
        if (payloadTask != null) {

            val playableTaskAtPosition = currentTasks[position]
            val stableId = computeStableId(playableTaskAtPosition).toString()

            val fragment = fragmentRefs[stableId]?.get()
            fragment?.let { f ->
                val oldTask = f.viewModel.playableTask
                // Swaps only when the fragment holds the same task with different contents; a
                // different task, an equal one or no live fragment leaves things as they are.
                if (oldTask?.isSameTask(payloadTask) == true && oldTask != payloadTask) {
                    // para atualizar a referência interna de tasks que está sendo usada
                    f.viewModel.playableTask = payloadTask
                }
            }
        } else {
            // With no payload task, FragmentStateAdapter does its full bind of the page's
            // fragment.
            super.onBindViewHolder(holder, position)
        }
    }

    /** Diffs the new pages in; onCommitted runs once the list is shown. */
    fun submitList(tasks: List<PlayableTask>, onCommitted: Runnable? = null) {
        differ.submitList(tasks, onCommitted)
    }

    /** The page of the task, or -1 when no page holds it. */
    fun getPosition(task: PlayableTask): Int = currentTasks.indexOfFirst { it.isSameTask(task) }

    /**
     * Returns null when the fragment was never created or has been collected; the position must
     * lie within the current list.
     */
    fun getFragment(position: Int): MixerFragment? {
        val playableTask = currentTasks[position]
        val stableId = computeStableId(playableTask).toString()
        return fragmentRefs[stableId]?.get()
    }

    companion object {

        private val diffCallback = EffectItemDiffCallback<PlayableTask>(7)

        /**
         * A task with a playlist task id is keyed by that id, others by their task id, and the Int
         * hash is widened to Long.
         */
        private fun computeStableId(task: PlayableTask): Long =
            (task.playlistTaskId ?: task.taskId).hashCode().toLong()
    }
}
