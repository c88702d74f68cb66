/*
 * Wraps the RevenueCat Purchases SDK to configure or log in a user, turn store offerings into
 * PurchaseOffering values, and start purchases, restores and entitlement checks. The suspend
 * queries wait on the configured flow, which logInUser sets once it configures the SDK, and then
 * turn the SDK's callbacks into coroutine results with suspendCoroutine. getOfferings fills
 * offeringsCache with keys made from the subscription option id, type and tier, and
 * purchasePackage reads that cache, so offerings must be loaded before a key can be bought. Each
 * PurchaseListener override goes through logInUser first.
 */
package ai.moises.purchase

import ai.moises.R
import ai.moises.extension.logException
import ai.moises.extension.formatCurrency
import android.app.Activity
import android.content.Context
import billing.ResolveGoogleReplacementMode
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.purchaseWith
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import payment.PaymentSandboxLocalService

/**
 * The context is kept only through a weak reference, so configuring ends in a setup error once
 * that context has been collected.
 */
class RevenueCatPurchaseManager(
    context: Context,
    private val paymentSandboxLocalService: PaymentSandboxLocalService,
    resolveGoogleReplacementMode: ResolveGoogleReplacementMode
) : PurchaseListener {
    /**
     * logInUser sets this to true on the log-in path and to false on the configure path.
     */
    private val _configuring = MutableStateFlow(false)
    val configuring: StateFlow<Boolean> = _configuring
    /** The SDK answers only once configured (at the user's log-in); asking before that would never be answered. */
    private val configured = MutableStateFlow(Purchases.isConfigured)
    /**
     * Written from getOfferings callbacks and read by purchasePackage; an entry with the same key
     * is overwritten, and entries are never removed.
     */
    internal val offeringsCache = LinkedHashMap<PurchaseOfferingKey, SubscriptionOption>()
    internal val contextRef = WeakReference<Context>(context)
    /**
     * Only getPurchaseOfferings takes this lock, so offering loads run one at a time, and a second
     * caller also waits while the first waits for configuration.
     */
    private val mutex = Mutex()

    /**
     * Reads per-period sandbox flags; an unset flag counts as no discount.
     */
    fun hasDiscount(type: PurchaseOfferingType): Boolean {
        return when (type) {
            PurchaseOfferingType.YEARLY -> paymentSandboxLocalService.preferences.getBoolean("yearly", false)
            PurchaseOfferingType.MONTHLY -> paymentSandboxLocalService.preferences.getBoolean("monthly", false)
        }
    }

    /**
     * Returns null when the option has neither an intro nor a full price phase, or has no full
     * price phase.
     */
    fun toPurchaseOffering(
        subscriptionOption: SubscriptionOption,
        purchaseOfferingType: PurchaseOfferingType,
        offeringId: String,
        purchaseOfferingTier: PurchaseOfferingTier
    ): PurchaseOffering? {
        // An intro phase takes precedence, so the displayed price is what the first billing period
        // costs.
        val price = (subscriptionOption.introPhase ?: subscriptionOption.fullPricePhase)?.price?.let { price ->
            if (hasDiscount(purchaseOfferingType)) {
                // Sandbox discount: charge 40% of the regular amount
                val discountedMicros = (price.amountMicros * 0.4f).roundToLong()
                // Micros become currency units by dividing by one million, e.g. 3,996,000 → 3.996.
                val formatted = formatCurrency(discountedMicros / 1E06f, price.currencyCode)
                Price(formatted, discountedMicros, price.currencyCode)
            } else {
                price
            }
        } ?: return null
        val fullPrice = subscriptionOption.fullPricePhase?.price ?: return null
        // True when the chosen price differs from the full price (an intro phase) or the sandbox
        // discount is on.
        val hasIntroDiscount = price != fullPrice || hasDiscount(purchaseOfferingType)
        val hasFreeTrial = subscriptionOption.freePhase != null
        // Built the same way getOfferings builds its cache key, so purchasePackage can find the
        // option that produced this offering.
        val purchaseOfferingKey = PurchaseOfferingKey(subscriptionOption.id, purchaseOfferingType, purchaseOfferingTier)
        // Yearly plans show their price spread over twelve months
        val monthlyPrice = if (purchaseOfferingType == PurchaseOfferingType.MONTHLY) {
            price.formatted
        } else {
            // Example: 119,990,000 micros / 12 / 1,000,000 ≈ 9.999 per month, computed in Float
            // before formatting.
            formatCurrency(price.amountMicros / 12.0f / 1E06f, price.currencyCode)
        }
        return PurchaseOffering(
            OfferingKey(offeringId),
            purchaseOfferingKey,
            price.formatted,
            price.amountMicros,
            monthlyPrice,
            fullPrice.formatted,
            fullPrice.amountMicros,
            price.currencyCode,
            hasIntroDiscount,
            hasFreeTrial,
            null
        )
    }

    /**
     * Collects offerings for the base plan, for every option with an intro phase and for the free
     * trial, in that order. Keys are PurchaseOffering values, so two options that yield equal
     * offerings keep only the later option. Returns null when the product has no subscription
     * options.
     */
    internal fun buildOffers(
        offeringPackage: Package,
        purchaseOfferingType: PurchaseOfferingType,
        offeringId: String,
        purchaseOfferingTier: PurchaseOfferingTier
    ): Map<PurchaseOffering, SubscriptionOption>? {
        val subscriptionOptions = offeringPackage.product.subscriptionOptions ?: return null
        return buildMap<PurchaseOffering, SubscriptionOption> {
            subscriptionOptions.basePlan?.let { basePlan ->
                toPurchaseOffering(basePlan, purchaseOfferingType, offeringId, purchaseOfferingTier)?.let {
                    put(it, basePlan)
                }
            }
            // The result of map is not used; only the insertions into the map being built matter
            // here.
            subscriptionOptions.filter { it.introPhase != null }.map { subscriptionOption ->
                toPurchaseOffering(subscriptionOption, purchaseOfferingType, offeringId, purchaseOfferingTier)?.let {
                    this[it] = subscriptionOption
                }
            }
            // A free trial that also has an intro phase has already been added above; an equal
            // offering simply replaces that entry.
            subscriptionOptions.freeTrial?.let { freeTrial ->
                toPurchaseOffering(freeTrial, purchaseOfferingType, offeringId, purchaseOfferingTier)?.let {
                    put(it, freeTrial)
                }
            }
        }.mapKeys { (offering, option) -> offering.copy(isDefault = option == offeringPackage.product.defaultOption) }
    }

    /**
     * Maps an SDK error for the callback classes of this package.
     */
    internal fun toManagerError(error: PurchasesError): PurchaseManagerError = error.toManagerError()

    /**
     * Network and not-allowed errors get their own message resources; every other code gets the
     * generic setup message. The enum ordinal of the SDK code is passed on as a number.
     */
    private fun PurchasesError.toManagerError(): PurchaseManagerError {
        val messageRes = when (code) {
            PurchasesErrorCode.NetworkError -> 2132017656
            PurchasesErrorCode.PurchaseNotAllowedError -> 2132017679
            else -> R.string.error_message_purchase_setup
        }
        return PurchaseManagerError(code.ordinal, messageRes = messageRes)
    }

    /**
     * A mismatch between the requested id and the SDK's app user id, or an SDK that is not
     * configured yet, is only logged and never thrown to the caller.
     */
    internal fun checkUserId(userId: String) {
        runCatching {
            val appUserID = Purchases.sharedInstance.appUserID
            if (userId != appUserID) {
                throw UserDoesNotMatchException(userId, appUserID)
            }
        }.exceptionOrNull()?.let { logException("getInstance(...)", it) }
    }

    /**
     * Resolves to the currency of the first package in the current offering, or null on an SDK
     * error or when there are no packages.
     */
    suspend fun getCurrencyCode(): String? = configured.first { it }.let { suspendCoroutine { continuation ->
        sharedInstanceOrNull()?.getOfferingsWith(
            onError = { continuation.resume(null) },
            onSuccess = { offerings ->
                val currencyCode = offerings.current?.availablePackages?.firstOrNull()?.product?.price?.currencyCode
                continuation.resume(currencyCode)
            }
        )
    } }

    /**
     * Uses the requested offering id and falls back to the current offering. Only monthly and
     * annual packages are kept, and each option is cached before onSuccess receives the list.
     */
    private fun getOfferings(
        offeringId: String,
        purchaseOfferingTier: PurchaseOfferingTier,
        onError: (PurchaseManagerError) -> Unit,
        onSuccess: (List<PurchaseOffering>) -> Unit
    ) {
        sharedInstanceOrNull()?.getOfferingsWith(
            onError = { onError(it.toManagerError()) },
            onSuccess = { offerings ->
                val offering = offerings[offeringId] ?: offerings.current
                val purchaseOfferings = mutableListOf<PurchaseOffering>()
                offering?.availablePackages.orEmpty().forEach { offeringPackage ->
                    val type = when (offeringPackage.packageType) {
                        PackageType.MONTHLY -> PurchaseOfferingType.MONTHLY
                        PackageType.ANNUAL -> PurchaseOfferingType.YEARLY
                        else -> return@forEach
                    }
                    buildOffers(offeringPackage, type, offeringId, purchaseOfferingTier)?.forEach { (purchaseOffering, subscriptionOption) ->
                        offeringsCache[PurchaseOfferingKey(subscriptionOption.id, type, purchaseOfferingTier)] = subscriptionOption
                        purchaseOfferings.add(purchaseOffering)
                    }
                }
                onSuccess(purchaseOfferings)
            }
        )
    }

    /**
     * An SDK error becomes an empty list, so callers see the same result for an error and for an
     * offering with no usable packages.
     */
    suspend fun getPurchaseOfferings(offeringId: String, purchaseOfferingTier: PurchaseOfferingTier): List<PurchaseOffering> =
        mutex.withLock {
            configured.first { it }
            suspendCoroutine { continuation ->
                getOfferings(
                    offeringId,
                    purchaseOfferingTier,
                    onError = { continuation.resume(emptyList()) },
                    onSuccess = { continuation.resume(it) }
                )
            }
        }

    /**
     * True only when the current offering has both an annual and a monthly package with a free
     * trial option.
     */
    suspend fun hasYearlyAndMonthlyTrialOfferings(): Boolean = configured.first { it }.let { suspendCoroutine { continuation ->
        sharedInstanceOrNull()?.getOfferingsWith(
            onError = { continuation.resume(false) },
            onSuccess = { offerings ->
                val packages = offerings.current?.availablePackages.orEmpty()
                val hasYearlyTrial = packages.any {
                    it.packageType == PackageType.ANNUAL && it.product.subscriptionOptions?.freeTrial != null
                }
                val hasMonthlyTrial = packages.any {
                    it.packageType == PackageType.MONTHLY && it.product.subscriptionOptions?.freeTrial != null
                }
                continuation.resume(hasYearlyTrial && hasMonthlyTrial)
            }
        )
    } }

    /**
     * When the SDK is configured, the user is logged in through the SDK and the callbacks follow
     * its answer. Otherwise the SDK is configured with the user id as app user id, configured is
     * set to release waiting queries, and onSuccess runs at once, or a setup error is reported if
     * the context is gone.
     */
    fun logInUser(userId: String, onSuccess: () -> Unit, onError: (PurchaseManagerError) -> Unit) {
        val isConfigured = Purchases.isConfigured
        val contextRef = this.contextRef
        if (isConfigured) {
            _configuring.value = true
            if (!Purchases.isConfigured) {
                throw UninitializedPropertyAccessException()
            }
            sharedInstanceOrNull()?.logIn(userId, object : LogInCallback {
                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                    onSuccess()
                }

                override fun onError(error: PurchasesError) {
                    onError(error.toManagerError())
                }
            })
        } else {
            _configuring.value = false
            if (Purchases.isConfigured) {
                throw PurchasesAlreadyConfiguredException()
            }
            val context = contextRef.get()
            context?.let {
                val apiKey = it.getString(R.string.moises_play_store_key)
                // The user id is given at configuration time, so this path needs no separate
                // log-in call.
                Purchases.configure(PurchasesConfiguration.Builder(it, apiKey).appUserID(userId).build())
                configured.value = true
                onSuccess()
            } ?: onError(PurchaseManagerError(messageRes = R.string.error_message_purchase_setup))
        }
        // Runs on both paths right after the log-in request is sent, without waiting for its
        // result.
        if (contextRef.get() != null) {
            sharedInstanceOrNull()?.collectDeviceIdentifiers()
        }
    }

    /**
     * Same as logInUser with no-op defaults, but the error callback comes before the success
     * callback.
     */
    fun identifyUser(
        userId: String,
        onError: (PurchaseManagerError) -> Unit = {},
        onSuccess: () -> Unit = {}
    ) {
        logInUser(userId, onSuccess, onError)
    }

    /**
     * Checks the SDK's user id on both outcomes before forwarding, so a mismatch is logged
     * alongside the result.
     */
    private fun identifyUserForPurchase(
        userId: String,
        onError: (PurchaseManagerError) -> Unit = {},
        onSuccess: () -> Unit
    ) {
        logInUser(
            userId,
            onError = {
                checkUserId(userId)
                onError(it)
            },
            onSuccess = {
                checkUserId(userId)
                onSuccess()
            }
        )
    }

    /**
     * After log-in, a successful customer info fetch counts as availability; the customer info
     * itself is discarded.
     */
    override fun isPurchaseAvailable(userId: String, onSuccess: () -> Unit, onError: (PurchaseManagerError) -> Unit) {
        logInUser(
            userId,
            {
                sharedInstanceOrNull()?.getCustomerInfoWith(
                    onError = { onError(it.toManagerError()) },
                    onSuccess = { onSuccess() }
                )
            },
            onError
        )
    }

    /**
     * The key must have been cached by an earlier offering load in this instance; otherwise a
     * setup error is reported without contacting the store.
     */
    override fun purchasePackage(
        activity: Activity,
        userId: String,
        purchaseOfferingKey: PurchaseOfferingKey,
        onError: (PurchaseManagerError) -> Unit,
        onSuccess: () -> Unit
    ) {
        identifyUserForPurchase(userId) {
            val subscriptionOption = offeringsCache[purchaseOfferingKey]
            if (subscriptionOption == null) {
                onError(PurchaseManagerError(messageRes = R.string.error_message_purchase_setup))
                return@identifyUserForPurchase
            }
            // The extra arguments of both SDK callbacks are ignored.
            sharedInstanceOrNull()?.purchaseWith(
                PurchaseParams.Builder(activity, subscriptionOption).build(),
                onError = { error, _ -> onError(error.toManagerError()) },
                onSuccess = { _, _ -> onSuccess() }
            )
        }
    }

    /**
     * Reports whether the user has any active entitlement; the user is logged in first.
     */
    override fun currentUserHasPurchased(userId: String, onError: (PurchaseManagerError) -> Unit, onSuccess: (Boolean) -> Unit) {
        identifyUser(userId, onError) {
            GetPurchaserInfoAction(this, onError, CurrentUserHasPurchasedCallback(onSuccess)).invoke()
        }
    }

    override fun restorePurchase(userId: String, onSuccess: () -> Unit, onError: (PurchaseManagerError) -> Unit) {
        // The restore action is the success callback here, so it runs only after log-in and the
        // user id check.
        identifyUserForPurchase(userId, onSuccess = RestorePurchaseAction(this, onError, onSuccess))
    }

    companion object {
        /**
         * Turns the SDK's uninitialized-instance exception into null, and callers then skip the
         * SDK call through the safe call.
         */
        fun sharedInstanceOrNull(): Purchases? {
            return try {
                Purchases.sharedInstance
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
        }
    }
}
