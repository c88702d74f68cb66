package compat

/** Same as [base.AuthResultListener]. */
typealias AuthResultListener = base.AuthResultListener
