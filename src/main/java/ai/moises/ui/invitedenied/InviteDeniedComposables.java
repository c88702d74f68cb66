/*
 * Holds three static wrappers. Each is created once from a fixed int key, one singleton lambda of
 * the invite-denied screen and false, so every reference reuses the same objects.
 */
package ai.moises.ui.invitedenied;

public abstract class InviteDeniedComposables {
    public static final androidx.compose.runtime.internal.a_2 inviteDeniedLambda1 = new androidx.compose.runtime.internal.a_2(1700378072, ComposableSingletons$InviteDeniedScreenKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 inviteDeniedLambda2 = new androidx.compose.runtime.internal.a_2(-1772646075, ComposableSingletons$InviteDeniedScreenKt$lambda_2$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 inviteDeniedLambda3 = new androidx.compose.runtime.internal.a_2(-1359300213, ComposableSingletons$InviteDeniedScreenKt$lambda_3$1.INSTANCE, false);
}
