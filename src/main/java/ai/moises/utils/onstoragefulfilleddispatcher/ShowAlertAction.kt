package ai.moises.utils.onstoragefulfilleddispatcher

/**
 * Action run on the first enabled callback to show the alert
 */
internal val ShowAlertAction: StorageFulfilledDispatcherBase.() -> Unit = {
    onStorageFulfilled()
}
