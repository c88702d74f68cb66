package authresult

/** Same as [base.AuthResultListener]. */
typealias AuthResultListener = base.AuthResultListener
