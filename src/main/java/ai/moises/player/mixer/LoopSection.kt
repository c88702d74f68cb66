/*
 * Describes a loop section by id, label, position range, active flag and avoided time, and derives
 * its start, end and length from the range. Equality and hashing use the same five constructor
 * values, so equal sections hash alike.
 */
package ai.moises.player.mixer

public class LoopSection(

    public val id: Long,

    public val label: String,

    public val sectionRange: LongRange,

    public val isActive: Boolean,

    public val avoidedTime: Long) {

        /**
         * Difference of the range ends, so 1000..4000 gives 3000; a reversed range such as 5..2
         * gives -3.
         */
        public val sectionLength: Long = sectionRange.last - sectionRange.first
        /**
         * Start and end are the range's own bounds, both inclusive in a LongRange.
         */
        public val sectionStart: Long = sectionRange.first
        public val sectionEnd: Long = sectionRange.last

        override fun toString(): String {
            return "LoopSection(id=$id, label=$label, sectionRange=$sectionRange, isActive=$isActive, avoidedTime=$avoidedTime)"
        }

        /**
         * Compares the five constructor values one by one; the derived fields need no check
         * because they follow from sectionRange.
         */
        override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            when (other) {
                is LoopSection -> {
                    when {
                        id != other.id -> {
                            return false
                        }
                        label != other.label -> {
                            return false
                        }
                        sectionRange != other.sectionRange -> {
                            return false
                        }
                        isActive != other.isActive -> {
                            return false
                        }
                        avoidedTime != other.avoidedTime -> {
                            return false
                        }
                        else -> {
                            return true
                        }
                    }
                }

                else -> {
                    return false
                }
            }
        }

        /**
         * Uses the same fields as equals, multiplying by 31 before each addition.
         */
        override fun hashCode(): Int {
            var result: Int = id.hashCode()
            result = result.times(31).plus(label.hashCode())
            result = result.times(31).plus(sectionRange.hashCode())
            result = result.times(31).plus(isActive.hashCode())
            result = result.times(31).plus(avoidedTime.hashCode())
            return result
        }
    }
