// Library roles of the merged class ResourceHolder, kept apart from its app roles. Each repeats
// code of a library on the class path (Glide ActiveResources, gRPC, emoji2 metadata repository,
// kotlin-reflect package parts, RecyclerView view-type registry, coroutine channel functions,
// Firebase crash-report OS builder, Tink HMAC parameters, Firebase Auth reCAPTCHA token refresh),
// which the library provides itself, so this file stays out of the build (tools/not-compiling.txt).
package ai.moises.data.dao
import adapters.AdapterWrapper
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getcurrenttaskoperationinteractor.GetCurrentTaskOperationInteractorImpl
import ai.moises.domain.interactor.getselectedsectionsinteractor.GetSelectedSectionsInteractor
import ai.moises.domain.lyricsprovider.FreeUserLyricsStatusProviderImpl
import ai.moises.domain.lyricsprovider.LyricsProvider
import ai.moises.domain.lyricsprovider.LyricsStatusProviderImpl
import ai.moises.domain.lyricsprovider.SectionsForLyricsStatusProviderImpl
import ai.moises.domain.lyricsprovider.TrimmedLyricsStatusProviderImpl
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.ui.AppModuleProviders
import ai.moises.ui.ComponentProvider
import ai.moises.ui.FreeUserLyricsStatusProviderFactory
import ai.moises.ui.SectionsForLyricsStatusProviderFactory
import ai.moises.ui.StateHolder
import ai.moises.ui.TrimmedLyricsStatusProviderFactory
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.trackexport.constants.ExportStrings
import android.graphics.Typeface
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.state.MultiStateHolder
import com.google.android.gms.internal.firebase_auth_api.zzach
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import crashreport.OperatingSystemInfo
import crypto.HashAlgorithm
import crypto.HmacSettings
import di.ProvisionChecks
import kotlinx.coroutines.CoroutineDispatcher
import emoji.EmojiGlyph
import emoji.GlyphTrieNode
import flatbuffer.MetadataItemTable
import flatbuffer.MetadataListTable
import functions.BinaryFunction
import io.grpc.internal.L1
import io.grpc.internal.Y0_2
import java.lang.ref.ReferenceQueue
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.jvm.internal.FunctionReferenceImpl
import recycling.TypeRegistry
import reflectsupport.ParameterVisitor
import roomadapters.EntityInsertionAdapter2
import app.util.EntityUpdateAdapter
import roomadapters.SharedSQLiteStatement2
import runnables.DelegateRunnable
import sourcesupport.SourceOrigin
import app.bridge.DelegatingAdapter
import viewbindingsupport.RootViewProvider
import viewutil.ViewBindings

    /**
     * Each constructor records a kind and fills the four shared slots. For 12, first, second and
     * fourth each get their own L1.a() result and third gets the shared Y0_2.c. Any other value
     * sets up the map, queue and executor that activate and deactivate use.
     */
    public constructor(i: Int) {
        kind = i
        when (i) {
            12 -> {
                val sharedInstance = Y0_2.c
                first = L1.a()
                second = L1.a()
                fourth = L1.a()
                third = sharedInstance
            }

            else -> {
                // Executors.newSingleThreadExecutor starts one worker thread per call, so each
                // holder built this way owns its own thread. The task is submitted right away, so
                // it is queued before the constructor returns.
                val executor: Executor = Executors.newSingleThreadExecutor(com.bumptech.glide.load.engine.a_2())
                // Holds one entry per key. activate replaces entries here and deactivate removes
                // them, both while holding this object's lock.
                first = HashMap<Any?, Any?>()
                // Given to every entry that activate creates, so all entries of one holder share
                // this queue.
                second = ReferenceQueue<Any?>()
                third = executor
                executor.execute(DelegateRunnable(this, 18))
            }
        }
    }

    /**
     * Sets only kind and leaves the slots at their declared initial values. build and
     * buildParameters check each slot for null before they use it.
     */
    public constructor(kindValue: Int, flag: Boolean) {
        kind = kindValue
    }
    public constructor(
        channel: kotlinx.coroutines.channels.c_2,
        suspendFirst: BinaryFunction,
        suspendSecond: BinaryFunction,
        suspendThird: BinaryFunction
    ) {
        // The channel goes in third and the last function is kept as given in fourth. The first
        // two functions are cast to FunctionReferenceImpl, so passing any other BinaryFunction
        // fails here with ClassCastException.
        third = channel
        first = suspendFirst as FunctionReferenceImpl
        second = suspendSecond as FunctionReferenceImpl
        fourth = suspendThird
        kind = 14
    }

    public constructor(
        reporter: com.rudderstack.android.ruddermetricsreporterandroid.internal.n_2,
        signature: kotlin.reflect.jvm.internal.impl.load.kotlin.u
    ) {
        // The reporter is stored in both fourth and second, so findKotlinClass, flushPackageParts
        // and getOrCreatePackageParts all reach the same b registry and c map. first starts as the
        // empty list that findKotlinClass hands to the registry.
        fourth = reporter
        kind = 13
        second = reporter
        third = signature
        first = ArrayList<Any?>()
        kind = 13
    }
    /**
     * Two SparseIntArray maps with initial capacity 1 go in first and third. The listener goes in
     * second and the owner in fourth.
     */
    public constructor(owner: TypeRegistry, listener: AdapterWrapper) {
        fourth = owner
        third = SparseIntArray(1)
        first = SparseIntArray(1)
        second = listener
        kind = 15
    }

    /**
     * Reads the entry count from field 6 of the table. fieldOffset gives 0 when the field is
     * absent, and the count then stays 0, giving an empty array and no loop passes. Otherwise the
     * code follows the relative offset stored at that position and reads the int there. The array
     * gets two chars per entry, so 3 entries give 6 chars.
     */
    public constructor(
        typeface: Typeface,
        reader: MetadataListTable
    ) {
        kind = 1
        fourth = typeface
        third = reader
        second = GlyphTrieNode(1024)
        var codePointCount = 0
        val b: Int = reader.fieldOffset(6)
        if (b != 0) {
            val c: Int = b + reader.position
            codePointCount = reader.buffer.getInt(c + reader.buffer.getInt(c))
        }
        first = CharArray(codePointCount * 2)
        val sourceDrawables = 0
        // The same count is read again as the loop bound, so listSize always equals codePointCount
        // and the writes at i * 2 stay inside first.
        val b4: Int = reader.fieldOffset(6)
        val listSize = if (b4 != 0) {
            val c4: Int = b4 + reader.position
            reader.buffer.getInt(c4 + reader.buffer.getInt(c4))
        } else {
            sourceDrawables
        }
        for (i in sourceDrawables until listSize) {
            val characterMetadata = EmojiGlyph(this, i)
            val c6: MetadataItemTable = characterMetadata.metadataItem()
            val b6: Int = c6.fieldOffset(4)
            val codePoint: Int = if (b6 != 0) {
                c6.buffer.getInt(b6 + c6.position)
            } else {
                sourceDrawables
            }

            // Character.toChars writes one or two UTF-16 chars starting at i * 2. For i = 2 it
            // writes at index 4. A code point above U+FFFF fills both slots, and a smaller one
            // fills only the first.
            Character.toChars(codePoint, first as CharArray, i * 2)
            // The trie insert below uses codepointsLength() - 1 as its end index, so a glyph with
            // length 0 would give -1. That is why the check runs first.
            ViewBindings.ensure("invalid metadata codepoint length", characterMetadata.codepointsLength() > 0)
            (second as GlyphTrieNode).put(characterMetadata, sourceDrawables, characterMetadata.codepointsLength() - 1)
        }
    }
    /**
     * Stores a new entry for the key. If an entry was already under that key, its c is set to null
     * and it is cleared. deactivate returns at its c check for such an entry, so the replaced
     * entry is never passed on to fourth.
     */
    @Synchronized
    public fun activate(
        key: com.bumptech.glide.load.engine.t,
        resource: com.bumptech.glide.load.engine.u
    ) {
        val reference = com.bumptech.glide.load.engine.b_2(key, resource, second as ReferenceQueue<Any?>)
        val previous = (first as HashMap<Any?, Any?>).put(key, reference) as com.bumptech.glide.load.engine.b_2?
        if (previous != null) {
            previous.c = null
            previous.clear()
        }
    }

    /**
     * Collects the name of every unset slot into one string so that a single exception lists all
     * of them. For example, with third and fourth null the message is "Missing required
     * properties: platform jailbroken". The slots are checked in the order third, first, second,
     * fourth.
     */
    public fun build(): OperatingSystemInfo {
        var missing = if ((third as Int?) == null) {
            " platform"
        } else {
            ""
        }

        if ((first as String?) == null) {
            missing += ExportStrings.missingPropertySuffix
        }

        if ((second as String?) == null) {
            missing = AnalyticsUtils.concatTwo(str1 = missing, str2 = " buildVersion")
        }

        if ((fourth as Boolean?) == null) {
            missing = AnalyticsUtils.concatTwo(str1 = missing, str2 = " jailbroken")
        }

        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        } else {
            // Slot mapping: third is the platform, first the version, second the build version and
            // fourth the jailbroken flag. The constructor takes them in the order version,
            // platform, buildVersion, jailbroken.
            val platform = third as Int
            val version = first as String
            val buildVersion = second as String
            val jailbroken = fourth as Boolean
            return OperatingSystemInfo(version, platform, buildVersion, jailbroken)
        }
    }

    /**
     * Presence is checked first, in the order key size (third), tag size (first), hash type
     * (second), variant (fourth), and only the first missing one is reported. Then the key must be
     * at least 16 bytes and the tag at least 10. The tag is also capped by hash type: SHA1 at 20,
     * SHA224 at 28, SHA256 at 32, SHA384 at 48 and SHA512 at 64. A 33-byte tag fails with SHA256
     * but passes with SHA384.
     */
    @Throws(GeneralSecurityException::class)
    public fun buildParameters(): HmacSettings {
        if ((third as Int?) == null) {
            throw GeneralSecurityException("key size is not set")
        } else if ((first as Int?) == null) {
            throw GeneralSecurityException("tag size is not set")
        } else if ((second as HashAlgorithm?) == null) {
            throw GeneralSecurityException("hash type is not set")
        } else if ((fourth as HashAlgorithm?) == null) {
            throw GeneralSecurityException("variant is not set")
        } else {
            // InvalidAlgorithmParameterException is a subclass of GeneralSecurityException, so
            // callers that catch the declared type also catch a key size of 15.
            if ((third as Int) < 16) {
                throw InvalidAlgorithmParameterException(
                    String.format("Invalid key size in bytes %d; must be at least 16 bytes", third as Int)
                )
            } else if ((first as Int) < 10) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", first as Int))
            } else if (second as HashAlgorithm === HashAlgorithm.SHA1) {
                if ((first as Int) > 20) {
                    throw GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", first as Int)
                    )
                }
            } else if (second as HashAlgorithm === HashAlgorithm.SHA224) {
                if ((first as Int) > 28) {
                    throw GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", first as Int)
                    )
                }
            } else if (second as HashAlgorithm === HashAlgorithm.SHA256) {
                if ((first as Int) > 32) {
                    throw GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", first as Int)
                    )
                }
            } else if (second as HashAlgorithm === HashAlgorithm.SHA384) {
                if ((first as Int) > 48) {
                    throw GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", first as Int)
                    )
                }
            } else {
                // Reached only when the hash is none of the four types checked above. Anything
                // other than SHA512 throws here, before the tag size is looked at.
                if (second as HashAlgorithm !== HashAlgorithm.SHA512) {
                    throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
                }

                if ((first as Int) > 64) {
                    throw GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", first as Int)
                    )
                }
            }

            // Arguments go in the order third, first, fourth, second.
            return HmacSettings(
                third as Int,
                first as Int,
                fourth as HashAlgorithm,
                second as HashAlgorithm
            )
        }
    }
    /**
     * The registry comes from the b of the reporter in second. Every call passes the same list
     * from first, and flushPackageParts later stores that list.
     */
    public fun findKotlinClass(
        classId: kotlin.reflect.jvm.internal.impl.name.b_2,
        source: SourceOrigin
    ): kotlin.reflect.jvm.internal.impl.load.kotlin.p_2 {
        val packageParts = second as com.rudderstack.android.ruddermetricsreporterandroid.internal.n_2
        val classRegistry = packageParts.b as kotlin.reflect.jvm.internal.impl.load.kotlin.a_2
        val classContent = classRegistry.q(classId, source, first as ArrayList<Any?>)
        return classContent
    }

    /**
     * Stores the list in the reporter's c map under the signature in third, but only when the list
     * has entries, so an empty list leaves the map as it was. HashMap.put replaces any list stored
     * earlier under that signature.
     */
    public fun flushPackageParts() {
        val nonEmptyPackageParts = first as ArrayList<Any?>

        if (!nonEmptyPackageParts.isEmpty()) {
            val packageParts = second as com.rudderstack.android.ruddermetricsreporterandroid.internal.n_2
            val cache = packageParts.c as HashMap<Any?, Any?>
            cache.put(third as kotlin.reflect.jvm.internal.impl.load.kotlin.u, nonEmptyPackageParts)
        }
    }
    /**
     * The key joins the signature's a, "@" and index. For example, a = "Foo" with index 2 gives
     * "Foo@2". On first use an empty list is created and stored, so later calls with the same
     * index get the same list.
     */
    public fun getOrCreatePackageParts(
        index: Int,
        classId: kotlin.reflect.jvm.internal.impl.name.b_2,
        source: SourceOrigin
    ): ParameterVisitor {
        val collectionId = third as kotlin.reflect.jvm.internal.impl.load.kotlin.u
        val key = kotlin.reflect.jvm.internal.impl.load.kotlin.u(collectionId.a + "@" + index)
        val reporter = fourth as com.rudderstack.android.ruddermetricsreporterandroid.internal.n_2
        var value = (reporter.c as HashMap<Any?, Any?>).get(key) as List<Any?>?

        if (value == null) {
            value = ArrayList<Any?>()
            (reporter.c as HashMap<Any?, Any?>).put(key, value)
        }

        val registry = reporter.b as kotlin.reflect.jvm.internal.impl.load.kotlin.a_2
        return registry.q(classId, source, value)
    }

    /**
     * A successful task is returned unchanged, as the task itself rather than its result. A failed
     * task is also returned as is unless zzach.zzb accepts its exception.
     */
    public override fun then(task: Task<Any?>): Any? {
        var taskResult: Any? = task
        if (!task.isSuccessful()) {
            val exception = task.getException()
            com.google.android.gms.common.internal.z_2.i(exception)
            if (zzach.zzb(exception)) {
                // Level 4 is Log.INFO, which matches the Log.i call below.
                val loggable = Log.isLoggable("RecaptchaCallWrapper", 4)
                val tenant = third as String?
                if (loggable) {
                    Log.i("RecaptchaCallWrapper", "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " + tenant)
                }

                // Asks the holder in first for a new token for the tenant in third, passing true
                // and the action from second. The adapter in fourth is chained onto the result,
                // and that chained task replaces the failed one as the return value.
                taskResult = (first as MultiStateHolder).fetchRecaptchaToken(
                    tenant,
                    true,
                    second as RecaptchaAction
                ).continueWithTask(fourth as DelegatingAdapter)
            }
        }

        return taskResult
    }

    /**
     * Removes the key's entry while holding the lock. It then returns without releasing anything
     * when the entry's b is false or its c is null, which is the case for entries that activate
     * has replaced.
     */
    public fun deactivate(entry: com.bumptech.glide.load.engine.b_2) {
        val resource = synchronized(this) {
            (first as HashMap<Any?, Any?>).remove(entry.a)
            if (!entry.b) {
                return
            }
            entry.c ?: return
        }

        // This runs after the synchronized block ends, so fourth.e is called without holding this
        // object's monitor. The resource is passed with true and false as its two flags.
        val released = com.bumptech.glide.load.engine.u(
            resource,
            true,
            false,
            entry.a,
            fourth as com.bumptech.glide.load.engine.o_2
        )
        (fourth as com.bumptech.glide.load.engine.o_2).e(entry.a, released)
    }
