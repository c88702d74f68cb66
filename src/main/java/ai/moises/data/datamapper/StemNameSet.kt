/*
 * Holds a stem's name with its simple and basic variants; toString shows all three.
 */
package ai.moises.data.datamapper

import androidx.compose.ui.tooling.animation.KC.dvMQJtnwm

internal data class StemNameSet(
    val name: String?,
    val simple: String?,
    val basic: String?,
) {
    override fun toString(): String =
        dvMQJtnwm.owMLykPoxAv + name + ", simple=" + simple + ", basic=" + basic + ")"
}
