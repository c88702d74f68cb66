/*
 * Fixed upload phases, each a single shared instance compared by identity.
 */
package ai.moises.data;

public final class UploadPhase extends UploadState {

    public static final UploadPhase pending = new UploadPhase();

    public static final UploadPhase uploading = new UploadPhase();

    public static final UploadPhase done = new UploadPhase();
}
