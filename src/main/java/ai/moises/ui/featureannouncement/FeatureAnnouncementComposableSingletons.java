/*
 * Holds two static a_2 values, each built once at class load from a fixed integer and a singleton
 * INSTANCE.
 */
package ai.moises.ui.featureannouncement;

import androidx.compose.runtime.internal.a_2;

public abstract class FeatureAnnouncementComposableSingletons {
    public static final a_2 lambda_1 = new a_2(864587798, ComposableSingletons$FeatureAnnouncementScreenKt$lambda_1$1.INSTANCE, false);
    public static final a_2 lambda_2 = new a_2(407310180, ComposableSingletons$FeatureAnnouncementScreenKt$lambda_2$1.INSTANCE, false);
}
