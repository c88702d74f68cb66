/*
 * Builds a static table from DeviceDensity ordinals to case numbers once, when the class loads.
 */
package ai.moises.domain.interactor.featureannouncementinteractor;

import ai.moises.utils.devicedensityprovider.DeviceDensity;

public abstract class FeatureAnnouncementInteractor {
    /**
     * Indexed by ordinal: table[Size2X.ordinal()] is 2 and table[Size1X.ordinal()] is 1. Every
     * other constant stays 0. The length equals values().length, so any ordinal is in range.
     */
    public static final int[] $SwitchMap$ai$moises$utils$devicedensityprovider$DeviceDensity;

    static {
        // Constants missing at runtime are skipped.
        int[] mapping = new int[DeviceDensity.values().length];
        try {
            mapping[DeviceDensity.Size1X.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceDensity.Size2X.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$utils$devicedensityprovider$DeviceDensity = mapping;
    }
}
