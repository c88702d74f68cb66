package ui

/** Same as [base.AuthResultListener]. */
typealias AuthResultListener = base.AuthResultListener
