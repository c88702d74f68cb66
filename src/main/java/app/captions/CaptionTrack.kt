/*
 * Acts as a TimedCues source with one event at time 0 whose cues are the poll list. The same list
 * also serves as an Int max-heap for offer and poll, and parseCaptions returns it when no caption
 * descriptor is found. Any change made through one role shows up in the others.
 */
package app.captions

import androidx.media3.common.q_2
import androidx.media3.common.r
import app.media.extractor.Payload
import app.media.text.TimedCues
import app.media.util.ByteReader
import app.media.util.Checks
import com.google.common.base.j_2
import java.util.Collections

class CaptionTrack(
	val poll: MutableList<Any?>,
) : TimedCues {
	constructor() : this (ArrayList())

	constructor(poll: MutableList<Any?>, flag: Boolean) : this(poll)

	/**
	 * Negative times point to event 0; any time from 0 on has no later event.
	 */
	override fun nextEventIndex(l: Long): Int =
		if (l < 0) 0 else -1

	override fun eventTime(i: Int): Long {
		Checks.checkArgument(i == 0)
		return 0L
	}

	override fun cuesAt(l: Long): List<Any?> =
		if (l < 0) emptyList() else poll

	override fun eventCount(): Int =
		1

	// Max-heap insert; a value already at the head or the tail is not added again.
	fun offer(i: Int) {
		if (poll.isNotEmpty() && 0 in poll.indices && poll[0] == i || (poll.isNotEmpty() && -1 < poll.size - 1 && poll[poll.size - 1] == i))
			return

		var k = poll.size

		poll.add(i)

		while (k > 0) {
			// Parent index of slot k; for k = 4, (5 ushr 1) - 1 = 1.
			val j = (k + 1 ushr 1) - 1
			val n = poll[j]
			// Sifting up stops once the parent is at least as large as the new value.
			if (i <= n as Int)
				break
			poll[k] = n
			k = j
		}

		poll[k] = i
	}

	// Reads the caption service descriptors (tag 134) into caption formats.
	fun parseCaptions(d: Payload): MutableList<Any?> {
		val p = ByteReader(d.content as ByteArray)

		// With no tag-134 descriptor, the heap list itself is returned.
		var captionTracks = poll

		while (p.bytesLeft() > 0) {
			val type = p.readUnsignedByte()
			val s = p.readUnsignedByte()
			// End of this descriptor; seeking there at the end of the loop skips unknown tags and
			// any unread bytes.
			val z = p.position + s

			if (type == 134) {
				// Each tag-134 descriptor starts a new list, so only the last one's formats are
				// returned.
				captionTracks = mutableListOf()
				val k = p.readUnsignedByte()
				// Low five bits give the entry count; 0xE3 gives 3.
				val i = k and 31
				var j = 0

				while (j < i) {
					val s = p.readString(3, j_2.c)
					val u = p.readUnsignedByte()
					val x: String
					val i: Int
					// Bit 7 selects CEA-708 with the low six bits as the channel (0x85 gives 5);
					// otherwise CEA-608 with channel 1.
					if (u and 128 != 0) {
						x = "application/cea-708"
						i = u and 63
					} else {
						x = "application/cea-608"
						i = 1
					}
					val flags = p.readUnsignedByte().toByte()
					p.skipBytes(1)
					// For CEA-708 only, bit 6 of the flags byte selects the one-byte
					// initialization data 1 or 0.
					val m: List<ByteArray>? =
						if (u and 128 != 0) Collections.singletonList(if (flags.toInt() and 64 != 0) byteArrayOf(1) else byteArrayOf(0))
						else null

					val builder = q_2()
					builder.k = x
					builder.c = s
					builder.C = i
					builder.m = m
					captionTracks.add(r(builder))

					j += 1
				}
			}

			p.setPosition(z)
		}

		return captionTracks
	}

	// Removes every copy of the largest value from the heap and returns it.
	fun poll(): Int =
		with (poll) {
			if (isNotEmpty()) {
				var s = get(0) as Int

				while (isNotEmpty()) {
					if (get(0) as Int != s)
						break
					// Moves the last element to the root and shrinks the list, then sifts it down.
					this[0] = last()
					removeAt(size - 1)

					var a = 0
					val k = size
					val l = size ushr 1

					// Only the first size/2 slots have children.
					while (a < l) {
						val b = get(a) as Int

						val i = (a + 1) * 2
						val j = i - 1
						val c = get(j) as Int
						// The right child is null when it falls past the end.
						val d = if (i < k) get(i) as Int else null

						if (d != null && d > c && d > b) {
							this[a] = d
							this[i] = b
							a = i
						} else if (c > b) {
							this[a] = c
							this[j] = b
							a = j
						} else {
							break
						}
					}
				}

				s
			} else {
				// An empty heap throws instead of returning a value.
				androidx.compose.runtime.c_2.w("Set is empty")
				throw NullPointerException()
			}
		}
}
