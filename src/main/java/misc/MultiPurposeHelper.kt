/*
 * Groups unrelated helpers behind one class, whose constructor type picks the behaviour of some
 * instance methods. An instance builds separation operation input, creates a Cipher or a Mac,
 * wraps a MessageDigest, logs failed settings tasks as a Continuation, and acts as a
 * BlurController that keeps no state. The companion holds static utilities that share no state
 * with each other. They cover a binary search over a sorted, newline-separated suffix list,
 * piecewise-linear interpolation mirrored through the origin, Typeface creation, bracketed
 * expression descriptions, a one-segment Path, JSON string writing to an okio sink, a subtitle
 * mime-type check and stack frame formatting.
 */
package misc

import mixinput.MixInput
import mixinput.ValueListSource
import json.JsonEscapeTable
import digest.MessageDigestHolder
import ai.moises.analytics.AnalyticsUtils
import ai.moises.analytics.constants.qyZYJ
import ai.moises.auth.authstrategy.IIYm.iZibtyv
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputName
import ai.moises.data.model.operations.operationinput.OperationInputType
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Typeface
import android.util.Log
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.datastore.core.CorruptionException
import androidx.media3.common.Format
import app.operation.input.ListenerCallback
import blur.core.BlurController
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.Mac
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import okio.BufferedSink
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * Only createInputData and getInstance read type; every other member behaves the same for any
 * value.
 */
class MultiPurposeHelper(val type : Int): ListenerCallback, Continuation<Any?, Any?>, BlurController {

    
    override fun destroy(): kotlin.Unit {


    }

