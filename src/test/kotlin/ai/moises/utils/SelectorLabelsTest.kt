/*
 * Checks the pan formatter's value labels, its centre label and its thumb drawables, and the
 * rounding of the volume labels.
 */
package ai.moises.utils

import ai.moises.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The labels the pan and volume selectors show for their 0..100 positions. */
class SelectorLabelsTest {

    @Test
    fun panPositionsReadFromLeftToRightWithTheCentreAsBothSides() {
        val pan = FileHelper.PAN_FORMATTER
        // Positions 0..100 map evenly onto -100..100, so 25 reads -50, while the centre, 50, reads
        // "L & R" as a value and "0" as a label.
        assertEquals(listOf("-100", "-50", "L & R", "50", "100"), listOf(0f, 25f, 50f, 75f, 100f).map { pan.formatValue(it) })
        assertEquals("0", pan.formatLabel(50f))
        assertEquals(R.drawable.pan_left_thumb, pan.toIndex(10f))
        assertEquals(R.drawable.pan_right_thumb, pan.toIndex(90f))
        assertNull(pan.toIndex(50f))
        // Volume shows its rounded position.
        assertEquals("43", LabelProviders.volume.formatValue(42.6f))
        assertNull(LabelProviders.volume.toIndex(90f))
    }
}
