package kotlin.reflect.jvm.internal.impl.load.java.lazy.types.OVP;

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field). Written in Java: Kotlin declares nothing in the kotlin
 * package.
 */
public final class ROmvoSnRAT {
    // LeaveGroupMutation's document is "mutation LeaveGroup($groupId: String!) { leaveGroup(groupId: $groupId) }"
    public static final String EceldihNMaqVfb = "leaveGroup";
    public static final String QADeybrIr = "QADeybrIr";
}
