package ai.moises.utils

/** A request for the home screen to show one of its dialogs; [Idle] once it was handled. */
enum class DialogEvent {
    Idle,
    Show,
    RestorePurchase,
    EmailMarketingPermission,
}
