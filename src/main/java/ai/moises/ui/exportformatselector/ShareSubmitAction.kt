package ai.moises.ui.exportformatselector

/**
 * Submits the export request when invoked.
 */
internal class ShareSubmitAction(
    private val fragment: ExportExtensionSelectorFragment,
) : Function0<Unit> {
    /**
     * Triggers the export action and closes the dialog.
     */
    override fun invoke() {
        // Routes into the fragment so every submit goes through the same export path.
        fragment.submitExport()
    }
}
