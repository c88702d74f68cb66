/*
 * Provides Hilt wiring for SectionLabelSuggestionFragment: a FragmentComponentManager created on
 * first request, a context wrapper used by getContext and by inflation, and Hilt's view model
 * factory. On the first attach through either onAttach overload, it builds the wrapper, then pulls
 * a SectionLabelSuggestionHelper from the component's provider24 into the fragment's
 * sectionLabelSuggestionViewModelFactory field. The Activity overload also refuses a reattach to a
 * different activity. componentContext and contextDisabledAtAttach are written only by
 * initComponentContext.
 */
package ai.moises.ui.sectionlabelsuggestion;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.SectionLabelSuggestionHelper;
import ai.moises.ui.UiComponent;
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class SectionLabelSuggestionFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Guards creation of componentManager in generatedComponent and is never reassigned.
     */
    public final Object componentManagerLock = new Object();

    public boolean contextDisabledAtAttach;

    /**
     * Volatile for the unlocked first check in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A null wrapper on first attach, or one whose activity matches, passes; otherwise
        // checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            // Marked before injection, so a repeated onAttach leaves the helper field as first
            // set.
            injected = true;
            // The component from generatedComponent() must also be a UiComponent, because the provider is reached
            // through that cast.
            SectionLabelSuggestionEntryPoint entryPoint = (SectionLabelSuggestionEntryPoint) generatedComponent();
            ((SectionLabelSuggestionFragment) this).sectionLabelSuggestionViewModelFactory = (SectionLabelSuggestionHelper) ((UiComponent) entryPoint).provider24.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            injected = true;
            // The helper is fetched only on the first attach, because injected is already true on
            // any later attach.
            SectionLabelSuggestionEntryPoint entryPoint = (SectionLabelSuggestionEntryPoint) generatedComponent();
            ((SectionLabelSuggestionFragment) this).sectionLabelSuggestionViewModelFactory = (SectionLabelSuggestionHelper) ((UiComponent) entryPoint).provider24.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Locks only while no manager exists; the inner check makes sure only one thread creates
        // it.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null while super.getContext() is null, unless contextDisabledAtAttach was set when the wrapper
        // was built.
        if (super.getContext() == null && !this.contextDisabledAtAttach) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        // Both fields are set together on the first call only; later calls return at once.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Read from super.getContext() at this moment and kept, so getContext's null rule
            // depends on when the wrapper was first built.
            this.contextDisabledAtAttach = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}
