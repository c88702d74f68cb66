/*
 * Sends file paths to share to a registered callback through one shared dispatcher object.
 */
package ai.moises.utils.onsharefilesdispatcher

import ai.moises.ui.ShareFilesCallback
import dispatcher.CallbackDispatcher

object OnShareFilesDispatcher : CallbackDispatcher<ShareFilesDispatcherBase>(0)
{
    @JvmField
    val instance: OnShareFilesDispatcher = this

    /**
     * The paths are spread again unchanged, and the receiver must implement ShareFilesCallback or
     * the cast throws.
     */
    fun onShareFiles(
        vararg filesPaths: String
    ) = this.doOnFirstEnabledCallback( { (this as ShareFilesCallback).onShareFiles(*filesPaths) } )
}
