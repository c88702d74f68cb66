package base

/**
 * The activity that hosts the screens and receives third-party sign-in results: AppCompat's
 * activity. The same name stands in the packages auth, authresult, activity, activityhost,
 * listener, compat and ui.
 */
typealias AuthResultListener = androidx.appcompat.app.AppCompatActivity
