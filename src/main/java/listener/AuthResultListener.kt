package listener

/** Same as [base.AuthResultListener]. */
typealias AuthResultListener = base.AuthResultListener
