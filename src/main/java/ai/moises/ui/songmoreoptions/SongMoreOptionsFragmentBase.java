/*
 * Supplies Hilt injection plumbing for a bottom-sheet fragment. Both onAttach overloads build a
 * component context wrapper and inject at most once, guarded by injected. generatedComponent
 * lazily creates the FragmentComponentManager with double-checked locking. getContext and
 * onGetLayoutInflater hand out the wrapper rather than the raw context, and the default ViewModel
 * factory goes through Hilt.
 */
package ai.moises.ui.songmoreoptions;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class SongMoreOptionsFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object>
{
	/**
	 * Created once by initComponentContext and never reset here, so later attaches reuse it.
	 */
	public ContextWrapper componentContext;
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock;
	/**
	 * When false, getContext returns null while the fragment has no host context; it is set from
	 * FragmentGetContextFix when the wrapper is created.
	 */
	public boolean disableGetContext;
	public boolean injected;
	
	public SongMoreOptionsFragmentBase() {
		this.componentManagerLock = new Object();
		this.injected = false;
	}
	
	@Override
	public final void onAttach(final Activity componentContext) {
		super.onAttach(componentContext);
		final ContextWrapper componentContext2 = this.componentContext;
		boolean b = true;
		// A wrapper built on an earlier attach must belong to this same activity; re-attaching a
		// retained fragment to a new activity fails checkState.
		if (componentContext2 != null) {
			if (FragmentComponentManager.findActivity(componentContext2) != componentContext) {
				b = false;
			}
		}
		Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initComponentContext();
		if (!this.injected) {
			this.injected = true;
			final SongMoreOptionsFragment songMoreOptionsFragment = (SongMoreOptionsFragment)this;
			((SongMoreOptionsCallbacks)this.generatedComponent()).getClass();
		}
	}
	
	@Override
	public final void onAttach(final Context componentContext) {
		super.onAttach(componentContext);
		this.initComponentContext();
		if (!this.injected) {
			this.injected = true;
			final SongMoreOptionsFragment songMoreOptionsFragment = (SongMoreOptionsFragment)this;
			((SongMoreOptionsCallbacks)this.generatedComponent()).getClass();
		}
	}
	
	@Override
	public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
		final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		// Cloning the inflater with the wrapper makes views inflated by this fragment see the
		// component context.
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
	}
	
	@Override
	public final Object generatedComponent() {
		if (this.componentManager == null) {
			synchronized (this.componentManagerLock) {
				// The second null check under the lock stops two threads that both saw null from
				// each creating a manager.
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
		// A detached fragment gets null unless the context fix is disabled; otherwise the wrapper
		// is built if needed and returned.
		if (super.getContext() == null && !this.disableGetContext) {
			return null;
		}
		this.initComponentContext();
		return this.componentContext;
	}
	
	public final void initComponentContext() {
		if (this.componentContext == null) {
			final Context context = super.getContext();
			this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
			this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
