package activityhost

/** Same as [base.AuthResultListener]. */
typealias AuthResultListener = base.AuthResultListener
