/*
 * Holds four static a_2 instances, each made from a distinct numeric key, a singleton INSTANCE and
 * false.
 */
package ai.moises.ui.playlist.shareplaylist;

public abstract class SharePlaylistScreenComposables {
    /**
     * The fields are created when the class first loads and then shared by every later use; none
     * of them is rebuilt.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1518576748, ComposableSingletons$SharePlaylistScreenKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(877683745, ComposableSingletons$SharePlaylistScreenKt$lambda_2$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(1210950914, ComposableSingletons$SharePlaylistScreenKt$lambda_3$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(747197842, ComposableSingletons$SharePlaylistScreenKt$lambda_4$1.INSTANCE, false);
}
