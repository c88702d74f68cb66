/*
 * Holds ten composable lambda objects, lambda1 to lambda10, each created once in the static
 * initializer when the class loads and then shared through a public static final field. Each one
 * wraps the singleton INSTANCE of its block class, so reading a field never allocates.
 */
package ai.moises.ui.playlist.playlist;

public abstract class PlaylistHeaderComposables {

    /**
     * Each field is assigned exactly once below and keeps its object for the life of the class.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1;

    public static final androidx.compose.runtime.internal.a_2 lambda2;

    public static final androidx.compose.runtime.internal.a_2 lambda3;

    public static final androidx.compose.runtime.internal.a_2 lambda4;

    public static final androidx.compose.runtime.internal.a_2 lambda5;

    public static final androidx.compose.runtime.internal.a_2 lambda6;

    public static final androidx.compose.runtime.internal.a_2 lambda7;

    public static final androidx.compose.runtime.internal.a_2 lambda8;

    public static final androidx.compose.runtime.internal.a_2 lambda9;

    public static final androidx.compose.runtime.internal.a_2 lambda10;

    static {
        // Every block is a shared singleton rather than a new object, so all users of a field see
        // the same block.
        ComposableSingletons$PlaylistHeaderKt$lambda_1$1 block = ComposableSingletons$PlaylistHeaderKt$lambda_1$1.INSTANCE;
        // Each construction takes a fixed int that differs across all ten fields, then the block,
        // then false; the same three-argument pattern repeats for every field.
        lambda1 = new androidx.compose.runtime.internal.a_2(-59568549, block, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_2$1 block2 = ComposableSingletons$PlaylistHeaderKt$lambda_2$1.INSTANCE;
        lambda2 = new androidx.compose.runtime.internal.a_2(572310857, block2, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_3$1 block3 = ComposableSingletons$PlaylistHeaderKt$lambda_3$1.INSTANCE;
        lambda3 = new androidx.compose.runtime.internal.a_2(2006552132, block3, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_4$1 block4 = ComposableSingletons$PlaylistHeaderKt$lambda_4$1.INSTANCE;
        lambda4 = new androidx.compose.runtime.internal.a_2(-642694734, block4, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_5$1 block5 = ComposableSingletons$PlaylistHeaderKt$lambda_5$1.INSTANCE;
        lambda5 = new androidx.compose.runtime.internal.a_2(2008770473, block5, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_6$1 block6 = ComposableSingletons$PlaylistHeaderKt$lambda_6$1.INSTANCE;
        lambda6 = new androidx.compose.runtime.internal.a_2(2069146803, block6, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_7$1 block7 = ComposableSingletons$PlaylistHeaderKt$lambda_7$1.INSTANCE;
        lambda7 = new androidx.compose.runtime.internal.a_2(-1026126955, block7, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_8$1 block8 = ComposableSingletons$PlaylistHeaderKt$lambda_8$1.INSTANCE;
        lambda8 = new androidx.compose.runtime.internal.a_2(-2133004221, block8, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_9$1 block9 = ComposableSingletons$PlaylistHeaderKt$lambda_9$1.INSTANCE;
        lambda9 = new androidx.compose.runtime.internal.a_2(-74644657, block9, false);
        ComposableSingletons$PlaylistHeaderKt$lambda_10$1 block10 = ComposableSingletons$PlaylistHeaderKt$lambda_10$1.INSTANCE;
        // lambda10 is the last one; another lambda would follow the same field, block class and
        // fixed int pattern here.
        lambda10 = new androidx.compose.runtime.internal.a_2(-1378862864, block10, false);
    }
}
