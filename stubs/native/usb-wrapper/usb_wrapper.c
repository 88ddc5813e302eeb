/*
 * Plain stand-in for the app's absent JNI library "usb-wrapper" (the native methods of
 * io.pellalix.wavstudio.usb.UsbMicrophone), which drives a USB audio-class microphone through
 * libusb. No device is driven here: the stand-in accepts any connection, grants the requested
 * sample rate and, while streaming, hands the Java onWrite(byte[], int) callback 10 ms packets of
 * a generated 440 Hz tone as 16-bit little-endian stereo PCM, paced in real time, until
 * nativeStopStream is called from another thread.
 */
#include <jni.h>
#include <math.h>
#include <time.h>

#define CHANNELS 2
#define TONE_HZ 440.0

static volatile int connected;
static volatile int streaming;
static volatile int rate = 48000;

static int get(volatile int *p) { return __atomic_load_n(p, __ATOMIC_SEQ_CST); }
static void set(volatile int *p, int v) { __atomic_store_n(p, v, __ATOMIC_SEQ_CST); }

JNIEXPORT void JNICALL
Java_io_pellalix_wavstudio_usb_UsbMicrophone_nativeInitialize(JNIEnv *env, jobject obj) {
    set(&connected, 0);
    set(&streaming, 0);
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_usb_UsbMicrophone_nativeConnect(JNIEnv *env, jobject obj, jint fd) {
    set(&connected, 1);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_usb_UsbMicrophone_nativeDisconnect(JNIEnv *env, jobject obj) {
    set(&streaming, 0);
    set(&connected, 0);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_usb_UsbMicrophone_nativeIsConnected(JNIEnv *env, jobject obj) {
    return get(&connected) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL
Java_io_pellalix_wavstudio_usb_UsbMicrophone_nativeSetSampleRate(JNIEnv *env, jobject obj, jint iface, jint alt,
                                                                 jint endpoint, jint sampleRate) {
    if (!get(&connected) || sampleRate <= 0) return -1;
    set(&rate, sampleRate);
    return sampleRate;
}

JNIEXPORT void JNICALL
Java_io_pellalix_wavstudio_usb_UsbMicrophone_nativeStartStream(JNIEnv *env, jobject obj, jobject cb, jint iface,
                                                               jint alt, jint endpoint, jint a, jint b, jint c) {
    if (!cb || !get(&connected)) return;
    jclass cls = (*env)->GetObjectClass(env, cb);
    jmethodID onWrite = (*env)->GetMethodID(env, cls, "onWrite", "([BI)V");
    if (!onWrite) return;
    int r = get(&rate);
    int frames = r / 100;
    int size = frames * CHANNELS * 2;
    jbyteArray packet = (*env)->NewByteArray(env, size);
    if (!packet) return;
    signed char bytes[size];
    double phase = 0, step = 2 * M_PI * TONE_HZ / r;
    struct timespec next;
    clock_gettime(CLOCK_MONOTONIC, &next);
    set(&streaming, 1);
    while (get(&streaming) && get(&connected)) {
        for (int f = 0; f < frames; f++) {
            short v = (short) (sin(phase) * 16384);
            phase += step;
            if (phase > 2 * M_PI) phase -= 2 * M_PI;
            for (int ch = 0; ch < CHANNELS; ch++) {
                bytes[(f * CHANNELS + ch) * 2] = (signed char) (v & 0xff);
                bytes[(f * CHANNELS + ch) * 2 + 1] = (signed char) ((v >> 8) & 0xff);
            }
        }
        (*env)->SetByteArrayRegion(env, packet, 0, size, bytes);
        (*env)->CallVoidMethod(env, cb, onWrite, packet, size);
        if ((*env)->ExceptionCheck(env)) break;
        next.tv_nsec += 10000000L;
        if (next.tv_nsec >= 1000000000L) {
            next.tv_nsec -= 1000000000L;
            next.tv_sec++;
        }
        clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &next, NULL);
    }
    set(&streaming, 0);
    (*env)->DeleteLocalRef(env, packet);
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_usb_UsbMicrophone_nativeStopStream(JNIEnv *env, jobject obj) {
    int was = get(&streaming);
    set(&streaming, 0);
    return was ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_usb_UsbMicrophone_nativeIsStreaming(JNIEnv *env, jobject obj) {
    return get(&streaming) ? JNI_TRUE : JNI_FALSE;
}
