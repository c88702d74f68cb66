/*
 * Abstract base that pairs a PromotionType with a label. Both fields are public and final and are
 * set once by the constructor.
 */
package ai.moises.domain.interactor.getactiveabtest;

import ai.moises.purchase.PromotionType;

public abstract class ActiveAbTest {
    public final String label;
    public final PromotionType promotionType;

    public ActiveAbTest(PromotionType promotionType, String label) {
        this.promotionType = promotionType;
        this.label = label;
    }

    /**
     * May return null; each subclass INSTANCE shown here passes null as its label.
     */
    public String getLabel() {
        return this.label;
    }
}
