package ai.moises.testing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.revenuecat.purchases.Purchases
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Stand-in for the device's Play Store billing service, which the host lacks (Play Billing's client finds no service
 * to bind and answers BILLING_UNAVAILABLE): a test class takes it with `@Config(shadows = [PlayStore::class])`, and
 * the billing client the store client builds is [Client]. It connects; the device's Google account has bought
 * nothing, unless the test's own [buy] says so; it sells the premium plan, monthly and yearly, and its purchase flow
 * hands the store client the subscription the test bought, or the user's cancel. [useStoreService] points the
 * store client at the backend stand-in's store service (it otherwise asks a host it cannot reach).
 */
@Implements(className = "com.android.billingclient.api.BillingClient\$Builder", isInAndroidSdk = false)
class PlayStore {
    @RealObject
    private lateinit var builder: BillingClient.Builder
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = builder.also { this.listener = listener }

    @Implementation
    fun build(): BillingClient = Client(listener)

    class Client(private val listener: PurchasesUpdatedListener?) : BillingClient() {
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(result(OK))
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun endConnection() {}

        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(result(OK), subscriptions(params.zza()).map { PurchaseHistoryRecord(it.toString(), "") })
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(result(OK), subscriptions(type).map { PurchaseHistoryRecord(it.toString(), "") })
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(result(OK), subscriptions(params.zza()).map { Purchase(it.toString(), "") })
        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(result(OK), subscriptions(type).map { Purchase(it.toString(), "") })
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(result(OK))
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
            listener.onConsumeResponse(result(OK), params.purchaseToken)

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
            listener.onProductDetailsResponse(result(OK), if (params.zzb() == BillingClient.ProductType.SUBS) catalogue() else emptyList())
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(result(OK), emptyList())
        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
            listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)
        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        /** The purchase sheet: the user buys what the test's [buy] let them, and cancels anything else. */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            val products = params.zzh().map { (it as BillingFlowParams.ProductDetailsParams).zza().productId }
            val purchases = subscriptions(ProductType.SUBS).filter { it.getString("productId") in products }.map { Purchase(it.toString(), "") }
            // The sheet answers once it closes, after the launch returns.
            Handler(Looper.getMainLooper()).post {
                if (purchases.isEmpty()) listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
                else listener?.onPurchasesUpdated(result(OK), purchases)
            }
            return result(OK)
        }
        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) =
            result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) =
            result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) =
            result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
            listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)
        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
            listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)
        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
            listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))
        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
            listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))
    }

    companion object {
        private const val OK = BillingClient.BillingResponseCode.OK
        private val bought = mutableListOf<String>()
        private val trials = mutableSetOf<String>()
        private val intros = mutableSetOf<String>()

        /** The device's account buys the subscription [product] (test-only: nothing else buys). */
        fun buy(product: String = "premium_monthly") {
            bought += product
        }

        /** The store also offers the subscription [product] with a free week first (test-only: no plan has a trial). */
        fun offerTrial(product: String = "premium_yearly") {
            trials += product
        }

        /** The store also offers the subscription [product] at $5.99 for its first period (test-only: no plan has an intro price). */
        fun offerIntroPrice(product: String = "premium_monthly") {
            intros += product
        }

        /** A new device: nothing bought; the store client asks the backend stand-in's store service. */
        fun useStoreService() {
            bought.clear()
            trials.clear()
            intros.clear()
            Purchases.proxyURL = URL(System.getProperty("backend.url"))
        }

        /**
         * A new process: the store SDK not configured yet. Its instance outlives a test in the class's JVM, while the
         * user it keeps goes with the test app's stored data: the next test's app took it as configured and asked for
         * its offerings and the customer before its log-in, for no user (the paywall's plans failed to load, or its
         * purchase state went unobserved).
         */
        fun newProcess() {
            if (!Purchases.isConfigured) return
            Purchases.sharedInstance.close()
            Purchases.Companion::class.java.getMethod("setBackingFieldSharedInstance\$purchases_defaultsRelease", Purchases::class.java)
                .invoke(Purchases.Companion, null)
        }

        /**
         * The store's products: the premium plan's subscriptions, one base plan each, a free-trial offer where [offerTrial]
         * put one and an intro-priced offer ("intro") where [offerIntroPrice] put one.
         */
        private fun catalogue() = listOf("premium_monthly" to ("monthly" to "P1M"), "premium_yearly" to ("yearly" to "P1Y")).map { (id, plan) ->
            val phase = JSONObject().put("billingPeriod", plan.second).put("priceCurrencyCode", "USD").put("formattedPrice", "$9.99")
                .put("priceAmountMicros", 9_990_000L).put("recurrenceMode", 1).put("billingCycleCount", 0)
            val offer = JSONObject().put("basePlanId", plan.first).put("offerIdToken", "offer-$id").put("offerTags", JSONArray())
                .put("pricingPhases", JSONArray().put(phase))
            val free = JSONObject().put("billingPeriod", "P1W").put("priceCurrencyCode", "USD").put("formattedPrice", "Free")
                .put("priceAmountMicros", 0L).put("recurrenceMode", 2).put("billingCycleCount", 1)
            val trial = JSONObject().put("basePlanId", plan.first).put("offerId", "trial").put("offerIdToken", "trial-$id").put("offerTags", JSONArray())
                .put("pricingPhases", JSONArray().put(free).put(phase))
            val first = JSONObject().put("billingPeriod", plan.second).put("priceCurrencyCode", "USD").put("formattedPrice", "$5.99")
                .put("priceAmountMicros", 5_990_000L).put("recurrenceMode", 2).put("billingCycleCount", 1)
            val intro = JSONObject().put("basePlanId", plan.first).put("offerId", "intro").put("offerIdToken", "intro-$id").put("offerTags", JSONArray())
                .put("pricingPhases", JSONArray().put(first).put(phase))
            val offers = JSONArray().put(offer).apply { if (id in trials) put(trial) }.apply { if (id in intros) put(intro) }
            val json = JSONObject().put("productId", id).put("type", BillingClient.ProductType.SUBS).put("title", "Premium")
                .put("name", "Premium").put("description", "Premium").put("skuDetailsToken", "token-$id")
                .put("subscriptionOfferDetails", offers)
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json.toString())
        }

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

        private fun subscriptions(type: String) = if (type != BillingClient.ProductType.SUBS) emptyList() else bought.map {
            JSONObject().put("productId", it).put("purchaseToken", "token-$it").put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0).put("quantity", 1).put("autoRenewing", true).put("acknowledged", true)
        }
    }
}
