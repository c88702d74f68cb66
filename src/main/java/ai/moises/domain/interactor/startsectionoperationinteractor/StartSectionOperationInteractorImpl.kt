/*
 * Asks the backend to run section detection on a task and then starts watching that task. It looks
 * up the task's current beats path and builds a segmentation operation input from it through the
 * section GraphQL service's input factory. It then wraps that input as the only operation in an
 * add-operation-to-track mutation and sends it through the service's Apollo client with token
 * refresh. Watching starts only after the mutation call returns.
 */
package ai.moises.domain.interactor.startsectionoperationinteractor

import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.data.service.remote.section.SectionGraphQLService
import ai.moises.domain.interactor.getcurrentbeatspathinteractor.GetCurrentBeatsPathInteractorImpl
import ai.moises.domain.interactor.startwatchtaskinteractor.StartWatchTaskInteractorImpl
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.extension.toApolloOptional
import ai.moises.graphql.generated.AddOperationToTrackMutation
import ai.moises.graphql.generated.type.OperationInput
import kotlinx.coroutines.CoroutineScope
import app.operation.input.SegmentationOperationInput

class StartSectionOperationInteractorImpl(
    scope: CoroutineScope,
    private val sectionRepository: SectionRepositoryImpl,
    private val startWatchTaskInteractor: StartWatchTaskInteractorImpl,
    private val getCurrentBeatsPathInteractor: GetCurrentBeatsPathInteractorImpl,
) {

    suspend fun startSectionProcessing(taskId: String) {
        // The beats path is resolved first because its value is written into the segmentation
        // input before the request data is built.
        val beatsPath = getCurrentBeatsPathInteractor.getBeatsPath(taskId)
        // The repository's operations service must be a SectionGraphQLService, or this cast
        // throws.
        val sectionGraphQLService =
            sectionRepository.remoteDataSource.operationsService as SectionGraphQLService
        (sectionGraphQLService.operationInputCreatorFactory.get()
            .create(OperationInputType.Section) as SegmentationOperationInput)
            .apply {
                this.beatsPath = beatsPath.value
            }
            .createInputData()
            .run {
                // The mutation carries exactly one operation, whose name and params come from the
                // segmentation input data.
                listOf(
                    OperationInput(
                        name = name.toOperationName(),
                        params = params.toApolloOptional()
                    )
                )
            }
            .run {
                AddOperationToTrackMutation(
                    trackId = taskId,
                    operations = this
                )
            }
            .let { sectionGraphQLService.apolloClient.mutation(it) }
            .executeWithTokenRefresh()

        // This is reached only after the mutation call returns, so if it throws, watching never
        // starts.
        startWatchTaskInteractor(taskId)
    }
}
