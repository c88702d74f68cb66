package ai.moises.utils.onsharefilesdispatcher

import ai.moises.ui.ShareFilesCallback
import dispatcher.CallbackDispatcher

class OnShareFilesDispatcher(id: Int) : CallbackDispatcher<ShareFilesDispatcherBase>(id)
{
    companion object {
        val instance: OnShareFilesDispatcher = OnShareFilesDispatcher(0)

    }

    /**
     * All paths are spread on to the callback in order; no paths is allowed.
     */
    fun onShareFiles(
        vararg filesPaths: String
    ) = this.doOnFirstEnabledCallback( { (this as ShareFilesCallback).onShareFiles(*filesPaths) } )
}
