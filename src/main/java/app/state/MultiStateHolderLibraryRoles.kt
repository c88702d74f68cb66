// Library roles of the merged class MultiStateHolder, kept apart from its app roles. Each repeats
// code of a library on the class path (Firebase Messaging queue and notification params, Lottie
// font assets, Compose text layout helper, MotionLayout, TTML subtitles, Coil component registry,
// Apollo compiled field, Firebase components, stack frames, data transport, reCAPTCHA), which the
// library provides itself, so this file stays out of the build (tools/not-compiling.txt).
package app.state

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.repository.sectionrepository.SectionRepository
import ai.moises.data.repository.taskrepository.TaskRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.getisdemotaskinteractor.GetIsDemoTaskInteractor
import ai.moises.domain.sectionprovider.DefaultSectionStatusProvider
import ai.moises.domain.sectionprovider.LabelRenameSectionStatusProvider
import ai.moises.domain.sectionprovider.LoadingSectionStatusProvider
import ai.moises.domain.sectionprovider.PadSectionStatusProvider
import ai.moises.domain.sectionprovider.UserLimitedSectionStatusProvider
import ai.moises.scalaui.component.dialog.ScalaUIDialogLayout
import ai.moises.ui.AppComponent
import ai.moises.ui.LoadingSectionStatusProviderFactory
import ai.moises.ui.NoResultsMessage
import ai.moises.domain.sectionprovider.SectionLabelRenameProviderFactory
import ai.moises.ui.SectionStatusProviderFactory
import ai.moises.ui.SignatureClickListener
import ai.moises.ui.UserLimitedSectionStatusProviderFactory
import ai.moises.ui.common.AvoidWindowInsetsLayout
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.common.StepView
import ai.moises.ui.common.WarningMessageView
import ai.moises.ui.common.tutorialbanner.TutorialBannerView
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.tooling.animation.KC.dvMQJtnwm
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.y_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding as RootBinding
import dagger.internal.Preconditions
import com.apollographql.apollo3.api.D
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.crypto.tink.internal.s_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRegistrar
import components.ComponentCreator
import components.ComponentKey
import crashreport.StackFrame
import cues.CaptionCue
import cues.CaptionCueBuilder
import app.util2.ObjectHolder
import fetch.DataMapper
import fonts.ReusablePair
import logging.WarningLog
import search.ArraySearch
import subtitles.CueTimeline
import app.support.AppSupport
import tasks.TaggedHolderAction
import textlayout.BidiRun
import textlayout.LayoutHelpers
import transportapi.OutgoingEvent
import transportapi.PayloadEncoding
import transportapi.PayloadTransformer
import transportapi.ScheduleCallback
import transportruntime.DeliveryContext
import transportruntime.EncodedBytes
import transportruntime.RuntimeServices
import transportscheduling.EventScheduler
import transportscheduling.ScheduleTask
import ttml.CaptionNode
import ttml.CaptionRegion
import ttml.RemovableTextSpan
import app.util.TaggedHolder
import java.lang.ref.WeakReference
import java.text.Bidi
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.collections.G_2
import kotlinx.coroutines.P_2

    /**
     * Sets up the fields that createPersistentQueue reads. primary holds the preferences,
     * secondary holds the key "topic_operation_queue" under which the queue text is saved,
     * tertiary holds the item separator, and quaternary holds the in-memory deque; quinary keeps
     * the executor.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) : this(27) {
        quaternary = ArrayDeque<String>()
        primary = preferences
        secondary = "topic_operation_queue"
        tertiary = ","
        quinary = executor
    }
    /**
     * Font-asset holder: primary and the two maps start empty, and quinary holds the ".ttf"
     * extension. Only a callback that is a View can supply a context for the asset manager, so any
     * other callback logs a warning and leaves quaternary null.
     */
    constructor(callback: Drawable.Callback) : this(28) {
        primary = ReusablePair()
        secondary = HashMap<Any, Any>()
        tertiary = HashMap<Any, Any>()
        quinary = ".ttf"
        if (callback !is View) {
            WarningLog.warning("LottieDrawable must be inside of a view for images to work.")
            quaternary = null
        } else {
            quaternary = (callback as View).context.assets
        }
    }
    // Records the end offset of every paragraph of the layout's text.
    constructor(binding: Layout) : this(3) {
        primary = binding
        val paragraphEnds = ArrayList<Int>()
        var next = 0
        while (true) {
            // A negative result ends the last paragraph at the text length; otherwise next moves
            // one past the found position, so the paragraph end includes its newline. For a result
            // of 2 on text of length 5, end 3 is recorded and the search resumes from 3; a
            // negative result then records 5 and stops, giving ends [3, 5].
            next = kotlin.text.q_2.B(binding.text, '\n', next, false, 4)
            if (next < 0) {
                next = binding.text.length
            } else {
                next++
            }
            paragraphEnds.add(next)
            // Text that ends with a newline stops here with its length recorded, so no empty
            // paragraph follows it; a negative first result on empty text records a single end of
            // 0.
            if (next >= binding.text.length) {
                break
            }
        }
        secondary = paragraphEnds
        // One Bidi slot per paragraph starts null and is filled on demand by getParagraphBidi. The
        // parallel flags in quaternary mark which slots are done, since null is also a finished
        // result.
        tertiary = ArrayList<Bidi?>(paragraphEnds.size).apply {
            for (i in paragraphEnds.indices) {
                add(null)
            }
        }
        quaternary = BooleanArray(paragraphEnds.size)
    }
    /**
     * MotionLayout holder: the layout plus two empty lists in secondary and quinary.
     */
    constructor(binding: MotionLayout) : this(22) {
        secondary = ArrayList<Any>()
        quinary = ArrayList<Any>()
        primary = binding
    }
    /**
     * Only the title, body, icon, colour and image values read from msg are kept in fields; every
     * other read's result is dropped, and the string arrays built from the title and body arrays
     * stay local.
     */
    constructor(msg: androidx.core.view.l) : this(26) {
        primary = msg.R("gcm.n.title")
        msg.N("gcm.n.title")
        val tArr = msg.M("gcm.n.title")
        if (tArr != null) {
            val strArr = arrayOfNulls<String>(tArr.size)
            for (i in tArr.indices) {
                strArr[i] = tArr[i].toString()
            }
        }
        secondary = msg.R("gcm.n.body")
        msg.N("gcm.n.body")
        val tArr2 = msg.M("gcm.n.body")
        if (tArr2 != null) {
            val strArr2 = arrayOfNulls<String>(tArr2.size)
            for (i in tArr2.indices) {
                strArr2[i] = tArr2[i].toString()
            }
        }
        tertiary = msg.R("gcm.n.icon")
        // The sound key is read only when the value under the other key checked here is empty.
        if (TextUtils.isEmpty(msg.R(dvMQJtnwm.hdFzDQQlEHKUkSh))) {
            msg.R("gcm.n.sound")
        }
        msg.R("gcm.n.tag")
        quinary = msg.R("gcm.n.color")
        msg.R("gcm.n.click_action")
        msg.R("gcm.n.android_channel_id")
        // The Android-specific link wins; the generic link is read only when it is empty, and the
        // parsed Uri is not kept.
        var intentUri = msg.R("gcm.n.link_android")
        if (TextUtils.isEmpty(intentUri)) {
            intentUri = msg.R("gcm.n.link")
        }
        if (!TextUtils.isEmpty(intentUri)) {
            Uri.parse(intentUri)
        }
        quaternary = msg.R("gcm.n.image")
        msg.R("gcm.n.ticker")
        msg.J("gcm.n.notification_priority")
        msg.J("gcm.n.visibility")
        msg.J("gcm.n.notification_count")
        msg.I("gcm.n.sticky")
        msg.I("gcm.n.local_only")
        msg.I("gcm.n.default_sound")
        msg.I("gcm.n.default_vibrate_timings")
        msg.I("gcm.n.default_light_settings")
        msg.O()
        msg.L()
        msg.S()
    }
    // Subtitle data: the caption tree, global styles, regions and images
    constructor(
        binding: CaptionNode,
        primary: HashMap<*, *>,
        secondary: HashMap<*, *>,
        tertiary: HashMap<*, *>
    ) : this(23) {
        // The parameters land crosswise: the map passed as primary becomes the unmodifiable style
        // map in tertiary, secondary becomes the region map in quaternary that getCuesAt reads,
        // and tertiary becomes the image map in quinary.
        this.primary = binding
        this.quaternary = secondary
        quinary = tertiary
        this.tertiary = Collections.unmodifiableMap(primary)
        // The TreeSet sorts the event times and drops duplicates, so secondary ends up as a
        // strictly ascending array that indexForTimeUs and timeUsAt index into; times 5, 2, 5
        // become [2, 5].
        val timesUs: TreeSet<Long> = TreeSet()
        binding.collectEventTimes(timesUs, false)
        val timesUsArray = LongArray(timesUs.size)
        var i = 0
        val iterator = timesUs.iterator()
        while (iterator.hasNext()) {
            timesUsArray[i++] = iterator.next()
        }
        this.secondary = timesUsArray
    }
    /**
     * Each of the five fields is taken from the matching field of o through G_2.w0.
     */
    constructor(o: coil.b_2) : this(24) {
        primary = G_2.w0(o.a)
        secondary = G_2.w0(o.b)
        tertiary = G_2.w0(o.c)
        quaternary = G_2.w0(o.d)
        quinary = G_2.w0(o.e)
    }
    /**
     * Holds a name and type; the three list fields share one empty list.
     */
    constructor(name: String, type: D) : this(25) {
        primary = name
        secondary = type
        val emptyList = emptyList<Any>()
        tertiary = emptyList
        quaternary = emptyList
        quinary = emptyList
    }
    companion object {
        // Utility method for managing persistent queues backed by SharedPreferences
        @JvmStatic
        fun createPersistentQueue(
            context: SharedPreferences,
            queueExecutor: ScheduledThreadPoolExecutor
        ): MultiStateHolder {
            // Builds the holder with an empty deque, then refills it from the saved text while
            // holding the deque's lock, so other code that synchronizes on the deque never sees it
            // half restored.
            val queueManager = MultiStateHolder(context, queueExecutor)
            val queue = queueManager.quaternary as ArrayDeque<String?>
            synchronized(queue) {
                (queueManager.quaternary as ArrayDeque<String?>).clear()
                val savedData: String? = (queueManager.primary as SharedPreferences).getString(
                    queueManager.secondary as String, ""
                )
                // Saved text with no separator in it restores nothing, and a missing key reads as
                // the empty default, which also restores nothing.
                if (!TextUtils.isEmpty(savedData) && savedData!!.contains(queueManager.tertiary as String)) {
                    // The separator is used as a regular expression. "a,b," splits into "a", "b"
                    // and an empty string; the empty-item check below drops the last, leaving a
                    // then b in order.
                    val items = savedData.split((queueManager.tertiary as String).toRegex())
                    // This branch only logs; the loop then adds nothing.
                    if (items.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (item in items) {
                        if (!TextUtils.isEmpty(item)) {
                            (queueManager.quaternary as ArrayDeque<String?>).add(item)
                        }
                    }
                }
            }
            return queueManager
        }

        /**
         * Registers an AppSupport(29) listener in ConstraintLayout's shared-values registry under
         * the provider's u_2 id. The set for that id is created on first use, and the listener is
         * held through a WeakReference so the set does not keep it alive.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun addSharedValueListener(sharedValueProvider: y_2) {
            val sharedState = ConstraintLayout.getSharedValues()
            val identifier = sharedValueProvider.u_2
            val listener = AppSupport(29)
            val sharedValues = sharedState.listenersById as HashMap<Int, HashSet<WeakReference<Any>>>
            var listeners = sharedValues[identifier] as HashSet<WeakReference<Any>>?
            if (listeners == null) {
                listeners = HashSet()
                sharedValues[identifier] = listeners
            }
            listeners.add(WeakReference(listener))
        }
    }
    /**
     * A search result at or past the array size, that is past the last event time, is returned as
     * -1; any other result indexes into the sorted times.
     */
    override fun indexForTimeUs(timeUs: Long): Int {
        val index = ArraySearch.binarySearchCeil(secondary as LongArray, timeUs, false)
        return if (index >= (secondary as LongArray).size) -1 else index
    }
    override fun timeUsAt(index: Int): Long {
        return (secondary as LongArray)[index]
    }
    /**
     * Builds the cues shown at timeUs: image cues come first, one per image reference found, then
     * one text cue per region in the TreeMap's key order. Both kinds take their placement from the
     * CaptionRegion stored under the region id in quaternary.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCuesAt(timeUs: Long): List<CaptionCue> {
        val formatInfo = primary as CaptionNode
        val styleList = ArrayList<Pair<String, String>>()
        formatInfo.collectImageRefs(timeUs, formatInfo.regionId, styleList)
        val formatList = TreeMap<String, CaptionCueBuilder>()
        formatInfo.collectText(timeUs, false, formatInfo.regionId, formatList)
        val bitmapStyles = quaternary as HashMap<String, CaptionRegion>
        formatInfo.applyStyles(timeUs, tertiary as Map<String?, *>, bitmapStyles, formatInfo.regionId, formatList)
        val cueList = ArrayList<CaptionCue>()
        for (bitmapStyle in styleList) {
            // References with no encoded image in quinary are skipped; the rest are Base64-decoded
            // with the default flags (0) and then decoded into a bitmap.
            val encoded = (quinary as HashMap<String, String>)[bitmapStyle.second] ?: continue
            val decodedBytes: ByteArray = Base64.decode(encoded, 0)
            val bitmap: Bitmap =
                BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            // The pair's first value names the region that places the image, and its second names
            // the image.
            val style: CaptionRegion = bitmapStyles[bitmapStyle.first] as CaptionRegion
            cueList.add(
                CaptionCue(
                    null as CharSequence?,
                    null,
                    null,
                    bitmap,
                    style.line,
                    0,
                    style.lineAnchor,
                    style.position,
                    0,
                    Int.MIN_VALUE,
                    -3.4028235E38f,
                    style.width,
                    style.height,
                    false,
                    -16777216,
                    style.verticalType,
                    0.0f
                )
            )
        }
        // Each region's text is cleaned before it becomes a cue. Ranges under RemovableTextSpan
        // are removed, runs of spaces shrink to one, and spaces at the start, at the end and next
        // to newlines are removed, as is a final newline. Traced, "  a  \n b " becomes "a\nb".
        for (cueInfo in formatList.entries) {
            val style: CaptionRegion = bitmapStyles[cueInfo.key] as CaptionRegion
            val textBuilder: CaptionCueBuilder = cueInfo.value
            val spannableString = textBuilder.text as SpannableStringBuilder
            val spans = spannableString.getSpans(
                0, spannableString.length, RemovableTextSpan::class.java
            )
            for (span in spans) {
                spannableString.replace(
                    spannableString.getSpanStart(span),
                    spannableString.getSpanEnd(span),
                    ""
                )
            }
            // For a run of spaces that starts at i and ends before j, j-(i+1) spaces are deleted
            // from i, keeping one; in "a   b", i is 1 and j is 4, so two spaces go and the text
            // becomes "a b".
            var i = 0
            while (i < spannableString.length) {
                if (spannableString[i] == ' ') {
                    var j = i + 1
                    while (j < spannableString.length && spannableString[j] == ' ') {
                        j++
                    }
                    if (j - (i + 1) > 0) {
                        spannableString.delete(i, i + (j - (i + 1)))
                    }
                }
                i++
            }
            if (spannableString.length > 0 && spannableString[0] == ' ') {
                spannableString.delete(0, 1)
            }
            // Only one space can follow a newline here because runs were already collapsed, so one
            // deletion per newline is enough.
            i = 0
            while (i < spannableString.length - 1) {
                if (spannableString[i] == '\n' && spannableString[i + 1] == ' ') {
                    spannableString.delete(i + 1, i + 2)
                }
                i++
            }
            if (spannableString.length > 0 && spannableString[spannableString.length - 1] == ' ') {
                spannableString.delete(spannableString.length - 1, spannableString.length)
            }
            // As above, at most one space can precede a newline after collapsing.
            i = 0
            while (i < spannableString.length - 1) {
                if (spannableString[i] == ' ' && spannableString[i + 1] == '\n') {
                    spannableString.delete(i, i + 1)
                }
                i++
            }
            if (spannableString.length > 0 && spannableString[spannableString.length - 1] == '\n') {
                spannableString.delete(spannableString.length - 1, spannableString.length)
            }
            // The region sets placement on the builder, and its width becomes the cue size.
            textBuilder.line = style.line
            textBuilder.lineType = style.lineType
            textBuilder.lineAnchor = style.lineAnchor
            textBuilder.position = style.position
            textBuilder.size = style.width
            textBuilder.textSize = style.textSize
            textBuilder.textSizeType = style.textSizeType
            textBuilder.verticalType = style.verticalType
            cueList.add(textBuilder.build())
        }
        return cueList
    }
    /**
     * Counts the distinct event times gathered by the constructor.
     */
    override fun getEventCount(): Int {
        return (secondary as LongArray).size
    }
    /**
     * Hands the five fields, cast to executor keys, together with the container to
     * FirebaseAuthRegistrar's component lambda; the cast fails if a field is not a ComponentKey.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createComponent(container: s_2): Any? {
        val quaternaryKey = quaternary as ComponentKey<Executor>
        val quinaryKey = quinary as ComponentKey<Executor>
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            primary as ComponentKey<Executor>,
            secondary as ComponentKey<Executor>,
            tertiary as ComponentKey<Executor>,
            quaternaryKey,
            quinaryKey,
            container
        )
    }
    // Registers mappers and fetchers together with the data type they handle
    @Suppress("UNCHECKED_CAST")
    fun addFactory(mapper: DataMapper, type: Class<*>) {
        (secondary as ArrayList<kotlin.Pair<DataMapper, Class<*>>>).add(mapper to type)
    }
    /**
     * Fetchers are appended with their data type to the list in quaternary, in the order they are
     * added.
     */
    @Suppress("UNCHECKED_CAST")
    fun addFetcher(fetcher: coil.fetch.f, type: Class<*>) {
        (quaternary as ArrayList<kotlin.Pair<coil.fetch.f, Class<*>>>).add(fetcher to type)
    }
    /**
     * Computes a paragraph's Bidi at most once: the flag in quaternary lets later calls return the
     * stored Bidi or null. The paragraph's chars are copied into a scratch array in quinary, which
     * is reused across calls when it is large enough.
     */
    @Suppress("UNCHECKED_CAST")
    fun getParagraphBidi(paragraph: Int): Bidi? {
        val computed = quaternary as BooleanArray
        val bidis = tertiary as ArrayList<Bidi?>
        if (computed[paragraph]) {
            return bidis[paragraph]
        }
        val paragraphEnds = secondary as ArrayList<Int>
        // Paragraph 0 starts at 0 and every later one at the previous paragraph's end; with ends
        // [3, 5], paragraph 1 covers 3 to 5, length 2.
        val start = if (paragraph == 0) 0 else paragraphEnds[paragraph - 1]
        val end = paragraphEnds[paragraph]

        val length = end - start
        val cached = quinary as CharArray?
        var chars: CharArray? = if (cached == null || cached.size < length) CharArray(length) else cached
        val layout = primary as Layout
        TextUtils.getChars(layout.text, start, end, chars, 0)

        // Null stands for text that needs no reordering: either requiresBidi reports none, or the
        // built Bidi has a single run.
        val bidi = if (Bidi.requiresBidi(chars, 0, length)) {
            // Layout reports -1 for a right-to-left paragraph, and that direction becomes the
            // Bidi's base direction.
            val layoutRtl = layout.getParagraphDirection(
                layout.getLineForOffset(this.getParagraphStart(paragraph))
            ) == -1
            Bidi(
                chars,
                0,
                null,
                0,
                length,
                if (layoutRtl) Bidi.DIRECTION_RIGHT_TO_LEFT else Bidi.DIRECTION_LEFT_TO_RIGHT
            )
                .takeIf { it.runCount != 1 }
        } else {
            null
        }

        bidis[paragraph] = bidi
        computed[paragraph] = true

        // A Bidi may keep the chars array, so an array handed to one is not kept for reuse.
        if (bidi != null) {
            chars = if (chars === quinary) null else quinary as CharArray?
        }
        // When no Bidi was built, the array just used, fresh or cached, becomes the cache for the
        // next paragraph.
        quinary = chars

        return bidi
    }
    /**
     * Names every missing required field (pc, symbol, offset, importance) and throws
     * IllegalStateException listing them, for example "Missing required properties: pc offset";
     * tertiary may stay null. Otherwise the fields are cast into a StackFrame.
     */
    fun build(): StackFrame {
        var missing = ""
        if (primary == null) {
            missing += " pc"
        }
        if (secondary == null) {
            missing += " symbol"
        }
        if (quaternary == null) {
            missing = AnalyticsUtils.concatTwo(missing, " offset")
        }
        if (quinary == null) {
            missing = AnalyticsUtils.concatTwo(missing, " importance")
        }
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return StackFrame(
            primary as Long,
            secondary as String,
            tertiary as String?,
            quaternary as Long,
            quinary as Int
        )
    }
    /**
     * Clamps offset to the end of its line before asking for the primary or secondary horizontal
     * position, so an offset is never measured past the end of the line it maps to.
     */
    fun getHorizontalOffset(offset: Int, usePrimary: Boolean): Float {
        val layout = primary as Layout
        val line = layout.getLineForOffset(offset)
        var clamped = offset
        val limit = layout.getLineEnd(line)
        if (clamped > limit) clamped = limit
        return if (usePrimary) layout.getPrimaryHorizontal(
            clamped
        ) else layout.getSecondaryHorizontal(clamped)
    }
    // Methods for managing bidirectional text layout and cursor positioning
    fun getCursorHorizontal(offset: Int, usePrimary: Boolean, upstream: Boolean): Float {
        // A downstream cursor needs no special handling, so the layout's own position is used.
        if (!upstream) {
            return getHorizontalOffset(offset, usePrimary)
        }

        val layout = primary as Layout
        val line = LayoutHelpers.lineForOffset(layout, offset, upstream)
        val lineStart: Int = layout.getLineStart(line)
        val lineEnd: Int = layout.getLineEnd(line)

        // Only an upstream offset exactly at a line boundary, and not at either end of the text,
        // goes on to the bidi logic; every other offset uses the layout directly.
        if (offset != lineStart && offset != lineEnd) {
            return getHorizontalOffset(offset, usePrimary)
        }
        if (offset == 0 || offset == layout.text.length) {
            return getHorizontalOffset(offset, usePrimary)
        }

        val paragraphIndex = findParagraphIndex(offset, upstream)
        var paragraphIsRtl: Boolean =
            layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphIndex))) == -1

        // Trailing whitespace is left out of the line's range so the line Bidi covers only visible
        // characters. The range is then made relative to the paragraph, because the paragraph Bidi
        // was built from the paragraph's own chars.
        val trimmedLimit: Int = trimWhitespaceBackward(lineEnd, lineStart)
        val paragraphStart = getParagraphStart(paragraphIndex)
        val effectiveLineStart = lineStart - paragraphStart
        val effectiveLineLimit = trimmedLimit - paragraphStart

        val bidi = getParagraphBidi(paragraphIndex)
        val lineBidi = bidi?.createLineBidi(effectiveLineStart, effectiveLineLimit)

        if (lineBidi != null && lineBidi.runCount != 1) {
            val runCount = lineBidi.runCount
            // createLineBidi counts from the line start, so adding lineStart turns run bounds back
            // into text offsets; odd levels mark right-to-left runs.
            val runs: Array<BidiRun?> = arrayOfNulls(runCount)
            for (runIndex in 0 until runCount) {
                runs[runIndex] =
                    BidiRun(
                        lineBidi.getRunStart(runIndex) + lineStart,
                        lineBidi.getRunLimit(runIndex) + lineStart,
                        lineBidi.getRunLevel(runIndex) % 2 == 1
                    )
            }

            val levelCount = lineBidi.runCount
            val runLevels = ByteArray(levelCount)
            for (levelIndex in 0 until levelCount) {
                runLevels[levelIndex] = lineBidi.getRunLevel(levelIndex).toByte()
            }
            // Sorts the runs into visual order, leftmost first, by their levels.
            Bidi.reorderVisually(runLevels, 0, runs, 0, runCount)

            // At a line start the cursor is placed against the run that begins there. The
            // direction flag flips when usePrimary is set or the run goes the paragraph's way.
            // Then the leftmost run under a right-to-left flag snaps to the line's left edge, the
            // rightmost run under a left-to-right flag snaps to the right edge, and any other run
            // uses the start of its visual neighbour on the flag's side.
            if (offset == lineStart) {
                var runIndex = 0
                while (true) {
                    if (runIndex >= runCount) {
                        runIndex = -1
                        break
                    }
                    if (runs[runIndex]!!.start == offset) {
                        break
                    }
                    runIndex++
                }
                val run = runs[runIndex]!!
                if (usePrimary || paragraphIsRtl == run.isRtl) {
                    paragraphIsRtl = !paragraphIsRtl
                }
                if (runIndex == 0 && paragraphIsRtl) {
                    return layout.getLineLeft(line)
                }
                if (runIndex == runCount - 1 && !paragraphIsRtl) {
                    return layout.getLineRight(line)
                }
                return if (paragraphIsRtl) {
                    layout.getPrimaryHorizontal(runs[runIndex - 1]!!.start)
                } else {
                    layout.getPrimaryHorizontal(runs[runIndex + 1]!!.start)
                }
            }

            // At a line end, an offset inside the trailing whitespace is pulled back to the last
            // visible character so that it can match a run's end.
            var adjustedOffset: Int = offset
            if (adjustedOffset > trimmedLimit) {
                adjustedOffset = trimWhitespaceBackward(adjustedOffset, lineStart)
            }
            var runIndex = 0
            while (true) {
                if (runIndex >= runCount) {
                    runIndex = -1
                    break
                }
                if (runs[runIndex]!!.end == adjustedOffset) {
                    break
                }
                runIndex++
            }
            val run = runs[runIndex]!!
            // Here the flag flips only for the secondary position when the run's direction differs
            // from the paragraph's; the edge and neighbour choice then mirrors the line-start
            // case, using run ends.
            if (!usePrimary && paragraphIsRtl != run.isRtl) {
                paragraphIsRtl = !paragraphIsRtl
            }
            if (runIndex == 0 && paragraphIsRtl) {
                return layout.getLineLeft(line)
            }
            if (runIndex == runCount - 1 && !paragraphIsRtl) {
                return layout.getLineRight(line)
            }
            return if (paragraphIsRtl) {
                layout.getPrimaryHorizontal(runs[runIndex - 1]!!.end)
            } else {
                layout.getPrimaryHorizontal(runs[runIndex + 1]!!.end)
            }
        }

        // With no line Bidi, or only one run, the line is treated as a single direction taken from
        // its first character, and the cursor goes to the line's left or right edge.
        val lineIsRtl: Boolean = layout.isRtlCharAt(lineStart)
        if (usePrimary || paragraphIsRtl == lineIsRtl) {
            paragraphIsRtl = !paragraphIsRtl
        }
        // At the line start a right-to-left flag picks the left edge; at the line end the choice
        // is reversed.
        return if (if (offset == lineStart) paragraphIsRtl else !paragraphIsRtl) {
            layout.getLineLeft(line)
        } else {
            layout.getLineRight(line)
        }
    }
    // Searches the paragraph ends; an upstream offset at a paragraph end belongs to that paragraph.
    @Suppress("UNCHECKED_CAST")
    fun findParagraphIndex(offset: Int, upstream: Boolean): Int {
        val paragraphEnds = secondary as ArrayList<Int>
        // The code reads a negative result r as paragraph -(r + 1), and a non-negative r as an
        // exact hit on an end, which starts paragraph r + 1. With ends [3, 5], offset 3 gives
        // paragraph 1 downstream and 0 upstream.
        var paragraph = kotlin.collections.y_2.d(paragraphEnds, offset)
        paragraph = if (paragraph < 0) {
            -(paragraph + 1)
        } else {
            paragraph + 1
        }
        if (upstream && paragraph > 0) {
            val previous = paragraph - 1
            if (offset == paragraphEnds[previous]) {
                return previous
            }
        }
        return paragraph
    }
    @Suppress("UNCHECKED_CAST")
    fun getParagraphStart(paragraph: Int): Int {
        return if (paragraph == 0) 0 else (secondary as ArrayList<Int>)[paragraph - 1]
    }
    /**
     * Steps back from end over spaces, newlines, U+1680, U+2000 to U+200A except the figure space
     * U+2007, U+205F and U+3000, stopping after the first other character. It never goes below
     * start, so an all-whitespace range returns start.
     */
    fun trimWhitespaceBackward(end: Int, start: Int): Int {
        var index = end
        while (index > start) {
            val ch = (primary as Layout).text[index - 1]
            if (ch != ' ' && ch != '\n' && ch != '\u1680' &&
                (ch < '\u2000' || ch > '\u200a' || ch == '\u2007') &&
                ch != '\u205f' && ch != '\u3000'
            ) {
                break
            }
            index--
        }
        return index
    }
    // Schedules an event for delivery on the configured transport
    fun send(event: OutgoingEvent, callback: ScheduleCallback) {
        // Requires the transport name and the transformer, throwing NullPointerException that
        // names whichever is missing; the encoding may be null.
        val deliveryContext = primary as DeliveryContext
        val name = secondary as String?
            ?: throw NullPointerException("Null transportName")
        val transformer = quaternary as PayloadTransformer?
            ?: throw NullPointerException("Null transformer")
        val encoding = tertiary as PayloadEncoding?
        val runtime = quinary as RuntimeServices
        // The delivery context is given the event's priority.
        val context = deliveryContext.withPriority(event.priority)

        // The event carries an empty metadata map, the event-clock and uptime-clock readings taken
        // now, and the payload transformed into bytes together with the encoding.
        val dataBuilder = ObjectHolder(2).apply {
            metadata = HashMap<String, String>()
            eventMillis = runtime.eventClock.currentTime()
            uptimeMillis = runtime.uptimeClock.currentTime()
            transportName = name
            payload = EncodedBytes(
                encoding,
                transformer.apply(event.payload) as ByteArray?
            )
            code = null
        }.build()

        // Scheduling runs on the scheduler's executor, so send can return before the task runs;
        // the callback goes with the task.
        val scheduler = runtime.scheduler as EventScheduler
        scheduler.executor.execute(
            ScheduleTask(
                scheduler,
                context,
                callback,
                dataBuilder,
                0
            )
        )
    }
    // Token management for reCAPTCHA
    @Suppress("UNCHECKED_CAST")
    fun fetchRecaptchaToken(
        siteKey: String?,
        forceRefresh: Boolean?,
        action: RecaptchaAction
    ): Task<*> {
        // Tasks are stored and looked up by site key, with "*" standing in for any key that
        // zzah.zzc accepts. Every path returns the chosen task continued with
        // TaggedHolderAction(action, 9).
        var key: String? = siteKey
        var str: String? = "*"
        if (zzah.zzc(key)) {
            key = "*"
        }

        val tasks = primary as HashMap<String?, Task<Any?>>
        var task: Task<Any?>? = tasks[key]
        // forceRefresh must not be null here. A stored task is reused unless a refresh is forced
        // or none exists for the key.
        if (forceRefresh!! || task == null) {
            if (!zzah.zzc(key)) {
                str = key
            }
            // Looks again under str, which takes key's value when zzah.zzc does not accept key and
            // otherwise stays "*". A new task comes from auth.e.zza with auth.i and
            // "RECAPTCHA_ENTERPRISE", continued with TaggedHolder(this, 7, str, false).
            if (forceRefresh || tasks[str].also { task = it } == null) {
                val auth = quaternary as FirebaseAuth
                task = auth.e.zza(
                    auth.i,
                    "RECAPTCHA_ENTERPRISE"
                ).continueWithTask(TaggedHolder(this, 7, str, false)) as Task<Any?>
            }
        }

        return task!!.continueWithTask(TaggedHolderAction(action, 9))
    }