    /**
     * Every branch builds params {"type": inputType.value} under the input name SeparateB, and
     * only the OperationInputType differs. For example, type 9 gives
     * VocalsBackingVocalsAccompanimentHiFi.
     */
    override fun createInputData(): OperationInputData {

        return when (type) {

            8 -> {
                val inputName = OperationInputName.SeparateB
                val inputType = OperationInputType.DialogueMusicEffectsHiFi
                val baseMap = mutableMapOf<String, Any>()
                baseMap["type"] = inputType.value
                val params = JSONObject(baseMap.toMap())
                OperationInputData(inputName, params)
            }

            9 -> {
                val inputName = OperationInputName.SeparateB
                val inputType = OperationInputType.VocalsBackingVocalsAccompanimentHiFi
                val baseMap = mutableMapOf<String, Any>()
                baseMap["type"] = inputType.value
                val params = JSONObject(baseMap.toMap())
                OperationInputData(inputName, params)
            }

            10 -> {
                val inputName = OperationInputName.SeparateB
                val inputType = OperationInputType.VocalsDrumsBassGuitarOthersHiFi
                val baseMap = mutableMapOf<String, Any>()
                baseMap["type"] = inputType.value
                val params = JSONObject(baseMap.toMap())
                OperationInputData(inputName, params)
            }

            11 -> {
                val inputName = OperationInputName.SeparateB
                val inputType = OperationInputType.VocalsDrumsBassLeadRhythmOthersHifi
                val baseMap = mutableMapOf<String, Any>()
                baseMap["type"] = inputType.value
                val params = JSONObject(baseMap.toMap())
                OperationInputData(inputName, params)
            }

            12 -> {
                val inputName = OperationInputName.SeparateB
                val inputType = OperationInputType.VocalsDrumsBassPianoOtherHiFi
                val baseMap = mutableMapOf<String, Any>()
                baseMap["type"] = inputType.value
                val params = JSONObject(baseMap.toMap())
                OperationInputData(inputName, params)
            }

            else -> {
                // Any value other than 8 to 12, such as 0, 7 or 13, lands here and gets
                // VocalsDrumsBassWindOthersHiFi.
                val inputName = OperationInputName.SeparateB
                val inputType = OperationInputType.VocalsDrumsBassWindOthersHiFi
                val baseMap = mutableMapOf<String, Any>()
                baseMap["type"] = inputType.value
                val params = JSONObject(baseMap.toMap())
                OperationInputData(inputName, params)
            }
        }
    }
    companion object {

        /**
         * Binary searches the newline separated [puslishedData] for the dot-joined labels
         * starting at [labelIndex] and returns the matching line, or null.
         */
        @JvmStatic
        fun findPublicSuffix(puslishedData: ByteArray, publicSuffixListbyte: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets, not line indexes. Each probe snaps to the start of
            // the line containing mid, so the data must be sorted by unsigned byte order and every
            // line, the last included, must end in a newline, because the forward scan stops only
            // at one.
            var low = 0
            var high = puslishedData.size

            while (low < high) {
                var mid = (low + high) / 2
                // Walk back to the newline before the middle.
                while (mid > -1 && puslishedData[mid] != ('\n'.code.toByte())) {
                    mid--
                }
                // If the walk back reaches -1, the probed line is the first one and starts at
                // offset 0.
                val publicSuffixStart = mid + 1

                // Find the newline ending this entry.
                var publicSuffixEnd = 1
                // The scan starts one byte past the line start, so an entry is taken to be at
                // least one byte long.
                while (puslishedData[publicSuffixStart + publicSuffixEnd] != ('\n'.code.toByte())) {
                    publicSuffixEnd++
                }
                val lineEnd = publicSuffixStart + publicSuffixEnd
                val length = lineEnd - publicSuffixStart

                var compareResult: Int
                var currentLabelIndex = labelIndex
                var currentLabelByteIndex = 0
                var publicSuffixByteIndex = 0
                // The labels from labelIndex on are compared as if joined with dots. expectDot
                // inserts the dot between two labels without reading a label byte, and bytes are
                // masked with 0xff so they compare as unsigned.
                var expectDot = false

                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = publicSuffixListbyte[currentLabelIndex][currentLabelByteIndex].toInt() and 0xff
                    }
                    compareResult = labelByte - (puslishedData[publicSuffixStart + publicSuffixByteIndex].toInt() and 0xff)

                    if (compareResult != 0) break

                    publicSuffixByteIndex++
                    currentLabelByteIndex++
                    if (publicSuffixByteIndex == length) break

                    if (publicSuffixListbyte[currentLabelIndex].size == currentLabelByteIndex) {
                        if (currentLabelIndex == publicSuffixListbyte.size - 1) break
                        currentLabelIndex++
                        expectDot = true
                        // Set to -1 because the increment after the dot is compared brings it back
                        // to 0, the first byte of the next label.
                        currentLabelByteIndex = -1
                    }
                }

                when {
                    // high = mid keeps only the lines before the probed one, since mid sits on the
                    // newline that precedes it.
                    compareResult < 0 -> high = mid
                    compareResult > 0 -> low = lineEnd + 1
                    else -> {
                        // Here one side is a prefix of the other, and at most one remainder is
                        // nonzero, so the dots that labelLength leaves out do not matter. Example
                        // with labels ["co","uk"] from index 0: against "co" the loop stops after
                        // 2 bytes, so matchLength is 0 and labelLength is 2, and the search moves
                        // right. Against "co.uk" all 5 bytes match, both remainders are 0 and the
                        // line is returned.
                        val matchLength = length - publicSuffixByteIndex
                        var labelLength = publicSuffixListbyte[currentLabelIndex].size - currentLabelByteIndex
                        for (i in (currentLabelIndex + 1) until publicSuffixListbyte.size) {
                            labelLength += publicSuffixListbyte[i].size
                        }

                        when {
                            labelLength < matchLength -> high = mid
                            labelLength > matchLength -> low = lineEnd + 1
                            else -> return String(puslishedData, publicSuffixStart, length, StandardCharsets.UTF_8)
                        }
                    }
                }
            }
            return null
        }


        /**
         * xArray must be sorted ascending for Arrays.binarySearch and must pair with yArray index
         * by index. The lookup uses |point| and then restores the sign, so the curve is mirrored
         * through the origin, and a point of 0 always yields 0.
         */
        @JvmStatic
        fun interpolate(point : Float, xArray : FloatArray, yArray: FloatArray): Float {
            val absPoint = abs(point)
            val signPoint = sign(point)
            val resultLocation = Arrays.binarySearch(xArray, absPoint)
            return if (resultLocation >= 0) {
                signPoint * yArray[resultLocation]
            } else {
                // Decodes the insertion point: -(insertion) - 1 comes back, so right is the first
                // x greater than |point| and left is the one before it.
                val right = -(resultLocation + 1)
                val left = right - 1
                val highLimit = xArray.size - 1
                when {
                    // Past the last x, the value is extrapolated along the line from the origin
                    // through the last point, and point keeps its own sign. Example: x=[1,2],
                    // y=[10,30], point 4 gives 30/2*4 = 60, and -4 gives -60.
                    left >= highLimit -> {
                        val limitPoint = xArray[xArray.size - 1]
                        val limitY = yArray[xArray.size - 1]
                        if (limitPoint == 0f) 0f else limitY / limitPoint * point
                    }
                    // Below the first x, the curve runs from (0,0) to the first point. With the
                    // same arrays, 0.5 gives 5.
                    left == -1 -> {
                        val rightY = yArray[right]
                        val rightPoint = xArray[right]
                        signPoint * interpolateLinearly(0f, 0f, rightPoint, rightY, absPoint)
                    }
                    else -> {
                        // Between two known x values: point -1.5 has insertion point 1, so 10 +
                        // 0.5*(30-10) = 20, which the sign turns into -20.
                        val leftPoint = xArray[left]
                        val rightPoint = xArray[right]
                        val leftY = yArray[left]
                        val rightY = yArray[right]
                        signPoint * interpolateLinearly(leftPoint, leftY, rightPoint, rightY, absPoint)
                    }
                }
            }
        }
        private fun interpolateLinearly(x0: Float, y0: Float, x1: Float, y1: Float, x: Float): Float {
            // The fraction is clamped to [0,1], and equal x values give y0 instead of dividing by
            // zero.
            val coefficient = max(0f, min(1f, if (x0 == x1) 0f else (x - x0) / (x1 - x0)))
            return y0 + coefficient * (y1 - y0)
        }

        /**
         * For a non-null family, the named face is first created at NORMAL. Typeface.create then
         * applies the numeric weight, with italic set only when style equals
         * FontStyle.Italic.value. A null family starts from DEFAULT.
         */
        @JvmStatic
        fun createTypeface(familyName: String?, weight: FontWeight, style: Int): Typeface {
            // DEFAULT is returned as is only for a null or empty family together with weight Normal
            // and style Normal. Otherwise an empty non-null family still goes
            // through Typeface.create by name.
            return if (style == FontStyle.Normal.value && weight == FontWeight.Normal &&
                (familyName == null || familyName.isEmpty())
            ) {
                Typeface.DEFAULT
            } else Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(
                    familyName,
                    Typeface.NORMAL
                ),
                weight.weight, style == FontStyle.Italic.value
            )
        }

        @JvmStatic
        fun describeExpression(expression: MixInput): String {
            // A ValueListSource becomes the bracketed descriptions of its items, folded left to
            // right through concatTwo. Any other input is described as a single item. reduce
            // throws on an empty items list.
            return when (expression) {
                is ValueListSource -> expression.items
                    .map(::describeExpressionItem)
                    .reduce { acc, s -> AnalyticsUtils.concatTwo(acc, s) }
                else -> describeExpressionItem(expression)
            }
        }
        @JvmStatic
        fun describeExpressionItem(item: MixInput?): String {
            // A null item, or a null describe() result, gives an empty string rather than
            // brackets.
            val s =  item?.describe()
            return s?.let { AnalyticsUtils.concatThree("[", it, "]") } ?: ""
        }

        @JvmStatic
        fun createLinePath(startX : Float, startY : Float, endX: Float, endY: Float): Path {
            // The path holds a single straight segment from the start point to the end point.
            return Path().also {
                val path = it
                path.moveTo(startX,startY)
                path.lineTo(endX,endY)
            }
        }

        /** Writes [value] as a quoted JSON string, escaping characters from the escape table and U+2028/U+2029. */
        @JvmStatic
        fun writeJsonString(sink: BufferedSink, value: String) {
            // The table is indexed by char code below 128, and a null entry means the character is
            // written unchanged.
            val json = JsonEscapeTable.replacementChars
            // 34 is the double-quote byte that opens and, at the end, closes the string.
            sink.writeByte(34)
            val length = value.length
            var j = 0

            for (i in 0 until length) {
                val c = value[i].code
                val replacement = when {
                    c < 128 -> json[c]
                    else -> when (c) {
                        // Characters from 128 up pass through unescaped, except these two
                        // line-separator code points.
                        8232 -> "\\u2028"
                        8233 -> "\\u2029"
                        else -> null
                    }
                }?: continue

                if (j < i) {
                    sink.writeUtf8(value, j, i)
                }

                sink.writeUtf8(replacement)
                j = i + 1
            }

            if (j < length) {
                sink.writeUtf8(value, j, length)
            }
            sink.writeByte(34)
        }
        @JvmStatic
        fun isTextSubtitleMimeType(format: Format): Boolean {
            // A null sampleMimeType equals none of the string literals, so it can match only if
            // the constant it is also compared with is null.
            val sampleMimeType = format.sampleMimeType

            return Objects.equals(
                sampleMimeType, "text/x-ssa") || Objects.equals(sampleMimeType, "text/vtt") || Objects.equals(
                sampleMimeType,
                qyZYJ.LlaxJ
            ) || Objects.equals(sampleMimeType, "application/x-subrip") || Objects.equals(
                sampleMimeType,
                "application/x-quicktime-tx3g"
            ) || Objects.equals(sampleMimeType, "application/pgs") || Objects.equals(
                sampleMimeType,
                "application/dvbsubs"
            ) || Objects.equals(sampleMimeType, "application/ttml+xml")
        }
        @JvmStatic
        fun formatStackTraceElement(stackTraceElement: StackTraceElement): String {
            val builder = StringBuilder()
            builder.append(stackTraceElement.className)
            builder.append(".")
            builder.append(stackTraceElement.methodName)
            if (stackTraceElement.isNativeMethod) {
                builder.append("(Native Method)")
            } else if (stackTraceElement.fileName != null && stackTraceElement.fileName.length > 0) {
                builder.append("(")
                builder.append(stackTraceElement.fileName)
                if (stackTraceElement.lineNumber >= 0) {
                    builder.append(":")
                    builder.append(stackTraceElement.lineNumber)
                }
                builder.append(")")
            } else {
                builder.append("(Unknown Source)")
            }
            return builder.toString()
        }

    }

    /**
     * The algorithm name comes from a constant, and NoSuchAlgorithmException is rethrown
     * unchecked, so callers need no handling for it.
     */
    fun create(): Any {
        return try {
            MessageDigestHolder(MessageDigest.getInstance(iZibtyv.KkEcqje))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Always throws the given exception and never returns a value.
     */
    fun c(exception: CorruptionException): Any {
        throw exception
    }
    /**
     * setEnabled ignores its flag and returns this so that chained calls go on. With draw always
     * reporting true and onSizeChanged and destroy doing nothing, the instance keeps no blur
     * state.
     */
    override fun setEnabled(enabled: Boolean): BlurController {
        return this

    }

    override fun onSizeChanged() {
    }

    override fun draw(canvas: Canvas): Boolean {
        return true

    }

    /**
     * type 4 yields a Cipher and any other type a Mac. A null provider lets the security framework
     * pick from the registered providers, and an unknown algorithm makes getInstance throw.
     */
    fun getInstance(algorithm: String, provider: Provider?): Any {
        return  when (type) {
             4 -> if (provider == null) {
                 Cipher.getInstance(algorithm);
             } else {
                 Cipher.getInstance(algorithm, provider);
             }

             else ->     if (provider == null) {
                 Mac.getInstance(algorithm);
             } else {
                 Mac.getInstance(algorithm, provider);
             }
        }
    }
     /**
      * Returns 1.0 whatever the scale and edge length are.
      */
     fun measureScale(scale: Float, edgeLength: Float): Float {
         return 1.0F;

    }

    /**
     * A failed task is only logged, together with its exception, and never rethrown. The
     * continuation returns null whether the task succeeded or not.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

}
