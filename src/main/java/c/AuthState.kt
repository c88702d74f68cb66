package c

/** Same as [authstate.AuthStateLoading]. */
typealias AuthStateLoading = authstate.AuthStateLoading

/** Same as [authstate.AuthStateSignIn]. */
typealias AuthStateSignIn = authstate.AuthStateSignIn
