/*
 * Five constants, Google through EmailSignUp, naming authentication strategy kinds.
 */
package ai.moises.auth.authstrategy

enum class AuthStrategyQualifier {
    Google, Facebook, Twitter, EmailSingIn, EmailSignUp
}
