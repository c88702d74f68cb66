/*
 * Sends a task submission to the server as a create-task GraphQL mutation. The submission's input
 * description and type are mapped to the mutation's file and operation inputs. The call runs with
 * token refresh, and the created task is returned as a string.
 */
package ai.moises.data.service.remote.task

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.InputDescriptionToFileInputMapper
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.TaskSubmission
import ai.moises.exception.TaskSubmissionFailedException
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.CreateTaskMutation
import ai.moises.graphql.generated.type.FileInput
import ai.moises.graphql.generated.type.OperationInput
import com.apollographql.apollo3.ApolloClient

class GraphQLTaskSubmissionService(apolloManager: ApolloManager) {

    private val apolloClient: ApolloClient =
        apolloManager.getClient()

    suspend fun submitTask(submission: TaskSubmission): String? {
        // Both mappings run before the try, so a failure in either one propagates unwrapped.
        val fileInput =
            InputDescriptionToFileInputMapper.map(submission.inputDescription)

        val operationTaskInputs =
            ModelMapper.OperationInputListMapper.map(submission.type)

        // Any exception inside the try, including a failed cast of the mapped inputs, is rethrown
        // as TaskSubmissionFailedException, keeping only its message.
        return try {
            val response = apolloClient
                .mutation(
                    CreateTaskMutation(
                        file = fileInput as FileInput,
                        operations = operationTaskInputs as List<OperationInput>
                    )
                )
                .executeWithTokenRefresh()

            // Null when the response has no data or no createTask.
            response.data?.createTask?.toString()

        } catch (e: Exception) {
            throw TaskSubmissionFailedException(e.message.orEmpty())
        }
    }
}
