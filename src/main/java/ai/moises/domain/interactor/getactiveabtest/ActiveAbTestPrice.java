/*
 * ActiveAbTest for PromotionType.Price with a null label, shared as INSTANCE. Equality depends
 * only on the class.
 */
package ai.moises.domain.interactor.getactiveabtest;

import ai.moises.purchase.PromotionType;

public final class ActiveAbTestPrice extends ActiveAbTest {
    public static final ActiveAbTestPrice INSTANCE = new ActiveAbTestPrice(PromotionType.Price, null);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the runtime class is checked. Two ActiveAbTestPrice objects with different labels
        // still compare equal, and null gives false.
        if (!(obj instanceof ActiveAbTestPrice)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, so equal objects always share a hash code.
        return -700728782;
    }

    @Override
    public String toString() {
        // The text is fixed and does not include the label.
        return "Price";
    }

    public ActiveAbTestPrice(PromotionType promotionType, String label) {
        super(promotionType, label);
    }
}
