/*
 * Holds three a_2 instances, lambda1 to lambda3, built once at class initialization. Each is made
 * from a fixed integer key, the INSTANCE of the matching numbered
 * ComposableSingletons$GoupPlanInviteDeniedScreenKt lambda class, and false.
 */
package ai.moises.ui.groupplaninvitedenied;

public abstract class GroupPlanInviteDeniedComposables {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1556273869, ComposableSingletons$GoupPlanInviteDeniedScreenKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(1520489961, ComposableSingletons$GoupPlanInviteDeniedScreenKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(-946437533, ComposableSingletons$GoupPlanInviteDeniedScreenKt$lambda_3$1.INSTANCE, false);
}
