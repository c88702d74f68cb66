/*
 * Abstract fragment base that ties the pricing page host into Hilt. It lazily builds one
 * FragmentComponentManager, wraps the fragment's context and layout inflater in Hilt context
 * wrappers, and swaps in Hilt's view model factory. Both onAttach overloads call inject() to
 * create the shared context wrapper, then use the injected flag so the generated component is
 * fetched once. After that, getContext hands out the wrapper.
 */
package ai.moises.ui.pricingpagehost;

import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class BasePricingPageHostFragment extends BaseFullScreenFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean isHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        boolean z;
        super.onAttach(activity);
        ContextWrapper hcw = this.contextWrapper;
        // The wrapper from the first attach is kept for good, so a re-attach to another activity
        // would reuse a stale one. checkState fails with the message below unless the wrapper's
        // activity is the one now attaching.
        if (hcw == null || FragmentComponentManager.findActivity(hcw) == activity) {
            z = true;
        } else {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // injected is never reset, so whichever onAttach overload runs first does the component
        // lookup and later calls skip it.
        if (!this.injected) {
            this.injected = true;
            // The component has nothing to inject into this fragment.
            PricingPageHostComponent component = (PricingPageHostComponent) generatedComponent();
            PricingPageHostFragment fragment = (PricingPageHostFragment) this;
            // getClass() only dereferences the component, so a null component throws
            // NullPointerException. The cast above requires this to be a PricingPageHostFragment.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            PricingPageHostComponent component = (PricingPageHostComponent) generatedComponent();
            PricingPageHostFragment fragment = (PricingPageHostFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field skips the lock once set, and the second check
        // under componentLock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
        // Returns null only when there is no host context and inject() recorded isHiltContext as
        // false.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    public final void inject() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
