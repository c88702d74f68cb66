/*
 * Parses a lyrics JSON payload into timed LyricsLine objects. map walks the "data" array and reads
 * each entry's line_id. parseLyricsText turns the entry into a text piece, and pieces are grouped
 * by line id in first-seen order. Each group is then filtered, its pieces are kept from
 * overlapping, and it becomes one line running from its first start to its last end.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.LyricsLine
import ai.moises.exception.FieldNotFoundException
import android.os.Bundle
import io.reactivex.internal.schedulers.uyy.njvlWZdFwgqt
import org.json.JSONObject

object LyricsMapper : DataMapper<JSONObject, List<LyricsLine>> {

    /**
     * Start and end must be stored as Double and text as String. A missing key, another type (the
     * integer 3 is not a Double) or a read error throws FieldNotFoundException naming the field.
     * Times go from seconds to milliseconds, so a start of 12.5 becomes 12475.
     */
    fun parseLyricsText(obj: JSONObject): LyricsLine.LyricsText {

        val startTime = try {
            if (obj.has("start")) obj.get("start") as? Double else null
        } catch (e: Exception) {
            null
        } ?: kotlin.run {
            throw FieldNotFoundException("start")
        }

        val endTime = try {
            if (obj.has("end")) obj.get("end") as? Double else null
        } catch (e: Exception) {
            null
        } ?: kotlin.run {
            throw FieldNotFoundException("end")
        }

        val text = try {
            if (obj.has("text")) obj.get("text") as? String else null
        } catch (e: Exception) {
            null
        } ?: kotlin.run {
            throw FieldNotFoundException("text")
        }

        // Seconds to milliseconds, shifted 25 ms earlier
        return LyricsLine.LyricsText(
            text = text,
            startTime = (startTime * 1000L).toLong() - 25L,
            endTime = (endTime * 1000L).toLong() - 25L
        )
    }

    override fun map(bundle: Bundle?, data: JSONObject): List<LyricsLine> {
        val array = data.getJSONArray("data") ?: return emptyList()

        val groupedLines = mutableMapOf<Int, MutableList<LyricsLine.LyricsText>>()
        for (i in 0 until array.length()) {
            val obj = array.get(i) as? JSONObject ?: continue

            // line_id is tried as Double first, then as any other number; entries matching
            // neither are skipped.
            val lineId = try {
                if (obj.has("line_id")) obj.get("line_id") as? Double else null
            } catch (e: Exception) {
                null
            }?.toInt() ?: try {
                if (obj.has("line_id")) obj.get("line_id") as? Number else null
            } catch (e: Exception) {
                null
            }?.toInt() ?: continue
            // A piece that fails to parse is dropped alone; the rest of its line is kept.
            runCatching { parseLyricsText(obj) }
                .getOrNull()
                ?.let { lyricsText ->
                    groupedLines.getOrPut(lineId) { mutableListOf() }.add(lyricsText)
                }
        }

        return groupedLines.mapNotNull { (lineId, texts) ->
            val filteredTexts = texts
                .filter {
                    // Pieces whose text equals the njvlWZdFwgqt.vIB constant or "<EOL>", ignoring
                    // case, are removed before times are adjusted.
                    !it.text.equals(
                        njvlWZdFwgqt.vIB,
                        ignoreCase = true
                    ) && !it.text.equals("<EOL>", ignoreCase = true)
                }
            // Each piece's end is capped at the next piece's start, so a piece ending at 2500
            // followed by one starting at 2000 ends at 2000; the last piece keeps its end.
            val cleanedTexts = filteredTexts
                .map { entry ->
                    val index = filteredTexts.indexOf(entry)
                    val nextEntry = filteredTexts.getOrNull(index + 1)
                    if (nextEntry != null) {
                        entry.copy(endTime = minOf(entry.endTime, nextEntry.startTime))
                    } else {
                        entry
                    }
                }
            // A line with no pieces left is omitted.
            if (cleanedTexts.isEmpty()) return@mapNotNull null
            LyricsLine(
                id = lineId,
                startTime = cleanedTexts.first().startTime,
                endTime = cleanedTexts.last().endTime,
                texts = cleanedTexts
            )
        }
    }
}
