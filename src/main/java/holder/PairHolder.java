/*
 * Bundles a user-settings fragment binding with a playlist item binding in two final fields, so
 * both travel as one value.
 */
package holder;

import playlist.PlaylistItemBinding;
import app.transform.FragmentUserSettingsBinding;

public final class PairHolder {
    public final FragmentUserSettingsBinding first;
    public final PlaylistItemBinding second;

    public PairHolder(FragmentUserSettingsBinding first, PlaylistItemBinding second) {
        this.first = first;
        this.second = second;
    }
}
