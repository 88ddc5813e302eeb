/*
 * Replacement for the app's absent JNI library "sndfile-wrapper" (the native methods of
 * io.pellalix.wavstudio.formats.Libsndfile), written from its Java callers and built against
 * Debian's libsndfile and libsamplerate.
 *
 * nativeLoad decodes any file libsndfile reads into the editor's raw PCM: headerless,
 * interleaved, little-endian 32-bit float, at most two channels (more are mixed down), resampled
 * when a target rate is asked for. It returns {sampleRate, channels, 0, ok}.
 * nativeSave writes such PCM (or 8/16/24-bit PCM) into any format libsndfile writes, taking the
 * target as a libsndfile format code (major type | subtype | endianness).
 * One load and one save at a time; progress (0..100) and the kill flag are process-wide.
 */
#include <jni.h>
#include <sndfile.h>
#include <samplerate.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>

#define CHUNK 4096

static volatile int killed;
static volatile int load_progress;
static volatile int save_progress;

static int is_killed(void) { return __atomic_load_n(&killed, __ATOMIC_SEQ_CST); }
static void set_int(volatile int *p, int v) { __atomic_store_n(p, v, __ATOMIC_SEQ_CST); }

/* Output sink of the resampling loop: a raw float file (load) or a libsndfile handle (save). */
typedef struct {
    FILE *raw;
    SNDFILE *snd;
    int channels;
    int failed;
} sink_t;

static void sink_write(sink_t *s, float *data, long frames) {
    if (frames <= 0 || s->failed) return;
    if (s->snd) {
        if (sf_writef_float(s->snd, data, frames) != frames) s->failed = 1;
        return;
    }
#if __BYTE_ORDER__ == __ORDER_BIG_ENDIAN__
    for (long i = 0; i < frames * s->channels; i++) {
        unsigned char *b = (unsigned char *) &data[i], t;
        t = b[0]; b[0] = b[3]; b[3] = t; t = b[1]; b[1] = b[2]; b[2] = t;
    }
#endif
    if (fwrite(data, sizeof(float) * s->channels, frames, s->raw) != (size_t) frames) s->failed = 1;
}

/* Passes frames through libsamplerate (when src is set) into the sink; eof drains it. */
static int feed(SRC_STATE *src, double ratio, float *in, long frames, int ch, int eof, sink_t *s,
                float *out, long out_cap) {
    if (!src) {
        sink_write(s, in, frames);
        return !s->failed;
    }
    SRC_DATA d;
    memset(&d, 0, sizeof d);
    d.src_ratio = ratio;
    d.data_in = in;
    d.input_frames = frames;
    d.data_out = out;
    d.output_frames = out_cap;
    d.end_of_input = eof;
    for (;;) {
        int err = src_process(src, &d);
        if (err) return 0;
        sink_write(s, out, d.output_frames_gen);
        if (s->failed) return 0;
        d.data_in += d.input_frames_used * ch;
        d.input_frames -= d.input_frames_used;
        if (d.input_frames <= 0 && (!eof || d.output_frames_gen == 0)) break;
    }
    return 1;
}

/* Folds n input channels into out_ch (1 or 2): even channels to the left, odd ones to the right. */
static void mix_channels(const float *in, float *out, long frames, int n, int out_ch) {
    for (long f = 0; f < frames; f++) {
        const float *fr = in + f * n;
        if (out_ch == n) {
            memcpy(out + f * n, fr, sizeof(float) * n);
        } else if (out_ch == 1) {
            float sum = 0;
            for (int c = 0; c < n; c++) sum += fr[c];
            out[f] = sum / n;
        } else if (n == 1) {
            out[f * 2] = out[f * 2 + 1] = fr[0];
        } else {
            float l = 0, r = 0;
            int nl = 0, nr = 0;
            for (int c = 0; c < n; c++) {
                if (c & 1) { r += fr[c]; nr++; } else { l += fr[c]; nl++; }
            }
            out[f * 2] = l / nl;
            out[f * 2 + 1] = r / nr;
        }
    }
}

static int ends_with(const char *s, const char *ext) {
    size_t n = strlen(s), m = strlen(ext);
    return n >= m && strcasecmp(s + n - m, ext) == 0;
}

