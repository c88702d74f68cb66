/*
 * Holds a nullable creation date read from the createdAt JSON field.
 */
package ai.moises.data

import androidx.annotation.Keep
import java.util.Date

@Keep
data class FeatureConfigContext(
        @com.google.gson.annotations.SerializedName("createdAt")
        val createdAt: Date?
)
