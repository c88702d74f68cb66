// Library roles of the merged object CommonUtils, kept apart from its app roles. Each repeats code
// of a library on the class path (kotlinx.serialization encoding, lifecycle-viewmodel-compose,
// Compose text selection, kotlin-reflect checks, Facebook custom tabs, Lottie keyframe parsing,
// Glide module loading, Firebase Auth sign-in payloads), which the library provides itself, so
// this file stays out of the build (tools/not-compiling.txt).
package app.util3

import ai.moises.data.dao.BaseDialogBinding
import ai.moises.data.dao.EffectItemBinding
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.repository.userrepository.UserRepositoryFactory
import ai.moises.data.repository.usertokenrepository.UserTokenRemoteDataSource
import ai.moises.data.repository.usertokenrepository.UserTokenRepositoryImpl
import ai.moises.data.service.remote.usertoken.UserTokenFirebaseRemoteService
import ai.moises.data.sharedpreferences.AppSharedPreferences3
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import androidx.compose.ui.text.K
import androidx.compose.ui.text.input.z_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.gms.internal.firebase_auth_api.zzags
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.zzd
import j6.o_2
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.M_2
import storage.PagingWrapper
import java.io.EOFException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantLock

    /**
     * If the descriptor accepts null, any value goes straight to y. Otherwise a null is routed to
     * encoder.d() instead of to a serializer not declared nullable.
     */
    fun encodeNullableSerializable(
        encoder: rd.d_2,
        serializer: kotlinx.serialization.c_2<Any?>,
        value: Any?
    ) {
        if (serializer.descriptor.isNullable) {
            encoder.y(serializer, value)
        } else {
            if (value == null) {
                encoder.d()
            } else {
                encoder.y(serializer, value)
            }
        }
    }
    fun ViewModelStoreOwner.createViewModel(
        modelClass: KClass<out ViewModel>,
        key: String?,
        factoryPromise: ViewModelProvider.Factory?,
        extras: W3.c_2
    ): ViewModel {
        // The provider is chosen in this order. An explicit factory comes first, with the given
        // extras. Next is the owner's default factory, also with the given extras. Last come the
        // fallbacks.
        val provider: ViewModelProvider
        if (factoryPromise != null) {
            provider = ViewModelProvider(viewModelStore, factoryPromise, extras)
        } else {
            val hasDefaults = this is HasDefaultViewModelProviderFactory
            if (hasDefaults) {
                provider = ViewModelProvider(
                    viewModelStore,
                    (this as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory,
                    extras
                )
            } else {
                // In this branch hasDefaults is false, so X3.b_2.a and W3.a_2.b are the values
                // actually used.
                val defaultFactory: ViewModelProvider.Factory =
                    if (hasDefaults) (this as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                    else X3.b_2.a
                val defaultExtras: W3.c_2 =
                    if (hasDefaults) (this as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                    else W3.a_2.b
                provider = ViewModelProvider(viewModelStore, defaultFactory, defaultExtras)
            }
        }
        // With a key, the view model is stored and fetched under exactly that key.
        return if (key != null) {
            (provider.a as EffectItemBinding).getViewModel(key, modelClass)
        } else {
            // Without a key the view model is stored under a default key built from its class name.
            val qualifiedName = kb.q_2.p(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            (provider.a as EffectItemBinding).getViewModel(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                modelClass
            )
        }
    }
    fun containerTextSelected(value: z_2): androidx.compose.ui.text.g {
        // K.f and K.e of the range b give the start and end of the selected span.
        return value.a.subSequence(K.f(value.b), K.e(value.b))
    }
    fun getTextAfter(value: z_2, chars: Int): androidx.compose.ui.text.g {
        // The span runs from the selection end to chars further, clamped to the text length.
        // Example: length 10, end 7, chars 5 gives 7..10.
        return value.a.subSequence(
            K.e(value.b),
            min(K.e(value.b) + chars, value.a.a.length)
        )
    }
    fun getTextBefore(value: z_2, chars: Int): androidx.compose.ui.text.g {
        // The start is clamped at 0. Example: selection start 2 with chars 5 gives 0..2.
        return value.a.subSequence(
            max(0, K.f(value.b) - chars),
            K.f(value.b)
        )
    }
    fun describeIfInvalid(
        check: kotlin.reflect.jvm.internal.impl.util.e_2,
        functionDescriptor: kotlin.reflect.jvm.internal.impl.load.java.descriptors.e_2
    ): String? {
        // Returns null when the check passes, and its description only when it fails.
        return if (!check.a(functionDescriptor)) {
            check.getDescription()
        } else null
    }
    /**
     * Connects first, then uses the cached client under the shared lock, passing an empty options
     * Bundle. If no client exists, nothing is opened. A RemoteException is swallowed.
     */
    fun openUrlViaService(url: Uri) {
        ensureServiceConnected()
        val lock: ReentrantLock = com.facebook.login.b_2.d
        lock.lock()
        val client: BaseDialogBinding? = com.facebook.login.b_2.c
        if (client != null) {
            val options: Bundle = Bundle()
            try {
                ((client.service as Y1.d_2) as Y1.b_2).d(
                    client.callback as p2.b_2,
                    url,
                    options
                )
            } catch (e: RemoteException) {
            }
        }
        lock.unlock()
    }
    fun parseFloatAnimation(
        reader: com.airbnb.lottie.parser.moshi.b_2,
        composition: Z5.h_2,
        isDp: Boolean,
    ): f6.b_2 {
        // The float values are scaled by k6.f.c() when isDp, otherwise they are left at scale 1.
        return f6.b_2(
            o_2.a(
                reader,
                composition,
                if (isDp) k6.f.c() else 1.0F,
                j6.e_2.c,
                false
            ),
            13
        )
    }
    fun parseKeyframeValue(
        parser: com.airbnb.lottie.parser.moshi.c_2,
        composition: Z5.h_2
    ): f6.a_2 {
        // Unlike parseKeyframeValues, this passes scale 1.0 and false as the last flag.
        return f6.a_2(
            o_2.a(
                parser,
                composition,
                1.0F,
                j6.e_2.d,
                false
            ),
            2
        )
    }
    /**
     * A missing class becomes an IllegalArgumentException. Each reflective instantiation failure
     * becomes a RuntimeException through throwModuleInstantiationError.
     */
    fun loadGlideModule(className: String) {
        val clazz: Class<*>
        try {
            clazz = Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }
        var module: Any? = null
        try {
            module = clazz.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            throwModuleInstantiationError(clazz, e)
        } catch (e: IllegalAccessException) {
            throwModuleInstantiationError(clazz, e)
        } catch (e: NoSuchMethodException) {
            throwModuleInstantiationError(clazz, e)
        } catch (e: InvocationTargetException) {
            throwModuleInstantiationError(clazz, e)
        }
        // Any loaded instance is rejected as not being a GlideModule.
        throw RuntimeException(
            coil.intercept.a_2.f(module, "Expected instanceof GlideModule, but found: ")
        )
    }
    fun parseKeyframeValues(
        reader: com.airbnb.lottie.parser.moshi.c_2,
        composition: Z5.h_2
    ): f6.a_2 {
        // Values are always scaled by k6.f.c(), and true is passed as the last flag.
        return f6.a_2(
            o_2.a(
                reader,
                composition,
                k6.f.c(),
                j6.e_2.f,
                true
            ),
            3
        )
    }
    /**
     * Connects lazily, under the same lock openUrlViaService uses. Work happens only when no
     * client is cached and a connection b exists. The client is kept only if the service's f
     * accepts the callback. On false or a RemoteException, c stays null and the next call tries
     * again.
     */
    fun ensureServiceConnected() {
        val lock: ReentrantLock = com.facebook.login.b_2.d
        lock.lock()
        if (com.facebook.login.b_2.c == null) {
            val connection: com.google.firebase.crashlytics.internal.common.q_2? =
                com.facebook.login.b_2.b
            if (connection != null) {
                val callback: p2.b_2 =
                    p2.b_2()
                // The callback attaches itself with the Y1.a_2.d descriptor before it is handed to
                // the service.
                callback.attachInterface(callback, Y1.a_2.d)
                Handler(Looper.getMainLooper())
                val service = connection.b as Y1.d_2
                var client: BaseDialogBinding? = null
                try {
                    if ((service as Y1.b_2).f(callback)) {
                        client = BaseDialogBinding(
                            service,
                            26,
                            callback,
                            connection.c as ComponentName
                        )
                    }
                } catch (e: RemoteException) {
                }
                com.facebook.login.b_2.c = client
            }
        }
        lock.unlock()
    }
    fun throwIllegalArgument(message: String?): Nothing {
        throw IllegalArgumentException(message)
    }
    /**
     * The Nothing return type lets each catch branch in loadGlideModule end without assigning
     * module.
     */
    fun throwModuleInstantiationError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
        throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
    }
    fun createComposableViewModel(
        modelClass: Class<ViewModel>,
        owner: ViewModelStoreOwner,
        factory: Pb.g,
        extras: W3.d_2,
        composer: androidx.compose.runtime.j_2
    ): ViewModel {
        val composerImpl = composer as androidx.compose.runtime.n_2
        // The creation is wrapped in a composer group opened with this fixed key and closed by
        // r(false). The Class becomes a KClass through w8.a_2.U, and the null key means the
        // default class-name key is used.
        composerImpl.V(-1566358618)
        val vm = owner.createViewModel(w8.a_2.U(modelClass), null, factory, extras)
        composerImpl.r(false)
        return vm
    }
    fun toSignInPayload(
        credential: AuthCredential,
        firebaseAppName: String?
    ): zzags {
        com.google.android.gms.common.internal.z_2.i(credential)

        // Credential types are tried in this order with isAssignableFrom, so a subclass takes the
        // first branch it matches. Each provider fills different argument positions of zzags. For
        // zzd, a non-null d is returned as is.
        return when {
            GoogleAuthCredential::class.java
                .isAssignableFrom(credential.javaClass) -> {
                credential as GoogleAuthCredential

                zzags(
                    credential.a, credential.b,
                    "google.com", null, null, null,
                    firebaseAppName, null, null
                )
            }
            FacebookAuthCredential::class.java
                .isAssignableFrom(credential.javaClass) -> {
                credential as FacebookAuthCredential

                zzags(
                    null, credential.a, "facebook.com",
                    null, null, null, firebaseAppName, null, null
                )
            }
            TwitterAuthCredential::class.java
                .isAssignableFrom(credential.javaClass) -> {
                credential as TwitterAuthCredential

                zzags(
                    null, credential.a, "twitter.com",
                    null, credential.b, null, firebaseAppName, null, null
                )
            }
            GithubAuthCredential::class.java
                .isAssignableFrom(credential.javaClass) -> {
                credential as GithubAuthCredential

                zzags(
                    null, credential.a, "github.com",
                    null, null, null, firebaseAppName, null, null
                )
            }
            PlayGamesAuthCredential::class.java
                .isAssignableFrom(credential.javaClass) -> {
                credential as PlayGamesAuthCredential

                zzags(
                    null, null, "playgames.google.com",
                    null, null, credential.a, firebaseAppName, null, null
                )
            }
            zzd::class.java
                .isAssignableFrom(credential.javaClass) -> {
                credential as zzd

                credential.d ?: zzags(
                    credential.b, credential.c, credential.a, null, credential.f, null,
                    firebaseAppName, credential.e, credential.g
                )
            }
            else -> throw IllegalArgumentException("Unsupported credential type.")
        }
    }

    val M_2.isWithoutGetter: Boolean
        get() = getter == null

    val okio.j_2.isTextBuffer: Boolean
        get() {
            // At most 64 bytes from offset 0 (b capped at 64) are given to prefix. At most 16 code
            // points of it are checked, stopping early once J() reports it done.
            try {
                val prefix: okio.j_2 = okio.j_2()
                val byteCount = min(this.b, 64L)
                this.V(prefix, 0L, byteCount)
                for (i in 0..15) {
                    if (prefix.J()) break
                    val codePoint: Int = prefix.g1()
                    // Whitespace such as a newline passes, but any other ISO control character,
                    // such as 0x00, marks the buffer as non-text. A buffer that gives no code
                    // points counts as text.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)
                    ) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }

