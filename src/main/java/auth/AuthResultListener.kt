package auth

/** Same as [base.AuthResultListener]. */
typealias AuthResultListener = base.AuthResultListener
