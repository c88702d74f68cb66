package ai.moises.ui.splashscreen;

import androidx.activity.o_2;
import androidx.activity.contextaware.d_2;

import compat.AuthResultListener;
import compat.SearchViewModel;

public final class SplashScreenContextListener implements d_2
{
	public final int type;
	public final AuthResultListener activity;
	
	public SplashScreenContextListener(final AuthResultListener activity, final int type) {
		this.type = type;
		this.activity = activity;
	}
	
	@Override
	public final void a(final o_2 componentActivity) {
		final int type = this.type;
		final AuthResultListener activity = this.activity;
		// Type 0 injects the splash screen once. Any other type installs the view factory before
		// delegate.onCreate, so it is in place first.
		switch (type) {
			case 0: {
				final SplashScreen splashScreen = (SplashScreen)activity;
				if (!splashScreen.injected) {
					splashScreen.injected = true;
					((SplashScreenCallbacks)splashScreen.generatedComponent()).getClass();
				}
				return;
			}
			default: {
				final SearchViewModel delegate = activity.getDelegate();
				delegate.installViewFactory();
				activity.getSavedStateRegistry().a("androidx:appcompat");
				delegate.onCreate();
				return;
			}
		}
	}
}
