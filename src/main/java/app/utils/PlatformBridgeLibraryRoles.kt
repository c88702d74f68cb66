// Library roles of the merged class PlatformBridge, kept apart from its app role (operation input
// data). Each repeats code of a library on the class path (Facebook SDK logging and token
// redaction, Firebase In-App Messaging models, Glide fetchers, Tink key pair engines, clocks,
// kotlin-reflect protobuf, Crashlytics analytics logger, Compose font family resolving, media3
// dummy extractor output), which the library provides itself, so this file stays out of the
// build (tools/not-compiling.txt).
package app.utils

import output.MixerViewModel
import output.OutputTarget
import output.OutputTrack
import app.tasks.Redactions
import app.util.FragmentUserSkillsBinding
import model.ButtonModel
import model.ButtonStyle
import model.TextModel
import extension.ExtensionProvider
import app.operation.input.ListenerCallback
import config.ConfigProvider
import cache.CacheKey
import cache.FileCache
import crypto.EngineFactory
import digest.DigestUpdater
import time.Clock
import fonts.TypefaceFactory
import app.events.BaseFragment
import app.events.ContainerClickListener
import app.events.Fetcher
import app.events.FetcherFactory
import app.events.LoaderModel
import ai.moises.data.dao.EffectItemBinding
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputName
import ai.moises.data.model.operations.operationinput.OperationInputType
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.compose.animation.core.o_2
import androidx.compose.ui.text.font.G_2
import androidx.compose.ui.text.font.J_2
import androidx.compose.ui.text.font.g
import androidx.compose.ui.text.font.w
import com.facebook.LoggingBehavior
import java.io.File
import java.io.InputStream
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import sdk.SdkConfig
import proto.ActionProto
import proto.ButtonProto
import proto.TextProto
import org.json.JSONObject
import androidx.privacysandbox.ads.adservices.java.internal.a_2

        /**
         * Returns the shared table of 91 floats, creating it on first use.
         */
        @JvmStatic
        fun getCachedFloats(): FloatArray {
            // Reads the shared table from o_2.s, so every caller gets the same array and sees the
            // others' writes to it.
            var table = o_2.s
            if (table == null) {
                table = FloatArray(91)
                // Stores the new array back in o_2.s, so only the first call allocates and later
                // calls take the branch that skips this.
                o_2.s = table
            }
            return table
        }
        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, message: String) {
            // The tag and message play no part here; the only work is the
            // SdkConfig.checkLoggingBehavior call on the behavior.
            SdkConfig.checkLoggingBehavior(behavior)
        }
        @JvmStatic
        fun logFormatted(
            behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?
        ) {
            SdkConfig.checkLoggingBehavior(behavior)
        }
        @JvmStatic
        fun logIfEnabled(behavior: LoggingBehavior, tag: String, string: String) {
            // Delegates to logMessage, so both entry points run the same behavior check.
            logMessage(behavior, tag, string)
        }
        @JvmStatic
        fun buildButtonModel(baseModel: ActionProto, buttonModel: ButtonProto): ButtonModel {
            // The title comes from the action proto and is set even when the button proto is the
            // default instance, so an empty button still keeps its title.
            val builder: FragmentUserSkillsBinding = createButtonBuilder(baseModel)
            if (buttonModel == ButtonProto.defaultInstance()) {
// No button style is built when the button proto is the default instance
                return ButtonModel(builder.title as String?, builder.style as ButtonStyle?)
            }
            var buttonColor: String? = null
            // TextUtils.isEmpty is true for null and for "", so both count as missing and leave
            // buttonColor null.
            if (!TextUtils.isEmpty(buttonModel.buttonColor())) {
                buttonColor = buttonModel.buttonColor()
            }
            var textModel: TextModel? = null
            if (buttonModel.hasText()) {
                val textStyleModel: TextProto = buttonModel.text()
                var text: String? = null
                var textColor: String? = null
                if (!TextUtils.isEmpty(textStyleModel.text())) {
                    text = textStyleModel.text()
                }
                if (!TextUtils.isEmpty(textStyleModel.color())) {
                    textColor = textStyleModel.color()
                }
                // Only the text color is required; an empty text is allowed and gives a TextModel
                // with null text. For example, text "" with color "#000" yields TextModel(null,
                // "#000").
                if (TextUtils.isEmpty(textColor)) {
                    throw IllegalArgumentException("Text model must have a color")
                }
                textModel = TextModel(text, textColor)
            }
            // The text is checked before the button color, so a button with text but no color
            // fails here, not at the text check. For example, buttonColor "" with a valid text
            // throws "Button model must have a color".
            if (TextUtils.isEmpty(buttonColor)) {
                throw IllegalArgumentException("Button model must have a color")
            }
            // Reached when the proto has no text field at all. Together with the checks above,
            // this means every button model that is not the default instance needs both a button
            // color and a colored text.
            if (textModel == null) {
                throw IllegalArgumentException("Button model must have text")
            }
            // The style is written into the builder, and then read back out of the builder to
            // build the result.
            builder.style = ButtonStyle(textModel, buttonColor)
            return ButtonModel(builder.title as String?, builder.style as ButtonStyle?)
        }
        @JvmStatic
        fun buildTextModel(textStyleModel: TextProto): TextModel {
            var text: String? = null
            var textColor: String? = null
            // Same rules as the text branch of buildButtonModel: empty strings become null, and
            // only a missing color throws.
            if (!TextUtils.isEmpty(textStyleModel.color())) {
                textColor = textStyleModel.color()
            }
            if (!TextUtils.isEmpty(textStyleModel.text())) {
                text = textStyleModel.text()
            }
            if (TextUtils.isEmpty(textColor)) {
                throw IllegalArgumentException("Text model must have a color")
            }
            return TextModel(text, textColor)
        }
        @JvmStatic
        fun createButtonBuilder(baseModel: ActionProto): FragmentUserSkillsBinding {
            // Starts with no title. The title is set only when the action proto's title is
            // non-empty, so an empty title stays unset.
            val builder = FragmentUserSkillsBinding(3, false)
            if (!TextUtils.isEmpty(baseModel.title())) {
                val title: String? = baseModel.title()
                if (!TextUtils.isEmpty(title)) {
                    builder.title = title
                }
            }
            return builder
        }
    override fun createFetcher(fragment: BaseFragment): Fetcher {
        // Builds a loader for LoaderModel to InputStream from the fragment and wraps it with the
        // argument 1.
        return ContainerClickListener(fragment.build(LoaderModel::class.java, InputStream::class.java), 1)
    }
    override fun handleEvent(event: CacheKey, binding: EffectItemBinding) {}
    override fun getCacheDir(event: CacheKey): File? {
        // Always returns null, whatever key is given.
        return null
    }
    @Throws(NoSuchAlgorithmException::class)
    override fun createKeyPairGenerator(algorithm: String, provider: Provider?): Any {
        // With no provider, the JCA chooses the first installed provider that supports the
        // algorithm. Either path throws NoSuchAlgorithmException if no provider supports it.
        return if (provider == null) {
            KeyPairGenerator.getInstance(algorithm)
        } else {
            KeyPairGenerator.getInstance(algorithm, provider)
        }
    }
    override fun updateDigest(bytes: ByteArray, nonce: Any?, digest: MessageDigest) {}
    override fun getTimeMillis(): Long {
        // Wall-clock time in epoch milliseconds, so it can jump when the device clock is changed.
        return System.currentTimeMillis()
    }
    override fun k(flags: Int): kotlin.reflect.jvm.internal.impl.protobuf.q_2 {
        // Looks up the ProtoBuf.Visibility entry for the given flags value.
        return ProtoBuf.Visibility.valueOf(flags)
    }
    override fun notSupported() {
        // Throws on every call.
        throw UnsupportedOperationException()
    }
    override fun logCrashEvent(crashEvent: Bundle) {
        // The bundle is never read. The only effect is a debug line, and that line is written only
        // when the FirebaseCrashlytics tag is loggable at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }
    override fun reportUnsupported(output: MixerViewModel) {
        // Throws on every call, whatever output is passed.
        throw UnsupportedOperationException()
    }
    fun clearAccessToken(accessToken: String) {
        // The inner synchronized block uses the same monitor as this one. JVM monitors are
        // reentrant, so the nested lock does not block.
        synchronized(this) {
            val sdkInstance = SdkConfig.instance
            SdkConfig.checkLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
            synchronized(this) {
                // Maps the token to the placeholder text. A second call with the same token writes
                // the same value again.
                Redactions.replacements.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }
    fun createTypeface(request: G_2): J_2? {
        val genericFontFamily = request.a
        // A null or g family creates the typeface with no family, and a w family passes its d. Any
        // other family returns null instead of a result. The b and c fields of the request are
        // passed through in every case.
        val resourceFontFamily = if (genericFontFamily == null || genericFontFamily is g) {
            TypefaceFactory.create(null, request.b, request.c)
        } else {
            if (genericFontFamily is w) {
                TypefaceFactory.create(genericFontFamily.d, request.b, request.c)
            } else {
                return null
            }
        }
        // Wraps the created typeface with the flag true.
        return J_2(resourceFontFamily, true)
    }
    override fun unsupportedAt(first: Int, second: Int): OutputTrack {
        // Throws on every call, whatever indices are given.
        throw UnsupportedOperationException()
    }
