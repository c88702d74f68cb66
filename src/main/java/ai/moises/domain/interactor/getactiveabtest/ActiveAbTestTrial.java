/*
 * ActiveAbTest for PromotionType.Trial with a null label, shared as INSTANCE. Equality depends
 * only on the class.
 */
package ai.moises.domain.interactor.getactiveabtest;

import ai.moises.purchase.PromotionType;

public final class ActiveAbTestTrial extends ActiveAbTest {
    public static final ActiveAbTestTrial INSTANCE = new ActiveAbTestTrial(PromotionType.Trial, null);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by class alone. Any ActiveAbTestTrial matches any other regardless of its
        // fields, and null gives false.
        if (!(obj instanceof ActiveAbTestTrial)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with class-only equality.
        return -697034753;
    }

    @Override
    public String toString() {
        // Fixed text; the label is never shown.
        return "Trial";
    }

    public ActiveAbTestTrial(PromotionType promotionType, String label) {
        super(promotionType, label);
    }
}
