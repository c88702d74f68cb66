package ai.moises.data.service.remote.taskSearch

import ai.moises.api.graphql.ApolloManager
import com.apollographql.apollo3.ApolloClient

class TaskSearchRemoteServiceImpl(apolloManager: ApolloManager) :
    TaskSearchRemoteService {
    /**
     * Uses taskClient, not the client that GraphQLTaskSubmissionService uses.
     */
    internal val apolloClient: ApolloClient =
        apolloManager.getTaskClient()

}

/** The name the app component gives this class. */
typealias TaskSearchGraphqlService = TaskSearchRemoteServiceImpl
