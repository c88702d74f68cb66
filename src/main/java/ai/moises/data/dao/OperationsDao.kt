package ai.moises.data.dao

/**
 * Room DAO of the operations table.
 */
interface OperationsDao
