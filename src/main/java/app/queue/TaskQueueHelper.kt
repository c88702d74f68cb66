/*
 * Holds one string, fileId, and uses it three ways: as the separator when joining values into
 * text, as the base of a file name ending in .json, and as the exact text a matched span must
 * equal to be flagged. It also builds a queue/tasks directory under a given path, which does not
 * depend on fileId.
 */
package app.queue

import android.text.TextUtils
import io.customer.sdk.data.store.e_2
import predicates.ValuePredicate
import java.io.File
import java.io.IOException
import java.util.Objects

class TaskQueueHelper : ValuePredicate, QueueSource, e_2 {

    @JvmField
    val fileId: String

    constructor(other: TaskQueueHelper) {
        fileId = other.fileId
    }

    /**
     * Neither marker here nor kind in the next constructor is read; both keep only fileId.
     */
    constructor(fileId: String, marker: Byte) {
        this.fileId = fileId
    }

    constructor(fileId: String, kind: Int) {
        this.fileId = fileId
    }

    override val asObject: Any
        get() = this

    /** Appends the remaining elements of [iterator], separated by [fileId]. */
    fun appendTo(builder: StringBuilder, iterator: Iterator<*>) {
        try {
            if (iterator.hasNext()) {
                // The first element is appended without a separator, so n elements get n-1
                // separators; with fileId "," over [a, b, c] the text is a,b,c, and an empty
                // iterator appends nothing.
                builder.append(toCharSequence(iterator.next()))
                while (iterator.hasNext()) {
                    builder.append(fileId)
                    builder.append(toCharSequence(iterator.next()))
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    fun join(iterable: Iterable<*>): String {
        val iterator = iterable.iterator()
        val builder = StringBuilder()
        appendTo(builder, iterator)
        return builder.toString()
    }

    override fun d(): String {
        return "$fileId.json"
    }

    fun toCharSequence(part: Any?): CharSequence {
        // A null element throws NullPointerException here, so join fails on any null in the
        // iterable.
        val value = Objects.requireNonNull(part)
        return if (value is CharSequence) value else value.toString()
    }

    override fun handleMatch(sequence: CharSequence, start: Int, end: Int, info: MatchInfo): Boolean {
        // Only a span whose text equals fileId exactly is flagged; e.g. flags 11 becomes (11 and
        // 3) or 4 = 7, and the method returns false for it and true for every other span.
        if (TextUtils.equals(sequence.subSequence(start, end), fileId)) {
            // Keep the two low flag bits and set bit 4 on a matching span.
            info.flags = info.flags and 3 or 4
            return false
        }
        return true
    }

    override fun j(existingPath: File): File {
        // The result is always existingPath/queue/tasks, whatever fileId holds.
        return File(File(existingPath, "queue"), "tasks")
    }

    override fun test(value: Any?): Boolean {
        return io.reactivex.internal.functions.b_2.a(value, fileId)
    }

}
