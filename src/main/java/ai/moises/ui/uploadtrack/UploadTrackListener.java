/*
 * Declares no methods. UploadTrackBaseFragment casts its generated component to this type before
 * injection.
 */
package ai.moises.ui.uploadtrack;

public interface UploadTrackListener {
}
