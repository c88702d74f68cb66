package ai.moises.data.dao

/**
 * Room DAO of the featureAnnouncement table.
 */
interface FeatureAnnouncementDao
