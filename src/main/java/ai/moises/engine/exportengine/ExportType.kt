/*
 * Lists the two export kinds, with @Keep stopping code shrinking from removing or renaming them.
 */
package ai.moises.engine.exportengine

import androidx.annotation.Keep

@Keep
enum class ExportType {
    Individual, Mix
}
