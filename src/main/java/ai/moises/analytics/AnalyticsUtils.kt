/*
 * Static helpers for the analytics code: reporting caught errors to Firebase Crashlytics, building
 * strings with StringBuilder, folding values into a running hash as (hash + seed) * multiplier,
 * writing a boolean preference and ending Compose groups. The helpers share no state and need no
 * call order. @JvmStatic lets Java callers use them without going through INSTANCE.
 */
package ai.moises.analytics

import android.content.SharedPreferences
import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.internal.Ref

object AnalyticsUtils {
    /**
     * Hands t to the process-wide Crashlytics instance as a non-fatal report; nothing is rethrown,
     * so the caller carries on.
     */
    @JvmStatic fun logThrowable(nullCheckMessage: String, t: Throwable) {
        val instance: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        instance.recordException(t)
    }

    @JvmStatic fun StringBuilder.appendFourStrings(
        first: String,
        second: String,
        third: String,
        fourth: String
    ) {
        this.append(first)
        this.append(second)
        this.append(third)
        this.append(fourth)
    }

    @JvmStatic fun concatTwo(first: String, second: String): String = first + second

    @JvmStatic fun concatFour(first: String, second: String, third: String, fourth: String): String {
        return StringBuilder(first).append(second).append(third).append(fourth).toString()
    }

    /**
     * One step of a polynomial hash: add the value's hash to the running seed, then multiply, with
     * Int overflow wrapping silently; the argument order differs between these overloads.
     */
    @JvmStatic fun combineFloatHash(seed: Int, value: Float, multiplier: Int): Int = (value.hashCode() + seed) * multiplier

    /**
     * An Int hashes to itself, so value 5, seed 7 and multiplier 31 give (5 + 7) * 31 = 372.
     */
    @JvmStatic fun combineIntHash(value: Int, seed: Int, multiplier: Int): Int = (value.hashCode() + seed) * multiplier

    /**
     * Long.hashCode XORs the high and low 32 bits, so 1L hashes to 1, and seed 0 with multiplier
     * 31 gives 31.
     */
    @JvmStatic fun combineLongHash(seed: Int, multiplier: Int, value: Long): Int = (value.hashCode() + seed) * multiplier

    @JvmStatic fun combineListHash(seed: Int, multiplier: Int, list: List<*>): Int = (list.hashCode() + seed) * multiplier

    /**
     * Booleans hash to 1231 for true and 1237 for false, so seed 0 and multiplier 31 give 38161
     * for true.
     */
    @JvmStatic fun combineBooleanHash(seed: Int, multiplier: Int, value: Boolean): Int = (value.hashCode() + seed) * multiplier

    /**
     * Consumes one element, throwing NoSuchElementException if none is left and
     * NullPointerException if it is null; otherwise it returns a message-less ClassCastException
     * without throwing it.
     */
    @JvmStatic fun newClassCastFromIterator(iterator: Iterator<*>): ClassCastException {
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    /**
     * Counts from the end with 1 as the last item: size 3 and position 1 read index 2, while
     * position 0 or anything above size throws IndexOutOfBoundsException.
     */
    @JvmStatic fun getFromEnd(position: Int, items: ArrayList<*>): Any? {
        return items[items.size - position]
    }

    @JvmStatic fun concatIntAndString(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    /**
     * Writes into the caller's builder and returns all of its content, including anything it
     * already held.
     */
    @JvmStatic fun appendLongThenString(value: Long, suffix: String, builder: StringBuilder): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic fun concatFive(start: String, first: Int, middle: String, second: Int, end: String): String {
        return StringBuilder(start).append(first).append(middle).append(second).append(end).toString()
    }

    @JvmStatic fun concatFragmentBetween(prefix: String, value: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic fun concatWithBuilder(first: String, second: String): String {
        return StringBuilder(first).append(second).toString()
    }

    @JvmStatic fun concatThree(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic fun concatFourPlain(first: String, second: String, third: String, fourth: String): String {
        return first + second + third + fourth
    }

    @JvmStatic fun concatFiveStrings(first: String, second: String, third: String, fourth: String, fifth: String): String {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
    }

    @JvmStatic fun concatListBetween(prefix: String, suffix: String, list: List<*>): String {
        return StringBuilder(prefix).append(list).append(suffix).toString()
    }

    @JvmStatic fun concatBooleanBetween(prefix: String, suffix: String, value: Boolean): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    /**
     * Output starts with start, then value, then end, whatever the parameter order; the builder
     * stays open for further appends.
     */
    @JvmStatic fun newBuilderLongFirst(value: Long, start: String, end: String): StringBuilder {
        return StringBuilder(start).append(value).append(end)
    }

    @JvmStatic fun newBuilder(first: String): StringBuilder {
        return StringBuilder().append(first)
    }

    @JvmStatic fun newBuilderTwo(first: String, second: String): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    @JvmStatic fun newBuilderFive(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    }

    /**
     * A failed Result has its exception rethrown; any other value gets a fresh ObjectRef whose
     * element starts as null, so value itself is not stored.
     */
    @JvmStatic fun createObjectRef(value: Any?): Ref.ObjectRef<Any?> {
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        if (value is Result.Failure) throw value.exception
        return Ref.ObjectRef()
    }

    @JvmStatic fun saveBooleanPreference(prefs: SharedPreferences, nullCheckMessage: String, key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * Closes four groups the caller already opened, first to fourth, so first belongs to the
     * innermost one; each flag must match the kind of group it closes.
     */
    @JvmStatic fun setBooleanStates(
        container: Composer,
        first: Boolean,
        second: Boolean,
        third: Boolean,
        fourth: Boolean
    ) {
        // Each flag ends a group: true ends a node, false a replace group.
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) container.endNode() else container.endReplaceGroup()
        }
    }

    @JvmStatic fun requireNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic fun logException(nullCheckMessage: String, e: Exception) {
        val instance: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        instance.recordException(e)
    }
}
