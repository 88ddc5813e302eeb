/*
 * Replacement for the app's absent JNI library "mp3lame-wrapper" (the native methods of
 * io.pellalix.wavstudio.formats.LameMp3), written from its Java callers and built against
 * Debian's libmp3lame. It streams interleaved float samples (nominally -1..1) into an MP3 file:
 * open, feed any number of buffers, close (flush and the LAME tag). One stream at a time.
 */
#include <jni.h>
#include <lame/lame.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static lame_global_flags *gf;
static FILE *out;
static int channels;
static unsigned char *mp3buf;
static int mp3cap;

static void release(void) {
    if (gf) lame_close(gf);
    if (out) fclose(out);
    free(mp3buf);
    gf = NULL;
    out = NULL;
    mp3buf = NULL;
    mp3cap = 0;
}

static int ensure(int frames) {
    int need = frames + frames / 4 + 7200;
    if (need <= mp3cap) return 1;
    unsigned char *b = realloc(mp3buf, need);
    if (!b) return 0;
    mp3buf = b;
    mp3cap = need;
    return 1;
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_formats_LameMp3_nativeOpenStream(JNIEnv *env, jobject obj, jstring jpath, jint rate,
                                                            jint ch) {
    if (rate <= 0 || ch < 1 || ch > 2) return JNI_FALSE;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    pthread_mutex_lock(&lock);
    release();
    int ok = 0;
    gf = lame_init();
    if (gf) {
        lame_set_in_samplerate(gf, rate);
        lame_set_num_channels(gf, ch);
        lame_set_mode(gf, ch == 1 ? MONO : JOINT_STEREO);
        lame_set_quality(gf, 5);
        if (lame_init_params(gf) >= 0) {
            out = fopen(path, "wb+");
            ok = out != NULL;
        }
    }
    channels = ch;
    if (!ok) release();
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* length counts floats: frames times channels. */
JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_formats_LameMp3_nativeFeedStream(JNIEnv *env, jobject obj, jfloatArray jdata, jint length) {
    pthread_mutex_lock(&lock);
    int ok = 0;
    if (gf && out && jdata) {
        jsize len = (*env)->GetArrayLength(env, jdata);
        if (length > len) length = len;
        int frames = length > 0 ? length / channels : 0;
        ok = 1;
        if (frames > 0 && ensure(frames)) {
            jfloat *data = (*env)->GetFloatArrayElements(env, jdata, NULL);
            int n = channels == 2
                    ? lame_encode_buffer_interleaved_ieee_float(gf, data, frames, mp3buf, mp3cap)
                    : lame_encode_buffer_ieee_float(gf, data, data, frames, mp3buf, mp3cap);
            (*env)->ReleaseFloatArrayElements(env, jdata, data, JNI_ABORT);
            ok = n >= 0 && (n == 0 || fwrite(mp3buf, 1, n, out) == (size_t) n);
        } else if (frames > 0) {
            ok = 0;
        }
    }
    pthread_mutex_unlock(&lock);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_formats_LameMp3_nativeCloseStream(JNIEnv *env, jobject obj) {
    pthread_mutex_lock(&lock);
    int ok = 0;
    if (gf && out && ensure(0)) {
        int n = lame_encode_flush(gf, mp3buf, mp3cap);
        ok = n >= 0 && (n == 0 || fwrite(mp3buf, 1, n, out) == (size_t) n);
        lame_mp3_tags_fid(gf, out);
        ok = fflush(out) == 0 && ok;
    }
    release();
    pthread_mutex_unlock(&lock);
    return ok ? JNI_TRUE : JNI_FALSE;
}
