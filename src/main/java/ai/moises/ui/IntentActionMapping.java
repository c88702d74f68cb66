/*
 * Fills, once at class load, an array indexed by IntentAction ordinal with case numbers 1 to 9 in
 * the order listed, from OpenChordsGridMixer as 1 to OpenSetlists as 9. A switch can then branch
 * on these small dense numbers instead of on raw ordinals, and any constant not listed reads 0.
 */
package ai.moises.ui;

import ai.moises.domain.processor.deeplinkprocessor.IntentAction;

/* Ordinal lookup table for switching over IntentAction. */
public abstract class IntentActionMapping {
    public static final int[] $SwitchMap$ai$moises$domain$processor$deeplinkprocessor$IntentAction;

    static {
        // Sizing by values().length gives every constant a slot, including any that receives no
        // case number here.
        int[] is = new int[IntentAction.values().length];
        // Every assignment has its own NoSuchFieldError guard, so if one constant such as
        // UploadSong is absent at run time, the other eight are still filled.
        try {
            is[IntentAction.OpenChordsGridMixer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[IntentAction.UploadSong.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[IntentAction.OpenPricingPage.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[IntentAction.OpenMixer.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[IntentAction.OpenPlaylist.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[IntentAction.Browser.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[IntentAction.SetlistInvite.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[IntentAction.GroupInvite.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[IntentAction.OpenSetlists.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$domain$processor$deeplinkprocessor$IntentAction = is;
    }
}
