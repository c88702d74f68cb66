/*
 * Context-available callback with two jobs chosen by type: 0 runs one-time injection on a
 * SplashScreen, and any other value sets up the AppCompat delegate.
 */
package ai.moises.ui.splashscreen;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class SplashScreenContextListener implements OnContextAvailableListener
{
	public final int type;
	public final AppCompatActivity activity;
	
	public SplashScreenContextListener(final AppCompatActivity activity, final int type) {
		this.type = type;
		this.activity = activity;
	}
	
	@Override
	public final void onContextAvailable(final Context context) {
		final int type = this.type;
		final AppCompatActivity activity = this.activity;
		switch (type) {
			case 0: {
				final SplashScreen splashScreen = (SplashScreen)activity;
				// The injected flag limits injection to the first call; the cast throws if the
				// activity is not a SplashScreen.
				if (!splashScreen.injected) {
					splashScreen.injected = true;
					((SplashScreenCallbacks)splashScreen.generatedComponent()).getClass();
				}
				return;
			}
			default: {
				final AppCompatDelegate delegate = activity.getDelegate();
				delegate.installViewFactory();
				// consumeRestoredStateForKey removes the saved bundle, so only the first call
				// receives it; on a fresh start it is null.
				delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
				return;
			}
		}
	}
}
