/*
 * Holds two loading flags for the invite footer as an immutable value whose equality, hash and
 * text all use both flags. In the constructor, bit 1 of the defaults mask forces
 * isLoadingAcceptInvite to false and bit 2 forces isLoadingDontRemindMe to false, whatever was
 * passed in.
 */
package ai.moises.ui.groupplaninvite;

public final class GroupPlanInviteFooter {

    public final boolean isLoadingAcceptInvite;

    public final boolean isLoadingDontRemindMe;

    // Bits set in defaultsMask reset the matching flag to false.
    public GroupPlanInviteFooter(int defaultsMask, boolean isLoadingAcceptInvite, boolean isLoadingDontRemindMe) {
        // With mask 3, both flags end up false even when true, true is passed; with mask 0, the
        // arguments are kept as given.
        isLoadingAcceptInvite = (defaultsMask & 1) != 0 ? false : isLoadingAcceptInvite;
        isLoadingDontRemindMe = (defaultsMask & 2) != 0 ? false : isLoadingDontRemindMe;
        this.isLoadingAcceptInvite = isLoadingAcceptInvite;
        this.isLoadingDontRemindMe = isLoadingDontRemindMe;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupPlanInviteFooter)) {
            return false;
        }
        GroupPlanInviteFooter groupPlanInviteFooter = (GroupPlanInviteFooter) obj;
        return this.isLoadingAcceptInvite == groupPlanInviteFooter.isLoadingAcceptInvite && this.isLoadingDontRemindMe == groupPlanInviteFooter.isLoadingDontRemindMe;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so accept true and remind false
        // hash to 1231 * 31 + 1237 = 39398. Equal footers hash alike because equals compares the
        // same two flags.
        return Boolean.hashCode(this.isLoadingDontRemindMe) + (Boolean.hashCode(this.isLoadingAcceptInvite) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Footer(isLoadingAcceptInvite=");
        sb.append(this.isLoadingAcceptInvite);
        sb.append(", isLoadingDontRemindMe=");
        sb.append(this.isLoadingDontRemindMe);
        sb.append(')');
        return sb.toString();
    }
}
