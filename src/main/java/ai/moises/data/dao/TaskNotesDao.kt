package ai.moises.data.dao

/**
 * Room DAO of the taskNotes table.
 */
interface TaskNotesDao
