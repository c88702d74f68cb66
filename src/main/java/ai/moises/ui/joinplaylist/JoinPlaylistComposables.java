/*
 * Holds four static wrappers. Each is created once from its own fixed int key, one singleton
 * lambda of the join-playlist screen and false, so every use shares the same instance instead of
 * building a new one. The wrappers differ only in their key and the lambda they hold.
 */
package ai.moises.ui.joinplaylist;

public abstract class JoinPlaylistComposables {

    public static final androidx.compose.runtime.internal.a_2 joinPlaylistLambda1 = new androidx.compose.runtime.internal.a_2(754430254, ComposableSingletons$JoinPlaylistScreenKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 joinPlaylistLambda2 = new androidx.compose.runtime.internal.a_2(1580345317, ComposableSingletons$JoinPlaylistScreenKt$lambda_2$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 joinPlaylistLambda3 = new androidx.compose.runtime.internal.a_2(-923687891, ComposableSingletons$JoinPlaylistScreenKt$lambda_3$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 joinPlaylistLambda4 = new androidx.compose.runtime.internal.a_2(-820536717, ComposableSingletons$JoinPlaylistScreenKt$lambda_4$1.INSTANCE, false);
}
