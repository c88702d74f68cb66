/*
 * Exception whose message lists the expected and actual user ids.
 */
package ai.moises.purchase

class UserDoesNotMatchException(exceptedUUID: String, actualUUID: String) : Exception(
    "The user id doesn't match: \nexpected: $exceptedUUID " +
            "\nactual: $actualUUID"
)
