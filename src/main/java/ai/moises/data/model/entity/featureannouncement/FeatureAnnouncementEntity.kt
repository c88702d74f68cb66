package ai.moises.data.model.entity.featureannouncement

/** A row of the featureAnnouncement table: an announcement already shown to the user. */
data class FeatureAnnouncementEntity(val id: String)
