/*
 * Models a feature announcement (id, start date, texts, video and background URLs, an optional
 * button and an optional tag) and makes it Parcelable by hand so it can be passed between Android
 * components. The nested ButtonConfig and Tag write their strings themselves, and the outer
 * writeToParcel embeds them inline after a 0/1 presence int. The outer CREATOR reads the same
 * sequence back and calls the nested creators directly, so a field added here must go at the same
 * position in both methods.
 */
package ai.moises.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class FeatureAnnouncement(
    val id: String,
    val startAt: Date,
    val name: String,
    val title: String,
    val description: String,
    val buttonConfig: ButtonConfig?,
    val videoUrl: String,
    val backgroundUrl: String,
    val tag: Tag?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The Date is stored through Java serialization and cast back after readSerializable; a
        // null start date cannot occur here because the property is non-null.
        dest.writeSerializable(startAt)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(description)
        // The nested object is written inline without a class name, which is why the reader must
        // know to call ButtonConfig.CREATOR itself once it sees the flag 1.
        if (buttonConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            buttonConfig.writeToParcel(dest, flags)
        }
        dest.writeString(videoUrl)
        dest.writeString(backgroundUrl)
        // Same presence-flag scheme as the button: 0 means no tag and nothing else is written for
        // it.
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
    }

    /**
     * Button label and action, written as two strings in that order; createFromParcel applies !!
     * to both, so a parcel holding a null string throws NullPointerException on read.
     */
    data class ButtonConfig(val label: String, val action: String) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(action)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonConfig> = object :
                Parcelable.Creator<ButtonConfig> {
                override fun createFromParcel(parcel: Parcel): ButtonConfig {
                    return ButtonConfig(
                        label = parcel.readString()!!,
                        action = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ButtonConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Tag text and its two colour strings, written and read in the order label, backgroundColor,
     * textColor; each read uses !!, so all three must be present.
     */
    data class Tag(
        val label: String,
        val backgroundColor: String,
        val textColor: String,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(backgroundColor)
            parcel.writeString(textColor)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
                override fun createFromParcel(parcel: Parcel): Tag {
                    return Tag(
                        label = parcel.readString()!!,
                        backgroundColor = parcel.readString()!!,
                        textColor = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Tag?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureAnnouncement> = object :
            Parcelable.Creator<FeatureAnnouncement> {
            // Example: an announcement with no button and a tag is written as id, date, name,
            // title, description, 0, videoUrl, backgroundUrl, 1, label, backgroundColor,
            // textColor; reading the 0 skips ButtonConfig and goes straight to videoUrl, and the 1
            // hands the last three strings to Tag.CREATOR.
            override fun createFromParcel(parcel: Parcel): FeatureAnnouncement {
                return FeatureAnnouncement(
                    id = parcel.readString()!!,
                    startAt = parcel.readSerializable()!! as Date,
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    buttonConfig = if (0 == parcel.readInt()) null else ButtonConfig.CREATOR.createFromParcel(
                        parcel
                    ),
                    videoUrl = parcel.readString()!!,
                    backgroundUrl = parcel.readString()!!,
                    tag = if (0 == parcel.readInt()) null else Tag.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<FeatureAnnouncement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
