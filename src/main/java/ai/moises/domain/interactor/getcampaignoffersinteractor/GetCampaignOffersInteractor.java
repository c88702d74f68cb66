/*
 * Builds two static lookup tables at class load. One maps PurchaseOfferingTier ordinals to case
 * numbers, and the other maps CampaignEntity.EligiblePlanEntity ordinals. The two are independent.
 */
package ai.moises.domain.interactor.getcampaignoffersinteractor;

import ai.moises.data.model.CampaignEntity;
import ai.moises.purchase.PurchaseOfferingTier;

public abstract class GetCampaignOffersInteractor {
    /**
     * Premium gives 1 and Pro gives 2. Any other tier reads 0.
     */
    public static final int[] $SwitchMap$ai$moises$purchase$PurchaseOfferingTier;
    /**
     * Monthly gives 1 and Yearly gives 2. Other plans read 0.
     */
    public static final int[] $SwitchMap$ai$moises$data$model$CampaignEntity$EligiblePlanEntity;

    static {
        // Constants missing at runtime are skipped.
        int[] tierMapping = new int[PurchaseOfferingTier.values().length];
        try {
            tierMapping[PurchaseOfferingTier.Premium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tierMapping[PurchaseOfferingTier.Pro.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$purchase$PurchaseOfferingTier = tierMapping;
        // Filled only after the tier table is published, and a missing plan constant leaves just
        // its own slot at 0.
        int[] planMapping = new int[CampaignEntity.EligiblePlanEntity.values().length];
        try {
            planMapping[CampaignEntity.EligiblePlanEntity.Monthly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            planMapping[CampaignEntity.EligiblePlanEntity.Yearly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$CampaignEntity$EligiblePlanEntity = planMapping;
    }
}
