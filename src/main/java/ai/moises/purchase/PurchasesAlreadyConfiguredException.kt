/*
 * Exception with a fixed message saying the purchase was already configured.
 */
package ai.moises.purchase

class PurchasesAlreadyConfiguredException() : Exception("The Purchase was already configured")
