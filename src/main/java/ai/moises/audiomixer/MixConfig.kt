/*
 * Holds the per-track mix settings and the output path for one mix, with value equality and
 * Parcelable support. The parcel holds the track count, then each track written by its own writer,
 * then the output path. The creator reads them back in that same order.
 */
package ai.moises.audiomixer

import android.os.Parcel
import android.os.Parcelable

class MixConfig(
    val audiosMixConfigs: List<AudioMixConfig>,
    val outputPath: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is MixConfig) return false

        if (this.audiosMixConfigs != other.audiosMixConfigs) return false

        if (this.outputPath != other.outputPath) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields equals compares are combined here, so equal configs hash the same.
        var result = audiosMixConfigs.hashCode()
        result = 31 * result + outputPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "MixConfig(audiosMixConfigs=$audiosMixConfigs, outputPath=$outputPath)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count is written first so the creator knows how many track configs to read back.
        out.writeInt(audiosMixConfigs.size)
        audiosMixConfigs.forEach { config -> config.writeToParcel(out, flags) }
        out.writeString(outputPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MixConfig> = object : Parcelable.Creator<MixConfig> {
            override fun createFromParcel(parcel: Parcel): MixConfig {
                return parcel.run {

                    // The reading order must mirror writeToParcel, and a change on one side needs
                    // the same change on the other.
                    val audiosMixConfigs = List(parcel.readInt()) {
                        AudioMixConfig.CREATOR.createFromParcel(parcel)
                    }

                    // A null string read back becomes an empty output path.
                    val outputPath = parcel.readString().orEmpty()

                    MixConfig(
                        audiosMixConfigs = audiosMixConfigs,
                        outputPath = outputPath
                    )
                }
            }

            // The array is filled with empty placeholder configs, not nulls, since its element
            // type is non-nullable.
            override fun newArray(size: Int): Array<MixConfig> =
                Array(size) { MixConfig(emptyList(), "") }
        }
    }
}
