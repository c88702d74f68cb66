package ai.moises.ui.joinplaylist;

import Qb.j_2;

import ai.moises.ui.UiComponent;
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import kb.q_2;

import app.inappmessaging.l;

public abstract class JoinPlaylistFragmentBase extends BaseFullScreenFragment implements Sb.b_2 {

    // Generated Hilt component fields
    public volatile Qb.f componentManager;
    public final Object componentLock = new Object();

    // Component context state
    public j_2 componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        O = true;
        j_2 wrapper = componentContext;
        // A second attach is accepted only if the existing wrapper was built for this same
        // activity.
        l.h(wrapper == null || Qb.f.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both attach methods run this; the flag limits the joinPlaylistViewModelFactory
        // assignment to the first one.
        if (!injected) {
            injected = true;
            JoinPlaylistEntryPoint entryPoint = (JoinPlaylistEntryPoint) b();
            JoinPlaylistFragment fragmentImpl = (JoinPlaylistFragment) this;
            fragmentImpl.joinPlaylistViewModelFactory = ((UiComponent) entryPoint).joinPlaylistViewModelFactoryProvider.get();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            JoinPlaylistEntryPoint entryPoint = (JoinPlaylistEntryPoint) b();
            JoinPlaylistFragment fragmentImpl = (JoinPlaylistFragment) this;
            fragmentImpl.joinPlaylistViewModelFactory = ((UiComponent) entryPoint).joinPlaylistViewModelFactoryProvider.get();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // The cloned inflater carries the wrapper context, so views inflated through it see that
        // context.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked: the volatile field is read without locking once set, and the lock
        // guarantees a single Qb.f.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new Qb.f(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return L2.c_2.m(this, factory);
    }

    @Override
    public final Context o() {
        // No base context and the flag off means null, with no wrapper created.
        if (super.o() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context superContext = super.o();
            componentContext = new j_2(superContext, this);
            // Set only when the wrapper is first built, from the base context at that time.
            disableGetContextFix = q_2.C(super.o());
        }
    }
}
