package kotlin.reflect.jvm.internal.impl.types.model.utd;

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field). Written in Java: Kotlin declares nothing in the kotlin
 * package.
 */
public final class ObPYvxvCUSCf {
    // PlaylistMembersQuery's document selects "node { id avatar name }"
    public static final String GhrpGSAsqyr = "avatar";
    public static final String QsDeyxnxlGgiwwb = "QsDeyxnxlGgiwwb";
    public static final String eJymF = "eJymF";
    // UserProfileQuery_ResponseAdapter reads it as "preferences"
    public static final String nzLxogLw = "preferences";

    private ObPYvxvCUSCf() {
    }
}
