/*
 * Builds a table that maps each UploadType ordinal to a case number. Url maps to 1, Gallery to 2,
 * LocalFile to 3 and Record to 4. Ordinals left unset stay 0. Each NoSuchFieldError is caught, so
 * a constant missing at run time leaves its slot at 0 instead of failing class loading.
 */
package ai.moises.ui.uploadtrack;

public abstract class UploadTypeMapping {
    public static final int[] $SwitchMap$ai$moises$ui$uploadtrack$UploadType;

    static {
        int[] mapping = new int[UploadType.values().length];
        try {
            mapping[UploadType.Url.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[UploadType.Gallery.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[UploadType.LocalFile.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[UploadType.Record.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ai$moises$ui$uploadtrack$UploadType = mapping;
    }
}
