// Library roles of the merged class AppSupport, kept apart from its app roles (operation input
// data, mixer state). Each repeats code of a library on the class path (frame time identity,
// kotlin-reflect protobuf, Tink crypto engines, ReLinker library lookup, Compose brushes,
// Facebook SDK crash reports), which the library provides itself, so this file stays out of the
// build (tools/not-compiling.txt).
package app.support

import ai.moises.api.graphql.model.OperationModel
import ai.moises.audiomixer.Balance
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputName
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.player.mixer.MixerConfig
import ai.moises.player.mixer.TrackConfig
import android.content.Context
import androidx.compose.ui.graphics.K
import androidx.compose.ui.graphics.x_2
import app.common.AttachmentInsertCallable
import app.tasks.DeprecatedParamParser
import app.crypto.ExtensionProvider
import app.geometry.Offsets
import app.logging.SqliteOpenHelperConfiguration
import app.operation.OperationInputProvider
import app.operation.input.ListenerCallback
import app.paywall.model.MixerState
import app.reports.FragmentResultSender
import app.reports.handler.ReportComparator
import app.reports.handler.ReportsSentCallback
import app.reports.io.ReportLoader
import app.util.MultiDispatch
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.regex.Pattern
import java.util.zip.ZipFile
import javax.crypto.KeyAgreement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.MemberKind
import kotlin.reflect.jvm.internal.impl.protobuf.q_2
import kotlin.reflect.jvm.internal.impl.protobuf.r
import org.json.JSONArray
import org.json.JSONObject

    /**
     * Returns time values unchanged, builds crypto engines from the standard factories, finds a
     * native library inside the app's base and split APKs, builds brushes from colors, and sends
     * stored crash reports. The crypto engine type depends on the shared variant field. The APK
     * helpers get their list of archives from getApkPaths. Brushes built from pairs all go through
     * buildBrush. Crash reporting loads the stored reports, sorts them and sends up to five of the
     * valid ones.
     */
    override fun identity(timeNanos: Long): Long = timeNanos

    // Looks up the member kind by its protobuf number
    override fun k(ordinal: Int): q_2? = MemberKind.valueOf(ordinal)

    /**
     * A variant of 5 yields a KeyAgreement and any other variant a MessageDigest. A null provider
     * leaves the choice to the platform's provider order. An unknown algorithm raises
     * NoSuchAlgorithmException from either factory.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getCryptoInstance(algorithm: String, provider: Provider?): Any? {
        return when (variant) {
            5 -> if (provider == null) KeyAgreement.getInstance(algorithm)
            else KeyAgreement.getInstance(algorithm, provider)
            else -> if (provider == null) MessageDigest.getInstance(algorithm)
            else MessageDigest.getInstance(algorithm, provider)
        }
    }
        /**
         * Returns the first entry named lib/<abi>/<libName>, going through the APKs in order and
         * trying the ABIs in the order given, so an earlier ABI wins. On a match the ZipFile stays
         * open as primary of the returned MultiDispatch, with the entry as secondary, and the
         * caller owns closing it. An APK without a match is closed before the next one. The result
         * is null when no APK holds the library.
         */
        fun findLibraryEntry(
            context: Context,
            abis: Array<String>,
            libName: String,
            config: SqliteOpenHelperConfiguration
        ): MultiDispatch? {
            for (apkPath in getApkPaths(context)) {
                var apkFile: ZipFile? = null
                // Opening the APK is retried up to five times
                run {
                    var attempts = 0
                    while (attempts++ < 5) {
                        try {
                            // Mode 1 is ZipFile.OPEN_READ, so the archive opens read-only. An
                            // IOException moves on to the next of five attempts.
                            apkFile = ZipFile(File(apkPath), 1)
                        } catch (e: IOException) {
                            continue
                        }
                        return@run
                    }
                }
                // An APK that failed all five opens is skipped rather than ending the search.
                val zipFile = apkFile ?: continue

                var attempts = 0
                while (attempts++ < 5) {
                    for (abi in abis) {
                        val entryName = "lib${File.separatorChar}$abi${File.separatorChar}$libName"
                        SqliteOpenHelperConfiguration.log("Looking for %s in APK %s...", entryName, apkPath)
                        val entry = zipFile.getEntry(entryName)
                        if (entry != null) {
                            val result = MultiDispatch(4)
                            result.primary = zipFile
                            result.secondary = entry
                            return result
                        }
                    }
                }
                try {
                    zipFile.close()
                } catch (e: IOException) {
                    // Ignore
                }
            }
            return null
        }
        /**
         * Puts the base APK first and appends the split APKs, so two splits give three paths. With
         * null or empty splits, only the base path is returned.
         */
        fun getApkPaths(context: Context): Array<String> {
            val appInfo = context.applicationInfo
            val splitDirs = appInfo.splitSourceDirs
            if (splitDirs == null || splitDirs.isEmpty()) {
                return arrayOf(appInfo.sourceDir)
            }
            val paths = Array(splitDirs.size + 1) { "" }
            paths[0] = appInfo.sourceDir
            System.arraycopy(splitDirs, 0, paths, 1, splitDirs.size)
            return paths
        }
        /**
         * Does nothing for null and swallows an IOException from close, so the caller never sees a
         * failure from closing.
         */
        fun closeQuietly(closeable: Closeable?) {
            closeable?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    // Ignore
                }
            }
        }
        /**
         * Collects the middle path part of every entry that matches lib/<abi>/<lib>, and the
         * pattern keeps that part free of separators. For libfoo.so, lib/x86/libfoo.so found in
         * two APKs counts once because the set drops duplicates, and the order follows the
         * HashSet. APKs that fail to open are skipped. The result is an empty array when nothing
         * matches.
         */
        fun listLibraryAbis(context: Context, lib: String): Array<String> {
            var result: MutableSet<String>? = null
            val pattern = Pattern.compile(
                "lib${File.separatorChar}([^\\${File.separatorChar}]*)${File.separatorChar}$lib"
            )
            for (apk in getApkPaths(context)) {
                val apkFile = try {
                    ZipFile(File(apk), 1)
                } catch (e: IOException) {
                    continue
                }
                val entries = apkFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val matcher = pattern.matcher(entry.name)
                    if (matcher.matches()) {
                        if (result == null) {
                            result = HashSet()
                        }
                        val abi = matcher.group(1)
                        result.add(abi)
                    }
                }
                closeQuietly(apkFile)
            }
            return result?.toTypedArray() ?: arrayOf()
        }
        /**
         * Spans horizontally from offset (0, 0) to (infinity, 0) and passes null for the stops, so
         * no positions are given for the colors.
         */
        fun createHorizontalBrush(colors: List<x_2>): K {
            val start = Offsets.offset(0.0f, 0.0f)
            val end = Offsets.offset(Float.POSITIVE_INFINITY, 0.0f)
            return K(colors, null, start, end, 0)
        }
        fun createHorizontalBrushFromPairs(
            startEndColors: Array<Pair<Number, x_2>>
        ): K {
            val start = Offsets.offset(0.0f, 0.0f)
            val end = Offsets.offset(Float.POSITIVE_INFINITY, 0.0f)
            return buildBrush(startEndColors, start, end, 0)
        }
        /**
         * Spans vertically at x 0, from startY to endY, which default to 0 and infinity.
         */
        fun createBrush(
            colors: List<x_2>,
            startY: Float = 0.0f,
            endY: Float = Float.POSITIVE_INFINITY
        ): K {
            val start = Offsets.offset(0.0f, startY)
            val end = Offsets.offset(0.0f, endY)
            return K(colors, null, start, end, 0)
        }
        fun createBrushFromPairs(
            startEndColors: Array<Pair<Number, x_2>>
        ): K {
            val start = Offsets.offset(0.0f, 0.0f)
            val end = Offsets.offset(0.0f, Float.POSITIVE_INFINITY)
            return buildBrush(startEndColors, start, end, 0)
        }
        // Each pair holds a color stop position and its color
        fun buildBrush(pairs: Array<Pair<Number, x_2>>, start: Long, end: Long, style: Int): K {
             val entries = pairs.toList()
             // Colors and stops come from the same list, so each stop belongs to the color at the
             // same index. For example, a pair (0.5, c) gives stop 0.5f.
             val colors = entries.map { x_2(it.second.a) }
             val stops = entries.map { it.first.toFloat() }
             return K(colors, stops, start, end, style)
        }
        /**
         * Runs only when isRestricted() is false. A missing reports directory gives an empty list,
         * and sendReports is still called, with an empty array.
         */
        fun reportCrashes() {
            if (!DeprecatedParamParser.isRestricted()) {
                val dir = FragmentResultSender.reportsDirectory()
                val cacheDirs = dir?.listFiles(AttachmentInsertCallable(1)) ?: emptyArray()
                
                val cacheProfiles = cacheDirs.map { ReportLoader.load(it) }
                
                val toReport = cacheProfiles.filter { it.isValid() }
                
                val sortedCaches = toReport.sortedWith(ReportComparator(1))

                val cachesArray = JSONArray()
                
                // Only the first five sorted reports go into the array. With eight valid reports,
                // five are sent, while the callback still receives all eight.
                val limit = minOf(sortedCaches.size, 5)
                for (i in 0 until limit) {
                    cachesArray.put(sortedCaches[i])
                }

                FragmentResultSender.sendReports("crash_reports", cachesArray, ReportsSentCallback(sortedCaches, 1))
            }
        }
