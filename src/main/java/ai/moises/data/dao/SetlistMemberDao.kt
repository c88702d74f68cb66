package ai.moises.data.dao

/**
 * Room DAO of the setlistMember table.
 */
interface SetlistMemberDao
