/*
 * Abstract base whose untyped fields primary, secondary and holder mean different things depending
 * on the constructor that filled them. The options are paired arrays, three popup offset
 * providers, a read-only map of key-type factories, a year range with a displayed-month state, or
 * a view host with inflater and layout params. Each concrete method casts these fields back to
 * what its matching constructor stored, so it works only on an instance built that way.
 * getPrimitive turns a parsed key proto into a key handle chosen by the factory's typeId. The
 * companion's styling helpers log color parse errors instead of throwing.
 */
package app.ui.popup

import ai.moises.scalaui.compose.component.ComponentUtils
import ai.moises.ui.importurl.ViewClickDispatcher
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.compose.material3.F2_2
import androidx.compose.material3.N_2
import androidx.compose.material3.O
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.T
import androidx.lifecycle.u0
import androidx.media3.exoplayer.i0
import chacha.ChaChaKeyHandle
import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.a0
import drawable.DrawableTinter
import hooks.InAppHook
import hpke.HpkePrivateKeyFactory
import inappview.ErrorLogger
import inappview.ViewHost
import java.security.GeneralSecurityException
import java.time.LocalDate
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import javax.crypto.spec.SecretKeySpec
import jwt.JwtKeyHandle
import keyhandle.AesCmacKeyHandle
import keyhandle.AesCtrHmacKeyHandle
import keyhandle.AesGcmKeyHandle
import keyhandle.Ed25519PublicKeyHandle
import keyhandle.EcdsaPublicKeyHandle
import keyhandle.HmacJavaMac
import keyhandle.HmacPrfKeyHandle
import keyhandle.HpkePrivateKeyHandle
import keyhandle.HpkeRecipientKey
import keyhandle.PrfMacKeyHandle
import keyhandle.RawKeyHandle
import keyhandle.XChaChaKeyHandle
import keymanager.HpkeRecipientKeyProto
import keymanager.KeyManagerRegistry
import keyproto.AesCtrHmacKeyProto
import keyproto.AesGcmKeyProto
import keyproto.AesSivKeyProto
import keyproto.ChaChaKeyProto
import keyproto.EcdsaPublicKeyProto
import keyproto.Ed25519PublicKeyProto
import keyproto.HmacKeyProto
import keyproto.HmacPrfKeyProto
import keyproto.HpkePrivateKeyProto
import keyproto.JwtKeyProto
import keyproto.KeysetKeyProto
import keyproto.PrfKeyProto
import keyproto.RawKeyProto
import keyproto.XChaChaKeyProto
import keytype.HpkeRecipientFactory
import keytype.KeyTypeFactory
import kotlin.ranges.IntRange
import popupoffset.AnchorOffsetProvider
import popupoffset.OffsetProvider
import popupoffset.WindowOffsetProvider
import app.base.holder.TypedHolder
import viewstyle.ButtonStyle
import viewstyle.ViewLayoutParams

abstract class BasePopupBinder : OffsetProvider, AnchorOffsetProvider, WindowOffsetProvider {

    /**
     * Holds a FloatArray, an offset provider, the read-only factory map, an N_2 instance or a
     * ViewHost, depending on the constructor.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField var holder: Any? = null

    /**
     * Allocates two floats per entry and one int per entry; for example, size 4 gives 8 floats and
     * 4 ints. holder stays null.
     */
    constructor(size: Int) {
        primary = FloatArray(size * 2)
        secondary = IntArray(size)
    }

    // Bit 1 of flags drops the anchor provider, bit 2 the offset provider.
    constructor(u: u0?, i: i0?, windowOffsetProvider: WindowOffsetProvider?, flags: Int) : this(
        if ((flags and 1) != 0) null else u,
        if ((flags and 2) != 0) null else i,
        windowOffsetProvider
    )

    /**
     * Anchor provider goes to holder, offset provider to primary and window provider to secondary.
     * Any of them may be null, and the matching offset method then returns 0. Passing flags 3 to
     * the constructor above nulls the first two.
     */
    constructor(
        anchorOffsetProvider: AnchorOffsetProvider?,
        offsetProvider: OffsetProvider?,
        windowOffsetProvider: WindowOffsetProvider?
    ) {
        holder = anchorOffsetProvider
        primary = offsetProvider
        secondary = windowOffsetProvider
    }

