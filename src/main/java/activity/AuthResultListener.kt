package activity

/** Same as [base.AuthResultListener]. */
typealias AuthResultListener = base.AuthResultListener
