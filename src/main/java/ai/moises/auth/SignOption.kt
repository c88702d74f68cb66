/*
 * Lists the two kinds of sign-in result: a new account or an existing one.
 */
package ai.moises.auth

enum class SignOption {
    SIGN_UP, SIGN_IN
}
