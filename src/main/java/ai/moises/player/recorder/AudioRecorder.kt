/*
 * Records audio takes through a native recorder into nextFile, then splices each finished take
 * into recordFile at the playback position where it began, using FFmpeg. Toggling moves
 * recordingState between started, paused and stopped. Meanwhile a coroutine in the private scope
 * updates elapsedTimeState once a second from startTime plus pausedOffset. startRecording and
 * stopRecording share one mutex, so a take cannot begin while the previous one is being merged.
 * The native recorder is held weakly, so each call on it does nothing once it is gone.
 */
package ai.moises.player.recorder

import ai.moises.audiomixer.FFmpegCallbacks
import ai.moises.audiomixer.FfmpegMixer
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import app.support.AppSupport
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.CoroutineDispatcher
import linker.LibraryLinker
import com.getkeepsafe.relinker.ReLinker
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

public class AudioRecorder(
    nativeRecorder: MoisesNativeRecorder,
    libraryLinker: LibraryLinker,
    private val dispatch: CoroutineDispatcher,
    systemClockProvider: AppSupport,
    private val audioMixer: FfmpegMixer
) {

  /**
   * Accumulated recording: after a successful merge it holds the merged audio, and when it does
   * not exist yet the finished take is renamed into it.
   */
  public var recordFile: File? = null
  /**
   * Target of the current take: startRecording creates it and hands its descriptor to the native
   * recorder, and a successful merge deletes it.
   */
  public var nextFile: File? = null

  /**
   * Playback position in milliseconds where the take started or was paused; it is added to the
   * time since startTime to give the elapsed value and the timer base.
   */
  internal var pausedOffset = 0L
  private var isPaused = false
  internal var isPrepared = false
  private val scope = CoroutineScope(SupervisorJob() + dispatch)
  internal val recordingState = MutableStateFlow<RecorderBase>(StoppedRecorderState)
  private val amplitudeState = MutableStateFlow(0.0f)
  internal val elapsedTimeState = MutableStateFlow(0L)
  /**
   * elapsedRealtime at which the take started or last resumed; -1 means no take is running.
   */
  private var startTime = -1L
  private val mutex = Mutex()

  internal val recorderRef = WeakReference(nativeRecorder)

  public val stateFlow: StateFlow<RecorderBase>
    get() = recordingState
  public val amplitudeFlow: StateFlow<Float>
    get() = amplitudeState
  public val elapsedTimeFlow: StateFlow<Long> = elapsedTimeState.asStateFlow()

  /** True while a take is being recorded (not stopped). */
  public val isRecording: Boolean
    get() = recordingState.value is RecordingRecorderState

  /**
   * Starts a take at playback time [seek], or stops the running one and merges it into the
   * recording (toggleRecording in MoisesRecorderToggleRecording.kt). A stop within the take's first
   * second throws its SmallRecorderException here, to the caller.
   */
  public suspend fun start(seek: Long): Unit = withContext(dispatch) { toggleRecording(this, seek) }

  init {
    // Load the native mixer library while the linker's context is still alive
    val context = libraryLinker.contextRef.get()
    // If the context is already gone, nothing is loaded. force() makes ReLinker reload even if a
    // copy was unpacked before, and recursively() loads the library's dependencies first.
    context?.let {
      val loader = ReLinker.force()
      loader.force()
      loader.recursively()
      loader.loadLibrary(it, "MoisesMixer")
    }
  }

  /**
   * Publishes Paused, or Started with timerBase = startTime + pausedOffset (-1 when there is no
   * start time); for example, startTime 50000 and offset 4000 give 54000.
   */
  private fun recordingState() {
    recordingState.value =
        if (isPaused) {
          PausedRecorderState
        } else {
          StartedRecorderState(
              timerBase =
                  startTime.takeUnless { it == -1L }?.let { time -> time + pausedOffset } ?: -1,
              isRecorderRunning = recorderRef.get() != null)
        }
  }

  /**
   * Clears the timing, stops the native recorder and the ticker, and marks elapsed time as -1;
   * recordingState itself is not changed here.
   */
  private fun resetStates() {
    startTime = -1L
    pausedOffset = 0L
    recorderRef.get()?.stopRecording()
    isPaused = false
    scope.coroutineContext.cancelChildren()
    elapsedTimeState.update { -1L }
  }

  /**
   * Creates nextFile and prepares the recorder with its raw descriptor before starting; after
   * detachFd the recorder owns that descriptor. Children are cancelled first so an earlier ticker
   * is not left running next to the new one.
   */
  internal suspend fun startRecording(): Unit =
      mutex.withLock {
        nextFile?.apply {
          createNewFile()
          recorderRef.get()?.prepareRecording(
              ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_WRITE_ONLY).detachFd())
        }
        startTime = SystemClock.elapsedRealtime()
        elapsedTimeState.update { 0L }
        recorderRef.get()?.startRecording()
        isPaused = false
        scope.coroutineContext.cancelChildren()
        scope.launch { collectRecordingStates() }
      }

  private suspend fun mergeFiles(
      firstFile: File?,
      lastFile: File?,
      pauseTimeMillis: Long
  ) {
    // If either file is missing there is nothing to splice. When both references are set, the take
    // is renamed over recordFile, so a first take simply becomes the recording.
    if (firstFile == null || !firstFile.exists() || lastFile == null || !lastFile.exists()) {
      if (firstFile != null && lastFile != null) lastFile.renameTo(firstFile)
      return
    }
    val mergedFile = File(firstFile.parent, "merged-${firstFile.name}")
    // Bridges FFmpegKit's async callback into this suspend call; a missing duration fails the call
    // before FFmpeg runs.
    suspendCoroutine<Unit> { continuation ->
      val retriever = MediaMetadataRetriever()
      retriever.setDataSource(firstFile.absolutePath)
      val firstDuration =
          retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
              ?: return@suspendCoroutine continuation.resumeWithException(
                  Error("Error get first file time")).also { retriever.release() }
      retriever.setDataSource(lastFile.absolutePath)
      val lastDuration =
          retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
              ?: return@suspendCoroutine continuation.resumeWithException(
                  Error("Error get first file time")).also { retriever.release() }
      retriever.release()
      // Example: pause 5000, first 10000 and take 2000 give 5000 and 7000, so the result is first
      // 0–5 s, the take, then first from 7 s. With a take of 8000, 13000 is past the first file's
      // end, so only the head and the take are joined.
      val endTimeFirstFile = minOf(pauseTimeMillis, firstDuration)
      val startTimeLastFile = endTimeFirstFile + lastDuration
      val builder = StringBuilder()
      builder.append("-y ")
      builder.append("-i \"${firstFile.absolutePath}\" ")
      builder.append("-i \"${lastFile.absolutePath}\" ")
      // Keep the tail of the first file only when the new take ends before it
      if (startTimeLastFile > firstDuration) {
        builder.append(
            "-filter_complex \"[0:a]atrim=0:${endTimeFirstFile / 1000.0f}[before];[before][1:a]concat=n=2:v=0:a=1\"")
      } else {
        builder.append(
            "-filter_complex \"[0:a]atrim=0:${endTimeFirstFile / 1000.0f}[before];[0:a]atrim=${startTimeLastFile / 1000.0f}[after];[before][1:a][after]concat=n=3:v=0:a=1\"")
      }
      builder.append(" \"${mergedFile.absolutePath}\"")
      val command = builder.toString()
      // The callback resumes the coroutine on success and throws on any other return code, so the
      // rename below runs only after a successful merge.
      FFmpegKit.executeAsync(
          command,
          { session ->
            if (ReturnCode.isSuccess(session.returnCode)) continuation.resume(Unit)
            else continuation.resumeWithException(Error("Error merging files"))
          },
          FFmpegCallbacks.logCallback,
          FFmpegCallbacks.statisticsCallback)
    }
    mergedFile.renameTo(firstFile)
    lastFile.delete()
  }

  public suspend fun toggleRecording(timeAudioPlayback: Long): Unit =
      withContext(dispatch) { toggleRecordingState(timeAudioPlayback) }

  /**
   * Started pauses; Paused and Stopped both go to resumeRecording, which tells them apart; any
   * other state is ignored.
   */
  private suspend fun toggleRecordingState(timeAudioPlayback: Long) {
    val currentState = recordingState.value
    when {
      currentState is StartedRecorderState -> pauseRecording(timeAudioPlayback)
      currentState is PausedRecorderState -> resumeRecording(timeAudioPlayback)
      currentState is StoppedRecorderState -> resumeRecording(timeAudioPlayback)
    }
  }

  /**
   * Holds the mutex so no take starts mid-merge. The recorder is stopped before the merge reads
   * nextFile. A merge failure sets FailedRecorderState, and other errors in the block are
   * swallowed.
   */
  public suspend fun stopRecording(timeAudioPlayback: Long): Unit =
      mutex.withLock {
        // Perform the operation, catching any errors.
        kotlin.runCatching {
          resetStates()
          val success = kotlin.runCatching {
            mergeFiles(
                firstFile = recordFile,
                lastFile = nextFile,
                pauseTimeMillis = timeAudioPlayback)
          }
          if (success.isFailure) {
            recordingState.update { FailedRecorderState }
          }
        }
      }

  public suspend fun release(): Unit = withContext(dispatch) { releaseResources() }

  /**
   * Unlike stopRecording, this sets StoppedRecorderState and performs no merge.
   */
  private fun releaseResources() {
    stopRecordingState()
    scope.coroutineContext.cancelChildren()
    recorderRef.get()?.stopRecording()
  }

  private fun stopRecordingState() {
    startTime = -1L
    pausedOffset = 0L
    isPaused = false
    recordingState.value = StoppedRecorderState
  }

  /**
   * Stores the playback position as the offset for the next resume and cancels the ticker, so
   * elapsedTimeState keeps its last value.
   */
  private fun pauseRecording(timePuase: Long) {
    recorderRef.get()?.pauseRecording()
    pausedOffset = timePuase
    isPaused = true
    recordingState()
    scope.coroutineContext.cancelChildren()
  }

  /**
   * From Stopped, a fresh take starts with the playback position as its offset. From Paused, the
   * native recorder resumes and startTime restarts, while the argument is ignored. Elapsed time
   * then counts on from the offset stored at pause.
   */
  private suspend fun resumeRecording(timePuase: Long) {
    if (recordingState.value == StoppedRecorderState) {
      pausedOffset = timePuase
      startRecording()
      recordingState()
    } else {
      recorderRef.get()?.resumeRecording()
      startTime = SystemClock.elapsedRealtime()
      isPaused = false
      recordingState()
      scope.launch { collectRecordingStates() }
    }
  }

  /**
   * Every second it writes the offset plus the time since startTime; for example, offset 4000 and
   * 3000 ms since start give 7000. It stops once Paused, and it keeps -1 while elapsedTimeState
   * already holds -1.
   */
  private fun collectRecordingStates() {
    scope.launch {
      while (true) {
        if (recordingState.value is PausedRecorderState) break
        with(elapsedTimeState) {
          update {
            (startTime.timePassedInMillis() + pausedOffset)
                .takeUnless { value == -1L } ?: -1L
          }
        }
        delay(1000)
      }
    }
  }

  /**
   * Milliseconds since this elapsedRealtime timestamp; that clock is monotonic, so wall-clock
   * changes do not skew the timer.
   */
  private fun Long.timePassedInMillis(): Long = SystemClock.elapsedRealtime() - this
}
