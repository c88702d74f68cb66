package ai.moises.data.repository.goalrepository

import goal.GoalDataSource

/**
 * Every member forwards to the delegate (the goals DAO) unchanged.
 */
class ForwardingGoalLocalDataSource(
    internal val delegate: GoalDataSource
) : GoalDataSource by delegate

/** The name the app component gives this class. */
typealias GoalLocalServiceWrapper = ForwardingGoalLocalDataSource
