/*
 * Holds seven a_2 instances, lambda1 through lambda7, each built once at class initialization.
 * Each is made from a fixed integer key, the INSTANCE of the matching numbered
 * ComposableSingletons$GroupPlanInviteScreenKt lambda class, and false. Because the fields are
 * static and final, every read of a given field returns the same object rather than a new one.
 */
package ai.moises.ui.groupplaninvite;

public abstract class GroupPlanInviteComposables {

    /**
     * lambda1 pairs with lambda_1$1, and the numbering stays in step through lambda7 and
     * lambda_7$1.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1028730423, ComposableSingletons$GroupPlanInviteScreenKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-751212514, ComposableSingletons$GroupPlanInviteScreenKt$lambda_2$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(1184600429, ComposableSingletons$GroupPlanInviteScreenKt$lambda_3$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(842604978, ComposableSingletons$GroupPlanInviteScreenKt$lambda_4$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda5 = new androidx.compose.runtime.internal.a_2(-1227041957, ComposableSingletons$GroupPlanInviteScreenKt$lambda_5$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda6 = new androidx.compose.runtime.internal.a_2(-1851733303, ComposableSingletons$GroupPlanInviteScreenKt$lambda_6$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda7 = new androidx.compose.runtime.internal.a_2(1629636977, ComposableSingletons$GroupPlanInviteScreenKt$lambda_7$1.INSTANCE, false);
}
