/*
 * A sealed family of six message-less exceptions for reasons a task cannot be created. Because the
 * family is sealed, a when over CreateTaskException can cover every case without an else branch.
 */
package ai.moises.utils

sealed class CreateTaskException(message: String? = null) : Exception(message) {
    class UploadUnavailableException() : CreateTaskException()
    class NoConnectionException() : CreateTaskException()
    class UploadsLimitedReachedException() : CreateTaskException()
    class MaxSimultaneousTaskException() : CreateTaskException()
    class EmailNotVerifiedException() : CreateTaskException()
    class AuthenticationRequiredException() : CreateTaskException()
}
