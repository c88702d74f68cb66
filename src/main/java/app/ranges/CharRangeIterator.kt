package app.ranges

import java.util.NoSuchElementException


class CharRangeIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    val end: Int = last.code
    /**
     * The range is non-empty when first lies on the step's side of last, e.g. 'a'..'c' with step
     * 1.
     */
    var hasNext: Boolean = if (step > 0) {
        first.code <= last.code
    } else {
        first.code >= last.code
    }
    var next: Int = if (hasNext) {
        first.code
    } else {
        // For an empty range, next is parked at end with hasNext false, so nextChar() throws at once.
        end
    }

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun nextChar(): Char {
        val next = this.next
        // Returning the end value clears hasNext, so the following call throws
        // NoSuchElementException.
        if (next == end) {
            if (!hasNext) {
                throw NoSuchElementException()
            }
            this.hasNext = false
        } else {
            this.next = step + next
        }
        return next.toChar()
    }
}
