/*
 * Immutable value holder for one boolean, with equality, hashing and text all derived from that
 * flag.
 */
package ai.moises.purchase;

public final class PurchaseManagerInfo {
    public final boolean hasAnyPurchaseActive;

    public PurchaseManagerInfo(boolean hasAnyPurchaseActive) {
        this.hasAnyPurchaseActive = hasAnyPurchaseActive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseManagerInfo)) {
            return false;
        }
        // Two instances are equal exactly when their flags match, whatever instance they are.
        return this.hasAnyPurchaseActive == ((PurchaseManagerInfo) obj).hasAnyPurchaseActive;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which keeps it consistent with
        // equals.
        return Boolean.hashCode(this.hasAnyPurchaseActive);
    }

    @Override
    public final String toString() {
        // For example, a true flag prints as PurchaseManagerInfo(hasAnyPurchaseActive=true).
        StringBuilder sb = new StringBuilder("PurchaseManagerInfo(hasAnyPurchaseActive=");
        return sb.append(this.hasAnyPurchaseActive).append(")").toString();
    }
}
