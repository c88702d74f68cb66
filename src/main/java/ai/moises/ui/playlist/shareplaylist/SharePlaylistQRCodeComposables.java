/*
 * Two static a_2 instances, created at class load, each from a key, a shared INSTANCE object and
 * false.
 */
package ai.moises.ui.playlist.shareplaylist;

public abstract class SharePlaylistQRCodeComposables {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1609825376, ComposableSingletons$QRCodeFragmentKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-880204389, ComposableSingletons$QRCodeFragmentKt$lambda_2$1.INSTANCE, false);
}
