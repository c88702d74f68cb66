/*
 * Keeps cue entries sorted by start time in one list and answers which cues show at a time and
 * where nearby cue boundaries fall. The same list can also collect alternating header names and
 * values for build(). add inserts each cue after every entry with an equal or earlier start, and
 * findCueIndex relies on that order. An end time of -9223372036854775807L counts as open, so such
 * a cue covers every later time.
 */
package app.billing

import checks.Checks
import com.google.common.collect.G2_2
import com.google.common.collect.ImmutableList
import cuedata.TimedCues
import cues.CueResolver
import formatting.StringFormats
import org.json.JSONArray

class CueList : CueResolver {

    @JvmField
    val items: ArrayList<Any?>

    override fun clear() {
        items.clear()
    }

    /**
     * Drops every entry starting at or before timeUs, including one that may still be showing.
     * With starts 0, 5 and 10 and timeUs 5, index is 2, so the first two entries go.
     */
    override fun removeCuesBefore(timeUs: Long) {
        val index: Int = findCueIndex(timeUs)
        if (index > 0) {
            items.subList(0, index).clear()
        }
    }

    /**
     * Returns true only when the new cue covers presentationTimeUs and no stored cue starting
     * after it has begun by then. With starts 0 and 10, a new cue at 5 and time 12 gives false,
     * because the entry at 10 has already begun.
     */
    override fun add(cue: TimedCues, presentationTimeUs: Long): Boolean {
        val startTimeUs = cue.startTimeUs
        Checks.checkArgument(startTimeUs != -9223372036854775807L)
        var nextSample: Boolean =
            startTimeUs <= presentationTimeUs && (cue.endTimeUs == -9223372036854775807L || presentationTimeUs < cue.endTimeUs)

        for (i in items.size - 1 downTo 0) {
            if (startTimeUs >= (items[i] as TimedCues).startTimeUs) {
                items.add(i + 1, cue)
                return nextSample
            }
            if ((items[i] as TimedCues).startTimeUs <= presentationTimeUs) {
                nextSample = false
            }
        }
        items.add(0, cue)
        return nextSample
    }

    /**
     * Only the latest entry starting at or before timeUs is consulted, so an earlier open cue is
     * hidden once a later cue starts.
     */
    override fun getCues(timeUs: Long): ImmutableList<*> {
        val firstNoPrecedingCueIndex: Int = findCueIndex(timeUs)
        if (firstNoPrecedingCueIndex == 0) {
            return ImmutableList.of<Any>()
        }
        val mostRecentPrecedingCue = items[firstNoPrecedingCueIndex - 1] as TimedCues
        return if (mostRecentPrecedingCue.endTimeUs == -9223372036854775807L || timeUs < mostRecentPrecedingCue.endTimeUs) mostRecentPrecedingCue.cues else ImmutableList.of<Any>()
    }

    /**
     * Gives the start of the entry covering timeUs, the end of the preceding entry once that entry
     * has ended, or timeUs itself on an exact start. With starts 0 and 10 and the first cue ending
     * at 4, timeUs 6 gives 4 and timeUs 2 gives 0.
     */
    override fun getNextCueTime(timeUs: Long): Long {
        if (items.isEmpty() || timeUs < (items[0] as TimedCues).startTimeUs) {
            return -9223372036854775807L
        }
        for (i in 1 until items.size) {
            val cueStartTimeUs = (items[i] as TimedCues).startTimeUs
            if (timeUs == cueStartTimeUs) {
                return cueStartTimeUs
            }
            if (timeUs < cueStartTimeUs) {
                val previousCue = items[i - 1] as TimedCues
                return if (previousCue.endTimeUs == -9223372036854775807L || previousCue.endTimeUs > timeUs) previousCue.startTimeUs else previousCue.endTimeUs
            }
        }
        val lastCue = G2_2.G(
            items
        ) as TimedCues
        return if (lastCue.endTimeUs == -9223372036854775807L || timeUs < lastCue.endTimeUs) lastCue.startTimeUs else lastCue.endTimeUs
    }

