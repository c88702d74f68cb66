/*
 * On the first context callback, sets the activity's injected flag and casts its generated
 * component to ViewModelKeyMapParent, which throws ClassCastException for any other type.
 */
package ai.moises.ui;

public final class MainActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityContextListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        MainActivity mainActivity = this.activity;
        // Once the flag is set, later callbacks do nothing.
        if (!mainActivity.injected) {
            mainActivity.injected = true;
            ((ViewModelKeyMapParent) mainActivity.generatedComponent()).getClass();
        }
    }
}
