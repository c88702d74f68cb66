/*
 * Declares no members, so only the implicit public constructor exists.
 */
package ai.moises.purchase;

public final class PurchaseHelper {
}