    /**
     * Indexes the factories by primitive class; a second factory for a class already seen throws
     * IllegalArgumentException naming that class. For example, two factories for class X fail on
     * the second one.
     */
    constructor(keyClass: Class<*>?, vararg factories: KeyTypeFactory) {
        holder = keyClass
        val map = HashMap<Class<*>?, KeyTypeFactory>()
        for (factory in factories) {
            val containsKey = map.containsKey(factory.primitiveClass)
            val primitiveClass = factory.primitiveClass
            if (containsKey) {
                throw IllegalArgumentException(
                    ComponentUtils.appendName(
                        primitiveClass,
                        StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")
                    )
                )
            }
            map[primitiveClass] = factory
        }
        // With no factories, secondary holds Void::class.java; otherwise it holds the primitive
        // class of the first factory passed.
        secondary = if (factories.isNotEmpty()) factories[0].primitiveClass else Void::class.java
        // The map is wrapped read-only, so the lookups in getPrimitive see exactly the factories
        // accepted here.
        primary = Collections.unmodifiableMap(map)
    }

    /**
     * A given initialMonthMillis must map, through N_2.b, to a month whose year lies inside
     * yearRange. Without it, a LocalDate for day 1 is built from fields a and b of N_2.c()'s
     * result and passed to d; that branch does no range check.
     */
    constructor(initialMonthMillis: Long?, yearRange: IntRange, options: F2_2?, locale: Locale) {
        holder = yearRange
        primary = N_2(locale)
        val month: O
        if (initialMonthMillis != null) {
            month = (primary as N_2).b(initialMonthMillis)
            val year = month.a
            // IntRange.contains includes both ends: 1900..2100 accepts 2100 and rejects 2101.
            if (!yearRange.contains(year)) {
                throw IllegalArgumentException(
                    "The initial display month's year ($year) is out of the years range of $yearRange."
                )
            }
        } else {
            val today = (primary as N_2).c()
            month = (primary as N_2).d(LocalDate.of(today.a, today.b, 1))
        }
        // setDisplayedMonth later casts secondary to MutableState, so the value produced by c_2.P
        // has to be one.
        secondary = androidx.compose.runtime.c_2.P(month, T.f)
    }

    /**
     * getContainer reads primary back as this host.
     */
    constructor(host: ViewHost?, inflater: LayoutInflater?, layoutParams: ViewLayoutParams?) {
        primary = host
        secondary = inflater
        holder = layoutParams
    }

    /**
     * None of the concrete methods in this class call these abstract hooks; subclasses supply and
     * use them.
     */
    abstract fun getSettings(): TypedHolder
    abstract fun createContentView(): View?
    abstract fun getKeyMaterialType(): KeyMaterialType?
    abstract fun getRootView(): ViewGroup
    abstract fun createLayoutListener(
        keyboardVisibility: HashMap<*, *>,
        keyboardVisibilityAdapter: ViewClickDispatcher?
    ): ViewTreeObserver.OnGlobalLayoutListener?

    abstract fun refresh()
    abstract fun show()
    abstract fun hide()
    abstract fun dismiss()
    abstract fun release()
    abstract fun handleEvent(event: DeleteAccountConfirmActionViewModel?)
    abstract fun getTitle(): String
    abstract fun getImageView(): ImageView?

    @Throws(GeneralSecurityException::class)
    abstract fun validateKey(keyFormatProto: a0)

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseKeyFormat(keyFormat: ByteString?): a0

    /**
     * If primary holds a value of another type, such as the FloatArray or the factory map, this
     * cast throws ClassCastException.
     */
    open fun getContainer(): ViewHost? {
        return primary as ViewHost?
    }

    /**
     * Falls back to 0 when primary is null, for instance when flags bit 2 dropped the offset
     * provider.
     */
    override fun offset(anchorView: View, popupWindow: PopupWindow): Int {
        val provider = primary as OffsetProvider?
        return provider?.offset(anchorView, popupWindow) ?: 0
    }

    /**
     * Falls back to 0 when no window offset provider was supplied.
     */
    override fun windowOffset(): Int {
        val provider = secondary as WindowOffsetProvider?
        return provider?.windowOffset() ?: 0
    }

