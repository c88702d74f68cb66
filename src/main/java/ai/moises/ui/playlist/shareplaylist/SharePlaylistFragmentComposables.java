/*
 * Holds two static a_2 instances, each built once at class load from a numeric key, a singleton
 * INSTANCE and false.
 */
package ai.moises.ui.playlist.shareplaylist;

public abstract class SharePlaylistFragmentComposables {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1724141472, ComposableSingletons$SharePlaylistFragmentKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(1313703234, ComposableSingletons$SharePlaylistFragmentKt$lambda_2$1.INSTANCE, false);
}
