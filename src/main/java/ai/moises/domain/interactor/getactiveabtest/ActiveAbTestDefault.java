/*
 * ActiveAbTest for PromotionType.Default with a null label, shared as INSTANCE. Equality depends
 * only on the class.
 */
package ai.moises.domain.interactor.getactiveabtest;

import ai.moises.purchase.PromotionType;

public final class ActiveAbTestDefault extends ActiveAbTest {
    public static final ActiveAbTestDefault INSTANCE = new ActiveAbTestDefault(PromotionType.Default, null);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two ActiveAbTestDefault objects are equal, whatever promotionType and label they
        // were built with. Null and other classes give false.
        if (!(obj instanceof ActiveAbTestDefault)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps hashCode consistent with that class-only equality.
        return -1525593878;
    }

    @Override
    public String toString() {
        // Ignores label and promotionType, so every instance prints the same.
        return "Default";
    }

    public ActiveAbTestDefault(PromotionType promotionType, String label) {
        super(promotionType, label);
    }
}
