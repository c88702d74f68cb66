package ai.moises.ui.mixerhost

// Tells whether one of the adapter's current tasks has the given stable id.
internal class SubmitListFilter(
    private val adapter: MixerHostViewPagerAdapter
) : (String) -> Boolean {
    override fun invoke(id: String): Boolean {
        val tasks = adapter.currentTasks()
        return tasks.any {
            // Stable ids are compared as strings; no current tasks gives false.
            adapter.computeStableId(it).toString() == id
        }
    }
}
