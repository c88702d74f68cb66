package ai.moises.ui.common;

/**
 * Both lambdas are created once at class load and shared.
 */
public abstract class TopBarComposables {
   public static final androidx.compose.runtime.internal.a_2 topBarLambda1 = new androidx.compose.runtime.internal.a_2(1751911412, ComposableSingletons$TopBarKt$lambda_1$1.INSTANCE, false);
   public static final androidx.compose.runtime.internal.a_2 topBarLambda2 = new androidx.compose.runtime.internal.a_2(-1112793179, ComposableSingletons$TopBarKt$lambda_2$1.INSTANCE, false);
}
