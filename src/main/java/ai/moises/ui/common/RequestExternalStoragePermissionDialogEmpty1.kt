/*
 * A callback that does nothing when invoked, filling a () -> Unit slot.
 */
package ai.moises.ui.common

internal object RequestExternalStoragePermissionDialogEmpty1 : () -> Unit {
    override fun invoke() {}
}
