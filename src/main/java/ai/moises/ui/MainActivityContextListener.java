package ai.moises.ui;

public final class MainActivityContextListener implements androidx.activity.contextaware.d_2 {
    public final MainActivity activity;

    public MainActivityContextListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The injected flag limits injection to the first callback; later callbacks do nothing.
     */
    @Override
    public final void a(androidx.activity.o_2 context) {
        MainActivity mainActivity = this.activity;
        if (!mainActivity.injected) {
            // The flag is set before the component lookup, so a repeated callback never repeats
            // it.
            mainActivity.injected = true;
            ((MainActivityInjector) mainActivity.generatedComponent()).getClass();
        }
    }
}