/* p = {sampleRate, channels, format, compression, 32}; only headerless input uses p. */
static SNDFILE *open_input(const char *path, const jint *p, SF_INFO *info) {
    memset(info, 0, sizeof *info);
    if ((p[2] & SF_FORMAT_TYPEMASK) == SF_FORMAT_RAW || ends_with(path, ".pcm") || ends_with(path, ".raw")) {
        info->samplerate = p[0];
        info->channels = p[1];
        info->format = p[2];
        if ((info->format & SF_FORMAT_TYPEMASK) == 0) info->format |= SF_FORMAT_RAW;
        if ((info->format & SF_FORMAT_SUBMASK) == 0) info->format |= SF_FORMAT_PCM_16;
    }
    SNDFILE *f = sf_open(path, SFM_READ, info);
    if (f && (info->samplerate <= 0 || info->channels <= 0)) {
        sf_close(f);
        f = NULL;
    }
    return f;
}

static int read_params(JNIEnv *env, jintArray arr, jint *p, int n) {
    memset(p, 0, sizeof(jint) * n);
    if (!arr) return 0;
    jsize len = (*env)->GetArrayLength(env, arr);
    (*env)->GetIntArrayRegion(env, arr, 0, len < n ? len : n, p);
    return 1;
}

JNIEXPORT jintArray JNICALL
Java_io_pellalix_wavstudio_formats_Libsndfile_nativeLoad(JNIEnv *env, jobject obj, jobject ctx, jstring jin,
                                                         jstring jout, jintArray jp, jint mode) {
    jint result[4] = {0, 0, 0, 0};
    jint p[5];
    set_int(&killed, 0);
    set_int(&load_progress, 0);
    read_params(env, jp, p, 5);
    const char *in = (*env)->GetStringUTFChars(env, jin, NULL);
    const char *outp = (*env)->GetStringUTFChars(env, jout, NULL);
    SF_INFO info;
    SNDFILE *f = open_input(in, p, &info);
    FILE *out = NULL;
    SRC_STATE *src = NULL;
    float *buf = NULL, *mixed = NULL, *rs = NULL;
    int ok = 0;
    if (!f) goto done;
    out = fopen(outp, "wb");
    if (!out) goto done;

    int ch = info.channels > 2 ? 2 : info.channels;
    int rate = info.samplerate;
    double ratio = 1.0;
    /* mode is the target rate; -1 (or any value that is no audio rate) keeps the source rate. */
    if (mode >= 1000 && mode != info.samplerate) {
        int err = 0;
        src = src_new(SRC_SINC_MEDIUM_QUALITY, ch, &err);
        if (!src) goto done;
        ratio = (double) mode / info.samplerate;
        rate = mode;
    }
    long rs_cap = (long) (CHUNK * ratio) + 64;
    buf = malloc(sizeof(float) * CHUNK * info.channels);
    mixed = malloc(sizeof(float) * CHUNK * ch);
    rs = malloc(sizeof(float) * rs_cap * ch);
    if (!buf || !mixed || !rs) goto done;

    sink_t sink = {out, NULL, ch, 0};
    sf_count_t total = info.frames > 0 && info.frames < SF_COUNT_MAX ? info.frames : 0, done_frames = 0;
    for (;;) {
        if (is_killed()) goto done;
        sf_count_t n = sf_readf_float(f, buf, CHUNK);
        if (n <= 0) break;
        mix_channels(buf, mixed, n, info.channels, ch);
        if (!feed(src, ratio, mixed, n, ch, 0, &sink, rs, rs_cap)) goto done;
        done_frames += n;
        if (total > 0) set_int(&load_progress, (int) (done_frames * 100 / total > 100 ? 100 : done_frames * 100 / total));
    }
    if (!feed(src, ratio, mixed, 0, ch, 1, &sink, rs, rs_cap)) goto done;
    if (fflush(out) != 0 || is_killed()) goto done;
    set_int(&load_progress, 100);
    result[0] = rate;
    result[1] = ch;
    result[3] = 1;
    ok = 1;
done:
    if (out) {
        if (fclose(out) != 0) ok = result[3] = 0;
        if (!ok) truncate(outp, 0);
    }
    if (f) sf_close(f);
    if (src) src_delete(src);
    free(buf);
    free(mixed);
    free(rs);
    (*env)->ReleaseStringUTFChars(env, jin, in);
    (*env)->ReleaseStringUTFChars(env, jout, outp);
    jintArray ret = (*env)->NewIntArray(env, 4);
    if (ret) (*env)->SetIntArrayRegion(env, ret, 0, 4, result);
    return ret;
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_formats_Libsndfile_nativeValidate(JNIEnv *env, jobject obj, jstring jin, jintArray jp) {
    jint p[5];
    read_params(env, jp, p, 5);
    const char *in = (*env)->GetStringUTFChars(env, jin, NULL);
    SF_INFO info;
    SNDFILE *f = open_input(in, p, &info);
    (*env)->ReleaseStringUTFChars(env, jin, in);
    if (!f) return JNI_FALSE;
    sf_close(f);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL
Java_io_pellalix_wavstudio_formats_Libsndfile_nativeGetLoadProgress(JNIEnv *env, jobject obj) {
    return __atomic_load_n(&load_progress, __ATOMIC_SEQ_CST);
}

JNIEXPORT jint JNICALL
Java_io_pellalix_wavstudio_formats_Libsndfile_nativeGetSaveProgress(JNIEnv *env, jobject obj) {
    return __atomic_load_n(&save_progress, __ATOMIC_SEQ_CST);
}

JNIEXPORT jboolean JNICALL
Java_io_pellalix_wavstudio_formats_Libsndfile_nativeIsKilled(JNIEnv *env, jobject obj) {
    return is_killed() ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_io_pellalix_wavstudio_formats_Libsndfile_nativeKill(JNIEnv *env, jobject obj) {
    set_int(&killed, 1);
}

/* Converts raw little-endian samples of the given bit depth (32 = float) to floats. */
static void to_floats(const unsigned char *b, float *out, long n, int bits) {
    for (long i = 0; i < n; i++) {
        switch (bits) {
            case 8:
                out[i] = (b[i] - 128) / 128.0f;
                break;
            case 16:
                out[i] = (short) (b[2 * i] | (b[2 * i + 1] << 8)) / 32768.0f;
                break;
            case 24: {
                int v = b[3 * i] | (b[3 * i + 1] << 8) | ((signed char) b[3 * i + 2] << 16);
                out[i] = v / 8388608.0f;
                break;
            }
            default: {
                unsigned int u = b[4 * i] | (b[4 * i + 1] << 8) | (b[4 * i + 2] << 16) | ((unsigned int) b[4 * i + 3] << 24);
                float v;
                memcpy(&v, &u, 4);
                out[i] = v;
            }
        }
    }
}

static int nearest(const int *rates, int n, int rate) {
    int best = rates[0];
    for (int i = 1; i < n; i++)
        if (abs(rates[i] - rate) < abs(best - rate)) best = rates[i];
    return best;
}

/*
 * s = {sourceSampleRate, sourceChannels, sourceBitDepth}; t = {targetSampleRate, targetChannels,
 * targetFormat, targetCompression}, 0 keeping the source value; offset is in bytes, length in
 * frames (0 or less: to the end of the file).
 */
JNIEXPORT void JNICALL
Java_io_pellalix_wavstudio_formats_Libsndfile_nativeSave(JNIEnv *env, jobject obj, jstring jsrc, jstring jdst,
                                                         jintArray js, jintArray jt, jlong offset, jlong length) {
    jint s[3], t[4];
    set_int(&killed, 0);
    set_int(&save_progress, 0);
    read_params(env, js, s, 3);
    read_params(env, jt, t, 4);
    const char *srcp = (*env)->GetStringUTFChars(env, jsrc, NULL);
    const char *dstp = (*env)->GetStringUTFChars(env, jdst, NULL);
    FILE *in = NULL;
    SNDFILE *out = NULL;
    SRC_STATE *src = NULL;
    unsigned char *raw = NULL;
    float *buf = NULL, *mixed = NULL, *rs = NULL;
    int ok = 0;

    int in_ch = s[1] > 0 ? s[1] : 1;
    int bits = s[2] == 8 || s[2] == 16 || s[2] == 24 ? s[2] : 32;
    int in_rate = s[0] > 0 ? s[0] : 44100;
    int bytes_per_frame = in_ch * bits / 8;
    int out_ch = t[1] > 0 ? (t[1] > 2 ? 2 : t[1]) : (in_ch > 2 ? 2 : in_ch);
    int out_rate = t[0] > 0 ? t[0] : in_rate;

    SF_INFO info;
    memset(&info, 0, sizeof info);
    int fmt = t[2];
    int major = fmt & SF_FORMAT_TYPEMASK, sub = fmt & SF_FORMAT_SUBMASK;
    if (major == 0) major = SF_FORMAT_WAV;
    if (sub == 0) {
        sub = major == SF_FORMAT_OGG ? SF_FORMAT_VORBIS
            : major == SF_FORMAT_MPEG ? SF_FORMAT_MPEG_LAYER_III : SF_FORMAT_PCM_16;
    }
    if (sub == SF_FORMAT_OPUS) {
        static const int r[] = {8000, 12000, 16000, 24000, 48000};
        out_rate = nearest(r, 5, out_rate);
    } else if (major == SF_FORMAT_MPEG) {
        static const int r[] = {8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000};
        out_rate = nearest(r, 9, out_rate);
    }
    info.format = major | sub | (fmt & SF_FORMAT_ENDMASK);
    info.samplerate = out_rate;
    info.channels = out_ch;
    if (!sf_format_check(&info)) goto done;

    in = fopen(srcp, "rb");
    if (!in) goto done;
    if (fseeko(in, offset > 0 ? offset : 0, SEEK_SET) != 0) goto done;
    fseeko(in, 0, SEEK_END);
    long long avail = (ftello(in) - (offset > 0 ? offset : 0)) / bytes_per_frame;
    fseeko(in, offset > 0 ? offset : 0, SEEK_SET);
    long long total = length > 0 && length < avail ? length : avail;
    if (total < 0) total = 0;

    out = sf_open(dstp, SFM_WRITE, &info);
    if (!out) goto done;
    sf_command(out, SFC_SET_CLIPPING, NULL, SF_TRUE);
    if (t[3] > 0 && (major == SF_FORMAT_FLAC || major == SF_FORMAT_OGG || major == SF_FORMAT_MPEG)) {
        double level = t[3] <= 10 ? t[3] / 10.0 : t[3] <= 100 ? t[3] / 100.0 : 1.0;
        sf_command(out, SFC_SET_COMPRESSION_LEVEL, &level, sizeof level);
    }

    double ratio = 1.0;
    if (out_rate != in_rate) {
        int err = 0;
        src = src_new(SRC_SINC_MEDIUM_QUALITY, out_ch, &err);
        if (!src) goto done;
        ratio = (double) out_rate / in_rate;
    }
    long rs_cap = (long) (CHUNK * ratio) + 64;
    raw = malloc((size_t) CHUNK * bytes_per_frame);
    buf = malloc(sizeof(float) * CHUNK * in_ch);
    mixed = malloc(sizeof(float) * CHUNK * out_ch);
    rs = malloc(sizeof(float) * rs_cap * out_ch);
    if (!raw || !buf || !mixed || !rs) goto done;

    sink_t sink = {NULL, out, out_ch, 0};
    long long done_frames = 0;
    while (done_frames < total) {
        if (is_killed()) goto done;
        long want = total - done_frames < CHUNK ? (long) (total - done_frames) : CHUNK;
        long n = (long) fread(raw, bytes_per_frame, want, in);
        if (n <= 0) break;
        to_floats(raw, buf, n * in_ch, bits);
        mix_channels(buf, mixed, n, in_ch, out_ch);
        if (!feed(src, ratio, mixed, n, out_ch, 0, &sink, rs, rs_cap)) goto done;
        done_frames += n;
        set_int(&save_progress, total > 0 ? (int) (done_frames * 100 / total) : 100);
    }
    if (!feed(src, ratio, mixed, 0, out_ch, 1, &sink, rs, rs_cap)) goto done;
    if (is_killed()) goto done;
    ok = 1;
done:
    if (out && sf_close(out) != 0) ok = 0;
    if (in) fclose(in);
    if (!ok) unlink(dstp);
    else set_int(&save_progress, 100);
    if (src) src_delete(src);
    free(raw);
    free(buf);
    free(mixed);
    free(rs);
    (*env)->ReleaseStringUTFChars(env, jsrc, srcp);
    (*env)->ReleaseStringUTFChars(env, jdst, dstp);
}
