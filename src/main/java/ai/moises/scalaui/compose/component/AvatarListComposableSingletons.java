/*
 * Holds two shared a_2 instances, each built once at class load from a fixed key, a
 * ScalaAvatarList lambda singleton and false.
 */
package ai.moises.scalaui.compose.component;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class AvatarListComposableSingletons {
    public static final a_2 avatarListContentPrimary = new a_2(872296640, ComposableSingletons$ScalaAvatarListKt$lambda_1$1.INSTANCE, false);
    public static final a_2 avatarListContentSecondary = new a_2(-1162908681, ComposableSingletons$ScalaAvatarListKt$lambda_2$1.INSTANCE, false);
}
