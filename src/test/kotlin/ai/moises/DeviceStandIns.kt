package ai.moises

import ai.moises.analytics.AnalyticsManager
import ai.moises.data.model.User
import ai.moises.data.sharedpreferences.AppSharedPreferences3
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.utils.messagedispatcher.MessageDispatcher
import dispatcher.ListenerDispatcher
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import com.google.firebase.auth.FirebaseAuth
import app.util3.CommonUtils
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Modifier
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import kotlin.coroutines.ContinuationInterceptor
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import javax.sound.sampled.AudioSystem

/**
 * Stand-ins for device services the host lacks, installed by the tests' own setup before each
 * test's Application starts: the "AndroidKeyStore" (AES keys made for an alias by its key generator
 * and kept in memory, so the app's encrypted preferences open as on a device) and the media
 * decoder (every source a one-second clip, so the app's video players prepare and play). Also
 * starts Compose's main-thread dispatcher afresh, as in a new process: it lives for the JVM while
 * Robolectric drops the main looper's queued work between tests, and its marks that a dispatch or
 * a frame is already scheduled would otherwise outlive that work and keep later screens still. Its
 * queued work stays, to run with the next dispatch: among it may be Compose's global snapshot
 * manager, started once per JVM, without which state set after a screen's first composition
 * (a list filled from its view model) would never reach the screen. [MediaReader] (a shadow named in
 * robolectric.properties) is the device's media metadata reader; [StartUpProvider] (a shadow the start command and
 * the settings' tests take) its start-up provider.
 */
class DeviceStandIns : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        resetComposeDispatcher()
        resetDataStores()
        resetProcessSingletons()
        // A new process starts with nobody signed in to the app (the user lives in a static flow).
        User.mutableCurrentUser.value = null
        // Nor to the sign-in stand-in, which lives for the JVM: an earlier test's user left current
        // would have the new start fetch and keep that user's token, and be taken for another person.
        FirebaseAuth::class.java.getDeclaredField("currentUser").apply { isAccessible = true }.set(FirebaseAuth.getInstance(), null)
        Security.removeProvider(NAME)
        Security.addProvider(object : Provider(NAME, "1.0", "device key store stand-in") {
            init {
                put("KeyStore.$NAME", Store::class.java.name)
                put("KeyGenerator.AES", Generator::class.java.name)
            }
        })
    }

    private fun resetComposeDispatcher() {
        val type = AndroidUiDispatcher::class.java
        fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        if (!(field("Main\$delegate").get(null) as Lazy<*>).isInitialized()) return
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        synchronized(field("lock").get(main)) {
            field("scheduledTrampolineDispatch").setBoolean(main, false)
            field("scheduledFrameDispatch").setBoolean(main, false)
        }
    }

    /**
     * The app's DataStores start afresh too: each property delegate keeps the store it made first,
     * for the files of a test whose folder Robolectric has since deleted.
     */
    private fun resetDataStores() {
        listOf("AppDataStoresKt", "ChordNotationStoreKt", "OutdatedSongsSeenStoreKt", "TimePaywallStoreKt").forEach { name ->
            Class.forName("app.datastore.$name").declaredFields.filter { Modifier.isStatic(it.modifiers) }.forEach { field ->
                val delegate = field.apply { isAccessible = true }.get(null)?.takeIf { it.javaClass.simpleName == "PreferenceDataStoreSingletonDelegate" }
                delegate?.javaClass?.getDeclaredField("INSTANCE")?.apply { isAccessible = true }?.set(delegate, null)
            }
        }
    }

    /**
     * The app's start runs again as in a new process: androidx.startup keeps the initializers it ran
     * (so the app's own would not run for a later test's Application), and the user's token
     * interactor and its encrypted store would otherwise stay bound to the first test's Application,
     * reading tokens under an earlier test's user. The user store goes too: the start keeps one it
     * finds, and repositories built with an earlier test's store would keep their pending-sync flags
     * in that test's preferences.
     */
    private fun resetProcessSingletons() {
        fun clear(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        clear(AppInitializer::class.java, "sInstance")
        clear(CommonUtils::class.java, "tokenStorageInstance")
        UserTokenInteractorImpl.instance = null
        AppSharedPreferences3.instance = null
        UserSharedPreferencesImpl.instance = null
        AnalyticsManager.clients.clear()
        // Material's snackbar queue: an earlier test's snackbar, whose timeout went with the main
        // looper's dropped queue, would stay current and hold back every later one.
        clear(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager")
        // The screens' message callbacks of an earlier test's activities (never destroyed) would
        // still take the messages: a new process has none.
        (ListenerDispatcher::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(MessageDispatcher) as MutableList<*>).clear()
        // The process's lifecycle too: no activity started and no observer, until the start-up provider attaches it to the new Application.
        val process = ProcessLifecycleOwner.get()
        fun reset(name: String, value: Any) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        reset("startedCounter", 0); reset("resumedCounter", 0); reset("pauseSent", true); reset("stopSent", true); reset("registry", LifecycleRegistry(process))
        (Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    }

    /**
     * The device's start-up provider (androidx.startup's, which the manifest declares), created as Android creates a
     * manifest's providers: once the Application is attached, before its onCreate (Robolectric creates none). It starts
     * ProcessLifecycleOwner, whose ON_START tells the app's observers that the app came to the foreground.
     */
    @Implements(Instrumentation::class)
    class StartUpProvider : ShadowInstrumentation() {
        @Implementation
        fun callApplicationOnCreate(app: Application) {
            InitializationProvider().attachInfo(app, app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), 0))
            reflector(Real::class.java, realObject).callApplicationOnCreate(app)
        }

        @ForType(Instrumentation::class)
        interface Real {
            @Direct
            fun callApplicationOnCreate(app: Application)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key as SecretKey }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Takes the alias and size from the app's KeyGenParameterSpec (read by name: it is the sandbox's class). */
    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        private var bits = 256
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) { bits = keysize }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            bits = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    /**
     * The media metadata reader reports a sound file's real duration, as a device's reader does (Robolectric's reports
     * only what a test adds, which still comes first): read from its header by the JDK's audio reader (WAV, AIFF, AU).
     */
    @Implements(MediaMetadataRetriever::class)
    class MediaReader : ShadowMediaMetadataRetriever() {
        private var open: () -> InputStream? = { null }

        @Implementation
        override fun setDataSource(context: Context, uri: Uri) { super.setDataSource(context, uri); open = { context.contentResolver.openInputStream(uri) } }

        @Implementation
        override fun setDataSource(path: String) { super.setDataSource(path); open = { java.io.File(path).inputStream() } }

        @Implementation
        override fun extractMetadata(keyCode: Int): String? = super.extractMetadata(keyCode)
            ?: if (keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION) null else runCatching {
                open()!!.buffered().use { AudioSystem.getAudioFileFormat(it).run { (frameLength * 1000L / format.frameRate).toLong().toString() } }
            }.getOrNull()
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        val keys: MutableMap<String, SecretKey> = Collections.synchronizedMap(HashMap())
    }
}
