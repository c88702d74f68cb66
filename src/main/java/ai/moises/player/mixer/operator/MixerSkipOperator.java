package ai.moises.player.mixer.operator;

import kotlinx.coroutines.BuildersKt;

public abstract class MixerSkipOperator {

    /**
     * Throws ClassCastException unless operator is a MoisesMixerOperator; unlike trySkipToNext,
     * passes the operator's own dispatcher.
     */
    public static void trySkipToPrevious(final MixerOperator operator) {
        MoisesMixerOperator moisesMixerOperator = (MoisesMixerOperator) operator;
        BuildersKt.f(moisesMixerOperator.coroutineScope, moisesMixerOperator.coroutineDispatcher, null, new MoisesMixerOperator$trySkipToPrevious$1(moisesMixerOperator, null, null), 2);
    }

    /**
     * Same cast rule; no dispatcher is passed here.
     */
    public static void trySkipToNext(final MixerOperator operator) {
        MoisesMixerOperator moisesMixerOperator = (MoisesMixerOperator) operator;
        BuildersKt.f(moisesMixerOperator.coroutineScope, null, null, new MoisesMixerOperator$trySkipToNext$1(moisesMixerOperator, null, null), 3);
    }
}
