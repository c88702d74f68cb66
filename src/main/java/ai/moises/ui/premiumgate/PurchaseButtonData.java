/*
 * Value type pairing a text resource with an icon resource, with field-by-field equals, hashCode
 * and toString.
 */
package ai.moises.ui.premiumgate;

public final class PurchaseButtonData {
    public final int iconRes;
    public final int textRes;

    public PurchaseButtonData(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }

    @Override
    public final String toString() {
        return "PurchaseButton(textRes=" + this.textRes + ", iconRes=" + this.iconRes + ")";
    }

    @Override
    public final int hashCode() {
        // Example: textRes 2 and iconRes 5 give 2*31+5 = 67. Large values overflow and wrap as int
        // arithmetic does.
        return (this.textRes * 31) + this.iconRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseButtonData)) {
            return false;
        }
        PurchaseButtonData purchaseButtonData = (PurchaseButtonData) other;
        return this.textRes == purchaseButtonData.textRes && this.iconRes == purchaseButtonData.iconRes;
    }
}
