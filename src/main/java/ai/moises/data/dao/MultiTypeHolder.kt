/*
 * Implements view binding, pagination and operation-input processing in one holder, where type
 * decides what first and second hold and every method casts them without checking. The secondary
 * constructors fill the pair for one use each, and bind builds a type-12 binding from a view.
 * fetch reads a Task and an interceptor from the pair, process reads an input factory and a
 * fallback processor, and getRoot casts first by type. A method called on a holder built for
 * another use throws ClassCastException.
 */
package ai.moises.data.dao

import ai.moises.data.datainterceptor.task.HandlePendingTasksInterceptor
import ai.moises.data.model.Task
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.pagination.PaginationHandler
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.processor.operationinputdataprocessor.OperationInputDataProcessor
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.common.MarqueeTextView
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.common.TextFieldView
import ai.moises.ui.common.premiumbenefitslist.PremiumBenefitsListView
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.operation.input.OperationInputFactory
import resources.ResourceProvider

/**
 * Shared holder whose behaviour depends on [type]; [first] and [second] keep the state
 * used by that type.
 */
class MultiTypeHolder(
    @JvmField val type: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?) :
    ViewBinding,
    PaginationHandler,
    OperationInputDataProcessor
{

    // Factory goes in first and the fallback in second, the layout process reads.
    constructor(
        operationInputCreatorFactory: OperationInputFactory,
        fallbackProcessor: OperationInputDataProcessor?
    ) : this(20, operationInputCreatorFactory, fallbackProcessor)

    // Arguments come in a different order than the primary constructor's; flag is not used.
    constructor(second: Any?, type: Int, first: Any?, flag: Boolean) : this(type, first, second)

    // Repository is stored as first and resourceProvider as second under type 29.
    constructor(appLanguageRepository: Any?, resourceProvider: ResourceProvider) :
            this(29, appLanguageRepository, resourceProvider)

    companion object {
        @JvmStatic
        fun bind(view: View): MultiTypeHolder {
            // Missing child is reported as a NullPointerException naming the resource, before any
            // holder is built.
            val textField = viewutil.ViewFinder.findChildViewById(2131362827, view) as TextFieldView?
            if (textField == null) {
                val resourceName = view.resources.getResourceName(2131362827)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // view must be a ConstraintLayout or the cast throws; it becomes first so getRoot
            // returns it for type 12.
            return MultiTypeHolder(12, view as ConstraintLayout, textField)
        }
    }

    override suspend fun fetch(): Task? {
        // first must be a Task; a null id skips the repository and yields null.
        val taskId = (first as Task).id
        // A task with no id returns null without calling the repository.
        return if (taskId != null) {
            (second as HandlePendingTasksInterceptor).taskRepository.fetchTaskById(taskId)
        } else {
            null
        }
    }

    override suspend fun process(task: PlayableTask, operation: Operation): OperationInputData? {
        // Other operations go to the fallback in second, and with no fallback the result is null.
        if (operation !is BeatChordsOperation) {
            return (second as OperationInputDataProcessor?)?.process(task, operation)
        }
        val inputType = OperationInputType.BeatChords
        // BeatChords input is always built from the factory in first.
        return (first as OperationInputFactory).create(inputType).createInputData()
    }

    override fun getRoot(): View {
        // Types 9 to 16 pick a view class; any other type, such as 20 or 29, casts first to
        // ConstraintLayout and throws if first holds something else.
        return when (type) {
            9 -> first as DefaultBottomSheetLayout
            10 -> first as LinearLayoutCompat
            11 -> first as FrameLayout
            12 -> first as ConstraintLayout
            13 -> first as MarqueeTextView
            14 -> first as ConstraintLayout
            15 -> first as PremiumBenefitsListView
            16 -> first as SettingItemView
            else -> first as ConstraintLayout
        }
    }

}