    /**
     * Falls back to 0 when holder is null, for instance when flags bit 1 dropped the anchor
     * provider.
     */
    override fun anchorOffset(anchorView: View, popupWindow: PopupWindow): Int {
        val provider = holder as AnchorOffsetProvider?
        return provider?.anchorOffset(anchorView, popupWindow) ?: 0
    }

    /**
     * Requires the year-range constructor: the month comes from N_2.b and its year is checked
     * against the IntRange in holder. A failed check throws before the state in secondary is
     * written, so the displayed month stays unchanged.
     */
    open fun setDisplayedMonth(timeInMillis: Long) {
        val month = (primary as N_2).b(timeInMillis)
        val yearRange = holder as IntRange
        val year = month.a
        if (!yearRange.contains(year)) {
            throw IllegalArgumentException(
                "The display month's year ($year) is out of the years range of $yearRange."
            )
        }
        @Suppress("UNCHECKED_CAST")
        (secondary as MutableState<Any?>).value = month
    }

    /**
     * Finds the factory registered for primitiveClass and branches on its typeId, casting key to
     * the matching proto. An unregistered class throws IllegalArgumentException, and a key of the
     * wrong proto type throws ClassCastException.
     */
    @Throws(GeneralSecurityException::class)
    open fun getPrimitive(key: a0, primitiveClass: Class<*>): Any {
        val factory = (primary as Map<*, *>)[primitiveClass] as KeyTypeFactory?
            ?: throw IllegalArgumentException("Requested primitive class " + primitiveClass.canonicalName + " not supported.")
        return when (factory.typeId) {
            // typeId 0 passes the key bytes together with key size, tag size and segment size. The
            // hash types of the params and of the MAC params are converted with InAppHook.nameOf.
            0 -> {
                val aesGcmKey = key as AesGcmKeyProto
                AesGcmKeyHandle(
                    aesGcmKey.keyValue().toByteArray(), InAppHook.nameOf(aesGcmKey.params().hashType()),
                    aesGcmKey.params().keySize(), InAppHook.nameOf(aesGcmKey.params().macParams().hashType()),
                    aesGcmKey.params().macParams().tagSize(), aesGcmKey.params().segmentSize()
                )
            }

            1 -> {
                val aesCtrHmacKey = key as AesCtrHmacKeyProto
                AesCtrHmacKeyHandle(
                    InAppHook.nameOf(aesCtrHmacKey.params().hashType()),
                    aesCtrHmacKey.keyValue().toByteArray(), aesCtrHmacKey.params().keySize(),
                    aesCtrHmacKey.params().segmentSize()
                )
            }

            // typeId 2 builds two inner primitives, from cipherKey and macKey, using fresh
            // factories. The tag size comes from macKey's params.
            2 -> {
                val privateKey = key as HpkePrivateKeyProto
                val recipientKey = HpkeRecipientFactory(3).getPrimitive(
                    privateKey.cipherKey(), HpkeRecipientKey::class.java
                ) as HpkeRecipientKey
                val publicKeyWrapper = HpkePrivateKeyFactory().getPrimitive(
                    privateKey.macKey(),
                    HpkeRecipientKeyProto::class.java
                ) as HpkeRecipientKeyProto
                HpkePrivateKeyHandle(recipientKey, publicKeyWrapper, privateKey.macKey().params().tagSize())
            }

            // typeIds 3 and 4 pass the key bytes along with params().size().
            3 -> EcdsaPublicKeyHandle(
                (key as EcdsaPublicKeyProto).keyValue().toByteArray(),
                key.params().size()
            )

            4 -> Ed25519PublicKeyHandle(
                (key as Ed25519PublicKeyProto).keyValue().toByteArray(),
                key.params().size()
            )

            // typeIds 5 and 6 need only the raw key bytes.
            5 -> XChaChaKeyHandle((key as XChaChaKeyProto).keyValue().toByteArray())
            6 -> ChaChaKeyHandle((key as ChaChaKeyProto).keyValue().toByteArray())
            // RawKeyHandle's second argument is 0 here; typeId 10 passes 1 for AesSivKeyProto
            // keys.
            7 -> RawKeyHandle(
                (key as RawKeyProto).keyValue().toByteArray(),
                0
            )

            // typeId 8 resolves a key manager from the params' type URL and returns a new handle
            // for that same URL; the key's own bytes are not read.
            8 -> {
                val keysetKey = key as KeysetKeyProto
                val keysetKeyTypeUrl = keysetKey.params().typeUrl()
                KeyManagerRegistry.lookup(keysetKeyTypeUrl)
                    .newHandle(keysetKeyTypeUrl)
            }

            // typeId 9 resolves a handle the same way and pairs it with the params' template.
            9 -> {
                val jwtHmacKeyProto = key as JwtKeyProto
                val keyManager = KeyManagerRegistry.lookup(
                    jwtHmacKeyProto.params().typeUrl()
                ).newHandle(jwtHmacKeyProto.params().typeUrl())
                JwtKeyHandle(jwtHmacKeyProto.params().template(), keyManager)
            }

            10 -> RawKeyHandle((key as AesSivKeyProto).keyValue().toByteArray(), 1)

            11 -> HmacPrfKeyHandle((key as HmacPrfKeyProto).keyValue().toByteArray())
            // typeId 12 wraps an AesCmacKeyHandle over the key bytes in a PrfMacKeyHandle that
            // carries the params' tag size.
            12 -> {
                val prfKey = key as PrfKeyProto
                PrfMacKeyHandle(
                    AesCmacKeyHandle(prfKey.keyValue().toByteArray()),
                    prfKey.params().tagSize()
                )
            }

            else -> {
                // Every other typeId, including ones with no case above, is treated as an
                // HmacKeyProto.
                val prfKeyKey = key as HmacKeyProto
                val hashType = prfKeyKey.params().hashType()
                val keyBytes = prfKeyKey.keyValue().toByteArray()
                val sk = SecretKeySpec(keyBytes, "HMAC")
                val tagSize: Int = prfKeyKey.params().tagSize()
                // The hash type selects the JCE Mac algorithm name; for example, SHA256 gives
                // HMACSHA256. Any other hash type throws GeneralSecurityException.
                when (hashType) {
                    HashType.SHA1 -> PrfMacKeyHandle(HmacJavaMac("HMACSHA1", sk), tagSize)
                    HashType.SHA224 -> PrfMacKeyHandle(HmacJavaMac("HMACSHA224", sk), tagSize)
                    HashType.SHA256 -> PrfMacKeyHandle(HmacJavaMac("HMACSHA256", sk), tagSize)
                    HashType.SHA384 -> PrfMacKeyHandle(HmacJavaMac("HMACSHA384", sk), tagSize)
                    HashType.SHA512 -> PrfMacKeyHandle(HmacJavaMac("HMACSHA512", sk), tagSize)
                    else -> throw GeneralSecurityException("unknown hash")
                }
            }
        }
    }

