/*
 * Holds three static a_2 instances created when the class loads, each given a distinct integer
 * key, a Kotlin singleton lambda instance and false.
 */
package ai.moises.ui.applanguage;

public abstract class AppLanguageComposables {

    /**
     * Each field is created once at class load and the same instance is shared by every reader.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(850760415, ComposableSingletons$AppLanguageScreenKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-1294887867, ComposableSingletons$AppLanguageScreenKt$lambda_2$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(1985129708, ComposableSingletons$AppLanguageScreenKt$lambda_3$1.INSTANCE, false);
}
