/*
 * A beat number at a time; hashCode and toString use both fields, matching data-class equality.
 */
package ai.moises.data.model

data class Beat(val beatNumber: Int, private val time: Long) {
    override fun hashCode(): Int = time.hashCode() * 31 + beatNumber.hashCode()

    override fun toString(): String = "Beat(time=$time, beatNumber=$beatNumber)"
}
