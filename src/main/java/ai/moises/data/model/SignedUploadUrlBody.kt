/*
 * Request body holding one user token in a private mutable property.
 */
package ai.moises.data.model

data class SignedUploadUrlBody(
    private var usertoken: String
)
