/*
 * Success case of SectionState wrapping a nullable SectionResult; equality and hash depend only on
 * that result.
 */
package ai.moises.domain.sectionprovider

import ai.moises.data.model.SectionResult

class SectionSuccess(val result: SectionResult?) : SectionState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionSuccess) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result hashes to 0, so two null-result successes stay equal and hash alike.
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Success(result=$result)"
    }
}
