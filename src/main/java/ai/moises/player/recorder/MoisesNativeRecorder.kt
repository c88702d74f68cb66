/*
 * Declares JNI-bound native methods that prepare, start, pause, resume and stop a recording and
 * report input level.
 */
package ai.moises.player.recorder

class MoisesNativeRecorder {
    external fun prepareRecording(path: Int)
    external fun startRecording()
    external fun stopRecording()
    external fun pauseRecording()
    external fun resumeRecording()
    external fun getInputLevel(): Float
    external fun getIsRecording(): Boolean
}
