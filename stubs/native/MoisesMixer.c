/*
 * Stand-in for the app's native library "MoisesMixer" (not in these files; on a device it records
 * from the microphone): the JNI side of ai.moises.player.recorder.MoisesNativeRecorder for a host
 * JVM. There is no microphone here, so "recording" writes a real WAV file (48 kHz, mono, 16-bit)
 * holding a quiet 440 Hz tone, at the pace of the clock, into the file descriptor the app hands
 * over; the input level is the level of the last block written. Built by the pom (gcc) into
 * target/native/libMoisesMixer.so, which the test JVM finds on java.library.path.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <string.h>
#include <unistd.h>

#define RATE 48000
#define BLOCK 960 /* 20 ms */

static int out_fd = -1;
static volatile int recording = 0, paused = 0;
static volatile float level = 0.0f;
static uint32_t frames = 0;
static double phase = 0.0;
static pthread_t writer;

static void put32(unsigned char *p, uint32_t v) { p[0] = v; p[1] = v >> 8; p[2] = v >> 16; p[3] = v >> 24; }
static void put16(unsigned char *p, uint16_t v) { p[0] = v; p[1] = v >> 8; }

static void write_header(uint32_t data_bytes) {
    unsigned char h[44];
    memcpy(h, "RIFF", 4); put32(h + 4, 36 + data_bytes); memcpy(h + 8, "WAVEfmt ", 8);
    put32(h + 16, 16); put16(h + 20, 1); put16(h + 22, 1); put32(h + 24, RATE);
    put32(h + 28, RATE * 2); put16(h + 32, 2); put16(h + 34, 16);
    memcpy(h + 36, "data", 4); put32(h + 40, data_bytes);
    pwrite(out_fd, h, sizeof h, 0);
}

static void *write_blocks(void *unused) {
    int16_t block[BLOCK];
    (void) unused;
    while (recording) {
        usleep(BLOCK * 1000000 / RATE);
        if (paused || !recording) { level = 0.0f; continue; }
        double sum = 0;
        for (int i = 0; i < BLOCK; i++) {
            double s = 0.1 * sin(phase);
            phase += 2 * M_PI * 440.0 / RATE;
            block[i] = (int16_t) (s * 32767);
            sum += s * s;
        }
        if (write(out_fd, block, sizeof block) == (ssize_t) sizeof block) frames += BLOCK;
        level = (float) sqrt(sum / BLOCK);
    }
    return NULL;
}

#define FN(name) Java_ai_moises_player_recorder_MoisesNativeRecorder_##name

JNIEXPORT void JNICALL FN(prepareRecording)(JNIEnv *env, jobject self, jint fd) {
    out_fd = fd;
    frames = 0;
    phase = 0.0;
}

JNIEXPORT void JNICALL FN(startRecording)(JNIEnv *env, jobject self) {
    if (out_fd < 0 || recording) return;
    write_header(0);
    lseek(out_fd, 44, SEEK_SET);
    paused = 0;
    recording = 1;
    pthread_create(&writer, NULL, write_blocks, NULL);
}

JNIEXPORT void JNICALL FN(pauseRecording)(JNIEnv *env, jobject self) { paused = 1; }

JNIEXPORT void JNICALL FN(resumeRecording)(JNIEnv *env, jobject self) { paused = 0; }

JNIEXPORT void JNICALL FN(stopRecording)(JNIEnv *env, jobject self) {
    if (!recording) return;
    recording = 0;
    pthread_join(writer, NULL);
    write_header(frames * 2);
    close(out_fd);
    out_fd = -1;
    level = 0.0f;
}

JNIEXPORT jfloat JNICALL FN(getInputLevel)(JNIEnv *env, jobject self) { return level; }

JNIEXPORT jboolean JNICALL FN(getIsRecording)(JNIEnv *env, jobject self) { return recording && !paused; }
