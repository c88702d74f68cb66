/*
 * Mutable bundle of the file, type, user token, info and average flag.
 */
package ai.moises.data.model

data class LegacyTaskSubmission(
    var tmpFile: SubmitFileTaskTemporaryFile,
    var type: TaskSubmissionType,
    var userToken: String,
    var info: String,
    var average: Boolean
)
