/*
 * Static helpers that cast a MixerOperator to MoisesMixerOperator and forward the skip calls, so
 * any other implementation throws ClassCastException.
 */
package ai.moises.player.mixer.operator;


public abstract class MixerSkipOperator {

    public static void trySkipToPrevious(final MixerOperator operator) {
        ((MoisesMixerOperator) operator).trySkipToPrevious();
    }

    public static void trySkipToNext(final MixerOperator operator) {
        ((MoisesMixerOperator) operator).trySkipToNext();
    }
}
