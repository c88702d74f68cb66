package ai.moises.ui.mixer;

import android.content.Context;

import ai.moises.ui.MixerViewModelFactory;
import ai.moises.ui.PlainHiltFragment;
import ai.moises.ui.UiComponent;

/** Hilt base of {@link MixerFragment}: injects its view model factory (index 13) on first attach. */
public abstract class BaseMixerFragment extends PlainHiltFragment {
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            UiComponent component = (UiComponent) (MixerEntryPoint) generatedComponent();
            ((MixerFragment) this).mixerViewModelFactory = (MixerViewModelFactory) component.provider13.get();
        }
    }
}
