/*
 * Keeps one MainActivity reference, set at construction and final.
 */
package ai.moises.ui;

public final class ActivityHost {
    public final MainActivity activity;

    public ActivityHost(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
