package billing

/**
 * Handed to RevenueCatPurchaseManager by the dependency-injection component. The replacement mode
 * itself is chosen where the purchase params are built (PurchasePackageCustomerInfoSuccess).
 */
class ResolveGoogleReplacementMode
