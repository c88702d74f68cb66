package ui

/** The activity that hosts the screens: the same as [AuthResultListener]. */
typealias BaseActivity = base.AuthResultListener
