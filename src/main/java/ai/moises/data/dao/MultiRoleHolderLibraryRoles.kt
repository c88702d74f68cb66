// Library roles of the merged class MultiRoleHolder, kept apart from its app roles. Each repeats
// code of a library on the class path (ViewPager2 accessibility actions, Apollo request builder,
// RudderStack cloud-mode event cleanup, gRPC child load balancer, Tink primitive set, Firebase
// rollout assignment builder and flag table, kotlin-reflect descriptor chain, Firebase Auth reCAPTCHA
// fallback), which the library provides itself, so this file stays out of the build
// (tools/not-compiling.txt).
package ai.moises.data.dao
import androidx.viewbinding.ViewBinding
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.gettaskdurationinteractor.TaskDurationFlow
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.common.AvoidWindowInsetsLayout
import accessibility.AccessibilityActionCompat
import annotations.KeysetAnnotations
import app.bridge.DelegatingAdapter
import app.util.EntityInsertionAdapter
import app.util.SharedSQLiteStatement
import eventconfig.EventConfig
import flags.FlagTable
import app.util2.ObjectHolder
import jsonconvert.JsonConverter
import keysetproto.KeysetKey
import logging.EventLogger
import primitiveset.IdentifierKey
import primitiveset.KeyEntry
import primitiveset.SerializedKey
import recaptchaclient.RecaptchaClientProvider
import recaptchaflow.RecaptchaTokenSource
import rollouts.RolloutAssignment
import rollouts.RolloutVariant
import taskflows.TaskFlows
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.K0_2
import androidx.core.view.c0
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.firebase_auth_api.zzach
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.firebase.auth.FirebaseAuth
import io.grpc.internal.C0_2
import io.grpc.internal.S1_2
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.descriptors.X_2

    /**
     * Kind 1 keeps the pager in valQuaternary and puts the two handlers in valPrimary and
     * valSecondary. updateAccessibilityActions pairs valPrimary with the forward page action and
     * valSecondary with the backward one, so this constructor must run before that method.
     */
    constructor(pager: ViewPager2) : this(1) {
        this.valQuaternary = pager
        this.valPrimary = DelegatingAdapter(this, 4)
        this.valSecondary = ObjectHolder(this, 4)
    }

    /**
     * Kind 10 stores the operation, a fresh random UUID for this request, and x_2.a in
     * valTertiary. buildRequest also reads valQuaternary, which this constructor leaves unset, so
     * it has to be filled before buildRequest is called.
     */
    constructor(operation: com.apollographql.apollo3.api.O) : this(10) {
        this.valPrimary = operation
        this.valSecondary = UUID.randomUUID()
        this.valTertiary = com.apollographql.apollo3.api.x_2.a
    }

    /**
     * Kind 11 only stores its arguments, and the slot order is not the parameter order: extraValue
     * goes to valQuaternary and tertiaryValue to valTertiary.
     * deleteEventsWithoutUserIdAndAnonymousId later reads valPrimary back as the client.
     */
    constructor(
        primaryValue: com.rudderstack.android.sdk.core.e_2,
        secondaryValue: EventConfig,
        extraValue: com.rudderstack.android.sdk.core.o_2,
        tertiaryValue: com.rudderstack.android.sdk.core.r,
    ) : this(11) {
        this.valPrimary = primaryValue
        this.valSecondary = secondaryValue
        this.valTertiary = tertiaryValue
        this.valQuaternary = extraValue
    }

    /**
     * Kind 12 resolves a child policy by name through the registry held on factory. An unknown
     * name throws IllegalStateException before valSecondary is set, so a holder that fails here
     * never gets a child; otherwise valSecondary holds the child built from helper.
     */
    constructor(factory: S1_2, helper: C0_2) : this(12) {
        this.valQuaternary = factory

        valPrimary = helper
        // Both casts read fields of factory, so its registry and policy name must already be set
        // when this constructor runs.
        val registry = factory.b as io.grpc.N_2
        val policyName = factory.c as String
        val childFactory = registry.b(policyName)
        this.valTertiary = childFactory
        if (childFactory == null) {
            throw IllegalStateException(
                "Could not find policy '" + policyName + "'. Make sure its implementation is " +
                "either registered to LoadBalancerRegistry or included in " +
                "META-INF/services/io.grpc.LoadBalancerProvider from your jar files.",
            )
        }

        this.valSecondary = childFactory.d(helper)
    }

    constructor(clazz: Class<*>) : this(15) {
        // Kind 15 starts with an empty concurrent map, which addPrimitive fills. addPrimitive
        // treats a null map as "already built", so this slot must stay non-null while keys are
        // added.
        this.valSecondary = ConcurrentHashMap<IdentifierKey, List<KeyEntry>>()

        this.valPrimary = clazz
        this.valQuaternary = KeysetAnnotations.EMPTY
    }

    // Keeps two flag arrays sized after the source table.
    constructor(source: FlagTable, flags: BooleanArray) : this(16) {
        this.valPrimary = source
        this.valSecondary = flags

        val flagsSize = source.size
        // Both new arrays take their length from source.size, not from flags. For a table of 5
        // entries, valTertiary and valQuaternary each start as 5 false values, whatever the length
        // of flags is.
        this.valTertiary = BooleanArray(flagsSize)
        this.valQuaternary = BooleanArray(flagsSize)
    }
    companion object {
        /**
         * Finds the messages whose JSON has no non-null anonymousId and deletes their rows from
         * the events table with one statement. messages and messageIds are paired by index, so
         * both lists must be in the same order and messageIds must be at least as long as
         * messages.
         */
        fun deleteEventsWithoutUserIdAndAnonymousId(
            holder: MultiRoleHolder,
            messages: ArrayList<String>,
            messageIds: ArrayList<Int>
        ) {
            val eventsWithoutUserId = ArrayList<Int>()
            for (i in messages.indices) {
                val message = messages[i]
                // A message that parses to null is skipped, so it is neither kept on the list nor
                // deleted.
                val messageMap = JsonConverter.fromJson(Map::class.java,
                    message
                ) as Map<*, *>?
                if (messageMap != null) {
                    // A missing key and a key mapped to null both mark the event for deletion.
                    if (!messageMap.containsKey("anonymousId") || messageMap["anonymousId"] == null) {
                        eventsWithoutUserId.add(
                            messageIds[i]
                        )
                    }
                }
            }

            // When every message has an anonymousId, nothing touches the database and nothing is
            // logged.
            if (eventsWithoutUserId.isNotEmpty()) {
                val client = holder.valPrimary as com.rudderstack.android.sdk.core.e_2
                val dbManager = client.b
                try {
                    if (dbManager.isWritable()) {
                        client.i()
                        EventLogger.logInfo(
                            String.format(
                                Locale.US,
                                "DBPersistentManager: clearEventsFromDB: Clearing %d messages from DB",
                                eventsWithoutUserId.size
                            )
                        )
                        // Builds the id list for the IN clause. For ids 4, 7 and 9 the loop makes
                        // "4,7,9,", and dropping the last character gives DELETE FROM events WHERE
                        // id IN (4,7,9). The list is known to be non-empty here, so there is
                        // always a trailing comma to remove.
                        val idString = StringBuilder()
                        for (i in eventsWithoutUserId.indices) {
                            idString.append(eventsWithoutUserId[i])
                                .append(",")
                        }
                        idString.deleteCharAt(idString.length - 1)
                        val deleteSQL = String.format(
                            Locale.US,
                            "DELETE FROM events WHERE id IN (%s)",
                            idString
                        )
                        EventLogger.logDebug(
                            String.format(
                                "DBPersistentManager: clearEventsFromDB: deleteSQL: %s",
                                deleteSQL
                            )
                        )
                        dbManager.executeSql(deleteSQL)
                        EventLogger.logInfo("DBPersistentManager: clearEventsFromDB: Messages deleted from DB")
                    } else {
                        EventLogger.logError("DBPersistentManager: clearEventsFromDB: database is not writable")
                    }
                } catch (e: SQLiteDatabaseCorruptException) {
                    // A corrupt database is logged and passed to k_2.g rather than rethrown, so
                    // the caller sees no exception. The final debug line still reports the count
                    // even when nothing was deleted.
                    EventLogger.logError(e.message)
                    com.rudderstack.android.sdk.core.k_2.g(e)
                }
                EventLogger.logDebug(
                    String.format(
                        Locale.US,
                        "CloudModeManager: deleteEventsWithoutUserIdAndAnonymousId: Deleted %d events from DB",
                        eventsWithoutUserId.size
                    )
                )
            }
        }
    }

    /**
     * Adds one key's entry to the map in valSecondary, filed under the key's output prefix, and
     * marks it in valTertiary when isPrimary is true. It throws when the map is null, when both
     * primitives are null, or when the key's status is not ENABLED, and all three checks run
     * before anything is stored.
     */
    @Throws(GeneralSecurityException::class)
    fun addPrimitive(
        fullPrimitive: Any?,
        primitive: Any?,
        key: KeysetKey,
        isPrimary: Boolean,
    ) {
        if (valSecondary as ConcurrentHashMap<*, *>? == null) {
            throw IllegalStateException("addPrimitive cannot be called after build")
        }
        if (fullPrimitive == null && primitive == null) {
            throw GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set")
        }
        if (key.getStatus() != KeyStatusType.ENABLED) {
            throw GeneralSecurityException("only ENABLED key is allowed")
        }
        @Suppress("UNCHECKED_CAST")
        val primitives = valSecondary as ConcurrentHashMap<IdentifierKey, List<KeyEntry>>
        // The key id goes into the serialized key only for non-RAW prefix types; RAW keys get null
        // in that place.
        val identifier = key.getKeyId()
        val parsedKey: SerializedKey = com.google.crypto.tink.internal.m_2.b.a(
            com.google.crypto.tink.internal.s_2.m(
                key.getKeyData().getTypeUrl(),
                key.getKeyData().getValue(),
                key.getKeyData().getKeyMaterialType(),
                key.getOutputPrefixType(),
                if (key.getOutputPrefixType() === OutputPrefixType.RAW) null else identifier,
            ),
        )
        val entry = KeyEntry(
            fullPrimitive,
            primitive,
            when (key.getOutputPrefixType()) {
                // The prefix is five bytes: a marker byte followed by the key id in ByteBuffer's
                // default big-endian order. LEGACY and CRUNCHY use marker 0 and TINK uses marker
                // 1, so key id 258 under TINK gives 01 00 00 01 02. RAW uses the shared
                // RAW_PREFIX, and any other type throws GeneralSecurityException.
                OutputPrefixType.LEGACY,
                OutputPrefixType.CRUNCHY,
-> {
                    ByteBuffer.allocate(5)
                        .put(0.toByte())
                        .putInt(key.getKeyId())
                        .array()
                }

                OutputPrefixType.TINK -> {
                    ByteBuffer.allocate(5)
                        .put(1.toByte())
                        .putInt(key.getKeyId())
                        .array()
                }

                OutputPrefixType.RAW ->
                    SerializedKey.RAW_PREFIX
                else -> throw GeneralSecurityException("unknown output prefix type")
            },
            key.getStatus(),
            key.getOutputPrefixType(),
            key.getKeyId(),
            key.getKeyData().getTypeUrl(),
            parsedKey,
        )
        val list: MutableList<KeyEntry> = ArrayList()
        list.add(entry)
        val prefix = entry.outputPrefix
        // The map key is built from a copy of the prefix array, so the key and the entry do not
        // share one array.
        val newKey = IdentifierKey(
            if (prefix != null) Arrays.copyOf(prefix, prefix.size) else null,
        )
        // put first stores a one-entry list. If a list was already filed under the same prefix,
        // the next step replaces it with the old entries plus this one, so keys that share a
        // prefix end up in a single list in the order they were added.
        val oldPrimitives = primitives.put(
            newKey,
            Collections.unmodifiableList(list),
        )
        if (oldPrimitives != null) {
            val newPrimitives: MutableList<KeyEntry> = ArrayList()
            newPrimitives.addAll(oldPrimitives)
            newPrimitives.add(entry)
            primitives[newKey] =
                Collections.unmodifiableList(
                    newPrimitives,
                )
        }
        // Only one primary is allowed. A second isPrimary call throws, but by then its entry is
        // already in the map.
        if (isPrimary) {
            if (valTertiary as KeyEntry? != null) {
                throw IllegalStateException("you cannot set two primary primitives")
            }
            valTertiary = entry
        }
    }

    /**
     * Checks all four slots and names every missing one in a single message. With only valPrimary
     * set, it throws "Missing required properties: parameterKey parameterValue templateVersion".
     * Slots holding the wrong type fail the casts with ClassCastException.
     */
    fun build(): RolloutAssignment {
        var missing = ""
        if (valPrimary as RolloutVariant? == null) {
            missing += " rolloutVariant"
        }
        if (valSecondary as String? == null) {
            missing += " parameterKey"
        }
        if (valTertiary as String? == null) {
            missing += " parameterValue"
        }
        if (valQuaternary as Long? == null) {
            missing += " templateVersion"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return RolloutAssignment(
            valPrimary as RolloutVariant,
            valSecondary as String,
            valTertiary as String,
            valQuaternary as Long,
        )
    }

    /**
     * Builds the request from the four slots set up by the kind 10 constructor. valQuaternary must
     * hold the list by this point, because the cast has no null branch.
     */
    fun buildRequest(): com.apollographql.apollo3.api.e_2<*> {
        return com.apollographql.apollo3.api.e_2<Any?>(
            valPrimary as com.apollographql.apollo3.api.O,
            valSecondary as UUID,
            valTertiary as com.apollographql.apollo3.api.G_2,
            valQuaternary as List<com.apollographql.apollo3.api.c_2>,
        )
    }

    /**
     * Walks up the chain through valPrimary and returns true when valSecondary equals descriptor
     * at this holder or at any holder above it. A null valPrimary ends the walk with false, and
     * the recursion is as deep as the chain is long.
     */
    fun isDescendantOf(descriptor: X_2): Boolean {
        if (valSecondary as X_2? == descriptor) return true
        return (valPrimary as MultiRoleHolder?)?.isDescendantOf(descriptor) == true
    }
    /**
     * The c0 calls on the four page action ids run before any early return, so they happen even
     * with no adapter, no items, or viewPager.B false. c0.j is reached only after all three of
     * those checks pass.
     */
    fun updateAccessibilityActions() {
        val viewPager = valQuaternary as ViewPager2

        c0.h(
            android.R.id.accessibilityActionPageLeft,
            viewPager,
        )
        c0.i(
            android.R.id.accessibilityActionPageRight,
            viewPager,
        )
        c0.f(
            0,
            viewPager,
        )
        c0.i(
            android.R.id.accessibilityActionPageUp,
            viewPager,
        )
        c0.f(
            0,
            viewPager,
        )
        c0.i(
            android.R.id.accessibilityActionPageDown,
            viewPager,
        )
        c0.f(
            0,
            viewPager,
        )
        if (viewPager.adapter == null) {
            return
        }
        val itemCount = viewPager.adapter!!.c()
        if (itemCount == 0) {
            return
        }
        if (!viewPager.B) {
            return
        }

        // In horizontal mode, isRtl swaps the ids: forward becomes page left and backward becomes
        // page right. Vertical mode always uses page down for forward and page up for backward.
        val pagerOrientation = viewPager.orientation
        if (pagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            val isRtl = viewPager.g_2.E() == 1
            val forwardPageActionId =
                if (isRtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            val backwardPageActionId =
                if (isRtl) android.R.id.accessibilityActionPageRight else android.R.id.accessibilityActionPageLeft
            // With itemCount 3, a viewPager.d of 0 passes only the forward check and a d of 2
            // passes only the backward one; a d of 1 passes both. The forward action always goes
            // with valPrimary and the backward one with valSecondary.
            if (viewPager.d < itemCount - 1) {
                c0.j(
                    viewPager,
                    AccessibilityActionCompat(forwardPageActionId, null),
                    valPrimary as DelegatingAdapter,
                )
            }
            if (viewPager.d > 0) {
                c0.j(
                    viewPager,
                    AccessibilityActionCompat(backwardPageActionId, null),
                    valSecondary as ObjectHolder,
                )
            }
        } else {
            if (viewPager.d < itemCount - 1) {
                c0.j(
                    viewPager,
                    AccessibilityActionCompat(
                        android.R.id.accessibilityActionPageDown,
                        null,
                    ),
                    valPrimary as DelegatingAdapter,
                )
            }
            if (viewPager.d > 0) {
                c0.j(
                    viewPager,
                    AccessibilityActionCompat(
                        android.R.id.accessibilityActionPageUp,
                        null,
                    ),
                    valSecondary as ObjectHolder,
                )
            }
        }
    }
    /**
     * A successful task comes back wrapped as a completed task. A failure that zzach.zzc accepts
     * switches to a token fetch for siteKey, which is chained to continuation and then to a kind 2
     * ResourceHolder. Any other failure is logged and returned as a failed task.
     */
    override fun then(
        task: Task<Any?>,
    ): Any? {
        val recaptchaAction = valPrimary as RecaptchaAction
        val auth: FirebaseAuth = valSecondary as FirebaseAuth
        val siteKey = valTertiary as String
        val continuation = valQuaternary as DelegatingAdapter

        if (task.isSuccessful) {
            // If the initial task succeeded, return the result.
            return Tasks.forResult(
                task.result,
            )
        }
        val originalException = task.exception
        com.google.android.gms.common.internal.z_2.i(originalException)
        if (zzach.zzc(originalException)) {
            if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) {
                Log.i(
                    "RecaptchaCallWrapper",
                    "Falling back to recaptcha enterprise flow for action $recaptchaAction",
                )
            }

            // The token source on auth is read under the auth lock, created and stored only when
            // missing, and then read again under the same lock. The second read returns whatever
            // is stored at that moment, which can be an instance set by another thread.
            val localRecaptchaEnterprise =
                synchronized(
                    auth,
                ) {
                    auth.j
                }
            if (localRecaptchaEnterprise == null) {
                val app = auth.a
                val clientProvider = RecaptchaClientProvider()
                // A new source starts with an empty map, the app taken from auth, auth itself, and
                // a fresh client provider.
                val newRecaptchaEnterprise = RecaptchaTokenSource(1)
                newRecaptchaEnterprise.entries = HashMap<Any?, Any?>()
                newRecaptchaEnterprise.app = app
                newRecaptchaEnterprise.auth = auth
                newRecaptchaEnterprise.clientProvider = clientProvider
                synchronized(
                    auth,
                ) {
                    auth.j = newRecaptchaEnterprise
                }
            }
            val recaptcha =
                synchronized(
                    auth,
                ) {
                    auth.j
                }
            // The continuations run in order: continuation first, then the ResourceHolder, which
            // receives the same siteKey, source, action and continuation.
            return recaptcha.fetchRecaptchaToken(
                siteKey,
                false,
                recaptchaAction,
            )
                .continueWithTask(continuation)
                .continueWithTask(
                    ResourceHolder(siteKey, recaptcha, recaptchaAction, continuation, 2),
                )
        }

        // Do nothing for other types of exceptions, just propagate the original exception.
        Log.e(
            "RecaptchaCallWrapper",
            "Initial task failed for action $recaptchaAction" +
                "with exception - " +
                originalException!!.message,
        )
        // The original exception is returned inside a failed task rather than thrown, so later
        // steps in the chain see the cause from the first attempt.
        return Tasks.forException(originalException)
    }

// Kind 0 is the Room-generated recent-contact DAO, which RecentContactDao_Impl (AppDaoImpls.kt) builds.
    constructor(database: AppDatabase_Impl) : this(0) {
        this.valPrimary = database
        this.valSecondary = EntityInsertionAdapter(database, 11)
        this.valTertiary = SharedSQLiteStatement(database, 19)
        this.valQuaternary = SharedSQLiteStatement(database, 20)
    }