    /**
     * Reports the algorithm as not FIPS-compatible unless a subclass overrides this.
     */
    open fun getFipsCompatibility(): AlgorithmFipsCompatibility {
        return AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS
    }

    /**
     * No click listener by default; subclasses may override this.
     */
    open fun getOnClickListener(): View.OnClickListener? {
        return null
    }

    companion object {
        @JvmStatic
        fun setBackgroundColorSafely(view: View?, color: String?) {
            if (view != null && !TextUtils.isEmpty(color)) {
                try {
                    view.setBackgroundColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    ErrorLogger.log("Error parsing background color: $e color: $color")
                }
            }
        }

        @JvmStatic
        fun applyButtonStyle(button: Button, buttonStyle: ButtonStyle) {
            val textColor: String = buttonStyle.label.textColor
            val backgroundColor: String = buttonStyle.backgroundColor
            try {
                val background: Drawable? = button.background
                DrawableTinter.tint(background, Color.parseColor(backgroundColor))
                button.background = background
            } catch (e: IllegalArgumentException) {
                ErrorLogger.log("Error parsing background color: $e")
            }
            button.text = buttonStyle.label.text
            if (!TextUtils.isEmpty(textColor)) {
                try {
                    button.setTextColor(Color.parseColor(textColor))
                } catch (e: IllegalArgumentException) {
                    ErrorLogger.log("Error parsing text color: $e")
                }
            }
        }
    }
}