    /**
     * Gives the next boundary after timeUs. That is the covering entry's end if it comes before
     * the next start, otherwise that next start, or Long.MIN_VALUE when there is none. With starts
     * 0 and 10 and the first cue ending at 4, timeUs 2 gives 4 and timeUs 6 gives 10.
     */
    override fun getPreviousCueTime(timeUs: Long): Long {
        if (items.isEmpty()) {
            return Long.MIN_VALUE
        }
        if (timeUs < (items[0] as TimedCues).startTimeUs) {
            return (items[0] as TimedCues).startTimeUs
        }
        for (i in 1 until items.size) {
            val cue = items[i] as TimedCues
            if (timeUs < cue.startTimeUs) {
                val previousEndTimeUs = (items[i - 1] as TimedCues).endTimeUs
                return if (previousEndTimeUs == -9223372036854775807L || previousEndTimeUs <= timeUs || previousEndTimeUs >= cue.startTimeUs) cue.startTimeUs else previousEndTimeUs
            }
        }
        val lastCue = G2_2.G(
            items
        ) as TimedCues
        val lastCueEndTimeUs = lastCue.endTimeUs
        return if (lastCueEndTimeUs != -9223372036854775807L && timeUs < lastCueEndTimeUs) lastCueEndTimeUs else Long.MIN_VALUE
    }

    fun addHeader(name: String, value: String) {
        okhttp3.n_2.a(name)
        okhttp3.n_2.b(value, name)
        addHeaderLenient(name, value)
    }

    /**
     * Names land on even indices and values on odd ones, which is the pairing removeHeader steps
     * through.
     */
    fun addHeaderLenient(name: String, value: String) {
        items.add(name)
        items.add(value.trim())
    }

    /**
     * Accepts only non-empty names made of characters from '!' to '~'. A space fails and is
     * reported as 0x20 with its index; the value is not checked.
     */
    fun addHeaderChecked(name: String, value: String) {
        if (name.length <= 0) throw IllegalArgumentException("name is empty")
        for (i in name.indices) {
            val c: Char = name[i]
            if ('!' <= c && c < '\u007f') continue
            throw IllegalArgumentException(
                StringFormats.format(
                    "Unexpected char %#04x at %d in header name: %s",
                    c.code,
                    i,
                    name,
                )
            )
        }
        addHeaderLenient(name, value)
    }

    /**
     * On a match the pair is removed and i stays put, so the pair that moves into index i is
     * compared next.
     */
    fun removeHeader(name: String) {
        var i = 0
        while (i < items.size) {
            if (!name.equals(items[i] as String?, ignoreCase = true)) {
                i += 2
                continue
            }
            items.removeAt(i) // name
            items.removeAt(i) // value
            i -= 2
            i += 2
        }
    }

    fun build(): okhttp3.p_2 {
        @Suppress("UNCHECKED_CAST")
        return okhttp3.p_2((items as List<String>).toTypedArray())
    }

    /**
     * Scans for the first entry whose start is strictly after timeUs, or returns the size if there
     * is none. With starts 0, 5, 5 and 9, timeUs 5 gives 3.
     */
    fun findCueIndex(timeUs: Long): Int {
        for (i in items.indices) {
            if (timeUs < (items[i] as TimedCues).startTimeUs) {
                return i
            }
        }
        return items.size
    }

    constructor(i: Int) {
        items = if (i != 3) {
            ArrayList()
        } else {
            ArrayList(20)
        }
    }

    /**
     * Elements that are not JSON objects are skipped, and a null array gives an empty list.
     */
    constructor(
        array: JSONArray?,
    ) {
        val cuesBuilder = ArrayList<Any?>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val cueObject = array.optJSONObject(i)
                if (cueObject != null) {
                    cuesBuilder.add(
                        JsonRecord(
                            cueObject
                        )
                    )
                }
            }
        }
        items = cuesBuilder
    }


}
