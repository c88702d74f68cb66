/*
 * Describes a remote announcement banner whose JSON keys are mapped onto properties through Gson
 * SerializedName annotations, with nested image-set and button types. All three classes define
 * equality, hashing and string forms field by field, so two banners are equal only when every
 * nested value matches too. The nested types expose lateinit properties with private setters that
 * no code here assigns, so they are meant to be filled reflectively during deserialization.
 * copyWith builds a new banner that keeps an existing banner's content under a new id, start date
 * and name.
 */
package ai.moises.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class RemoteAnnouncementBanner(
    val id: String,
    val startAt: Date,
    val name: String,
    val title: String,
    val description: String,
    @field:SerializedName("button")
    val buttonConfig: RemoteButtonConfig?,
    @field:SerializedName("image_portrait")
    val imagesPortrait: RemoteImages?,
    @field:SerializedName("image_landscape")
    val imagesLandscape: RemoteImages?,
    @field:SerializedName("image_background")
    val imagesBackground: RemoteImages?,
    @field:SerializedName("tagLabel")
    val tagLabel: String?,
    @field:SerializedName("tagColor")
    val tagBackgroundColor: String?,
    @field:SerializedName("tagLabelColor")
    val tagLabelColor: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteAnnouncementBanner) return false

        if (id != other.id) return false
        if (startAt != other.startAt) return false
        if (name != other.name) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (buttonConfig != other.buttonConfig) return false
        if (imagesPortrait != other.imagesPortrait) return false
        if (imagesLandscape != other.imagesLandscape) return false
        if (imagesBackground != other.imagesBackground) return false
        if (tagLabel != other.tagLabel) return false
        if (tagBackgroundColor != other.tagBackgroundColor) return false
        if (tagLabelColor != other.tagLabelColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startAt.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        // Absent nested objects hash as 0, matching equals, where two nulls compare equal.
        result = 31 * result + (buttonConfig?.hashCode() ?: 0)
        result = 31 * result + (imagesPortrait?.hashCode() ?: 0)
        result = 31 * result + (imagesLandscape?.hashCode() ?: 0)
        result = 31 * result + (imagesBackground?.hashCode() ?: 0)
        result = 31 * result + (tagLabel?.hashCode() ?: 0)
        result = 31 * result + (tagBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (tagLabelColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteAnnouncementBanner(id=$id, startAt=$startAt, name=$name, title=$title, description=$description, buttonConfig=$buttonConfig, imagesPortrait=$imagesPortrait, imagesLandscape=$imagesLandscape, imagesBackground=$imagesBackground, tagLabel=$tagLabel, tagBackgroundColor=$tagBackgroundColor, tagLabelColor=$tagLabelColor)"
    }

    class RemoteImages {
        /**
         * Reading any of these before it is set throws UninitializedPropertyAccessException.
         * equals, hashCode and toString all read them, so an unfilled instance cannot be compared,
         * hashed or printed.
         */
        lateinit var size1x: String
            private set
        lateinit var size2x: String
            private set
        lateinit var size3x: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoteImages) return false

            if (size1x != other.size1x) return false
            if (size2x != other.size2x) return false
            if (size3x != other.size3x) return false

            return true
        }

        override fun hashCode(): Int {
            var result = size1x.hashCode()
            result = 31 * result + size2x.hashCode()
            result = 31 * result + size3x.hashCode()
            return result
        }

        override fun toString(): String {
            return "RemoteImages(size1x=$size1x, size2x=$size2x, size3x=$size3x)"
        }
    }

    class RemoteButtonConfig {
        /**
         * The same lateinit rule as in RemoteImages applies here. Both label and action must be
         * set before this object is compared, hashed or printed.
         */
        lateinit var label: String
            private set
        lateinit var action: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoteButtonConfig) return false

            if (label != other.label) return false
            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + action.hashCode()
            return result
        }

        override fun toString(): String {
            return "RemoteButtonConfig(label=$label, action=$action)"
        }
    }

    companion object {
        @JvmStatic
        fun copyWith(srcBanner: RemoteAnnouncementBanner, id: String, startAt: Date, name: String): RemoteAnnouncementBanner {
            // Only id, startAt and name change. The nested button and image objects are passed by
            // reference, so the copy shares those instances with srcBanner.
            return RemoteAnnouncementBanner(
                id = id,
                startAt = startAt,
                name = name,
                title = srcBanner.title,
                description = srcBanner.description,
                buttonConfig = srcBanner.buttonConfig,
                imagesPortrait = srcBanner.imagesPortrait,
                imagesLandscape = srcBanner.imagesLandscape,
                imagesBackground = srcBanner.imagesBackground,
                tagLabel = srcBanner.tagLabel,
                tagBackgroundColor = srcBanner.tagBackgroundColor,
                tagLabelColor = srcBanner.tagLabelColor
            )
        }
    }
}
