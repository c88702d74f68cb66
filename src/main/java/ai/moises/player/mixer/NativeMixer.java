/*
 * Contract for an audio mixer whose tracks are addressed by integer ids. Tracks are added by path
 * or prepared from paths with a speed, then played, paused and seeked as a whole or for chosen id
 * arrays. Per-track volume and balance, plus pitch and speed, can be set and read back. Lifecycle
 * calls cover init with sample rate and buffer size, background, foreground, finish and release.
 */
package ai.moises.player.mixer;

public interface NativeMixer {
    void addTrack(String path, int trackId, int playerIndex);

    float[] getBalance(int trackId);

    long getCurrentPosition();

    long getDuration(int trackId);

    int getFirstPlayerLatestEvent();

    boolean getIsPlaying();

    int getPitch();

    double getSpeed();

    float getVolume(int trackId);

    boolean hasFinishedRecently();

    void nativeInit(int sampleRate, int bufferSize);

    void onBackground();

    void onFinish();

    void onForeground();

    void pause();

    void pauseOnly(int trackId);

    void play(int[] trackIds);

    void playOnly(int trackId);

    void prepare(String[] paths, float speed);

    void release();

    void seek(long position, boolean play, boolean precise, int[] trackIds);

    void setBalance(int trackId, float left, float right);

    void setPendingPlayersToProcess(boolean pending);

    void setPitch(int pitch, int[] trackIds);

    void setSpeed(double speed);

    void setVolume(int trackId, float volume);
}
