/*
 * Holds the lyrics scroll state as LiveData starting at MixerScrollState.Idle, plus a plain flag
 * for user scrolling.
 */
package ai.moises.ui.mixerlyrics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MixerLyricsViewModel2 extends ViewModel {

    public final MutableLiveData mutableScrollState = new MutableLiveData(MixerScrollState.Idle);
    /**
     * Same object as mutableScrollState, so a value set through either field reaches observers of
     * both.
     */
    public final MutableLiveData scrollState = mutableScrollState;
    public boolean isUserScrolling;
}
