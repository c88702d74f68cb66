package ai.moises.data.dao

/**
 * Room DAO of the setlistNotificationMessage table.
 */
interface SetlistNotificationMessageDao
