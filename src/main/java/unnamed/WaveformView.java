/*
 * Draws a multi-track audio editor surface and turns touches into edits of a viewport shared by
 * every instance. The static loaders read interleaved little-endian frames from a track's file
 * into a reused ByteBuffer and convert them to floats. They then prebuild Canvas.drawLines
 * coordinate arrays that they store on the track as peaks and rmsLevels. onDraw only replays those
 * arrays and adds the level marks, time ruler, loop region, cursor or playhead line and vertical
 * scroll handle. onTouchEvent first checks the ruler and scroll handle, then dispatches on
 * touchMode, and ends every event by calling scheduleRefresh, which starts a WaveformTask thread
 * unless refreshPending is set.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Vector;

/**
 * WaveformView handles waveform rendering and touch gestures.
 * Modes: 0=draw samples, 1=range selection, 2=horizontal pan/zoom, 3=track height zoom, 4=track move
 */
public final class WaveformView extends View {

    // layout constants
    public static final int threadCount = Math.max(1, FastMath.nextPowerOfTwo(Runtime.getRuntime().availableProcessors()));
    /**
     * Height of the band above the tracks: touches with y below it count as ruler touches, and
     * every track row is laid out starting at this y.
     */
    public static final int topPadding = Dimens.topPadding;
    public static final int rulerY = Dimens.rulerTextY;
    public static final int timeLabelY = Dimens.minorTextY;
    public static final int strokeWidth = Dimens.strokeWidth;
    public static final int textSize = Dimens.textSize;
    /**
     * Used as the lower bound on a track row's pixel height before viewport.zoom is applied, so
     * rows stop shrinking once many tracks share the view.
     */
    public static final int minPxPerSecond = Dimens.minTrackHeight;
    /**
     * Width of the vertical scroll handle, measured in from the view's right edge when scrollRect
     * is set in onDraw.
     */
    public static final int handleInset = WaveformView.topPadding;
    /**
     * Radius of the semicircular loop handles and corner radius of the scroll handle.
     */
    public static final int handleRadius = Dimens.cornerRadius;

    /**
     * Half-height of the scroll handle in pixels. onDraw rewrites it every frame, and the touch
     * code reads it to clamp the grab offset and to map finger y back to scrollFraction.
     */
    public static int scrollHandleMax = Dimens.scrollHandleSize;

    // shared viewport state
    public static final SelectionRange viewport = new SelectionRange();

    // loading state
    public static boolean loading = false;
    public static boolean released = false;
    /**
     * Reset to zero together with loading and loadProgress at the start of computeWaveform, before
     * any loader thread is started.
     */
    public static int loadedCount = 0;
    public static float loadProgress = 0.0F;

    // state
    public ByteBuffer audioBuffer;
    /**
     * Viewport span captured when the second finger lands in pan/zoom mode. The pinch scales this
     * value rather than the live span, so zoom tracks total finger spread.
     */
    public double zoomDownX;
    /**
     * Distance between the two fingers at the moment the second one went down. It is the
     * denominator of the pinch ratio in horizontal zoom.
     */
    public double pinchStartDistance;
    /**
     * Value under drag at touch-down. It holds the viewport offset in modes 2 and 3, and the
     * selected track's offset in frames in mode 4.
     */
    public double dragOffset0;
    /**
     * Finger x at touch-down. Pan distance is measured from here rather than from the previous
     * event, so rounding does not accumulate.
     */
    public double dragStartPosition;
    /**
     * Two-finger distance when the height pinch began. The live distance divided by this gives the
     * zoom factor.
     */
    public double heightPinchDistance;
    /**
     * viewport.zoom at the start of a height pinch. The new zoom is this value times the spread
     * ratio.
     */
    public double pinchStartZoom;
    /**
     * Start of the selection being dragged, as a timeline fraction. It is converted through
     * samplesToSeconds when pushed into the viewport.
     */
    public double selectionBegin;
    /**
     * End of the selection being dragged, as a timeline fraction. It is kept no smaller than
     * selectionBegin by the swap logic in range mode.
     */
    public double selectionEnd;
    public double firstPinchX;
    public double firstPinchY;
    public double secondPinchX;
    /**
     * Span before the latest pinch step. Together with lastSpan it gives the per-step span change
     * used to keep the pinch point fixed.
     */
    public double prevSpan;
    public double lastSpan;
    /**
     * Latest finger x in range mode. autoScrollEdge compares it with the edge margins to pick a
     * scroll direction.
     */
    public double lastTouchX;
    /**
     * x beyond which range dragging scrolls right. It is set to 95% of the width in onSizeChanged.
     */
    public double rightEdge;
    /**
     * x below which range dragging scrolls left. It is set to 5% of the width in onSizeChanged.
     */
    public double leftEdge;
    /**
     * True while the start edge of the range follows the finger. Only one of the three selecting
     * flags is acted on per move.
     */
    public boolean selectingStart;
    public boolean selectingEnd;
    /**
     * True for a fresh range growing rightward from its anchor. It makes getModifyEnd report
     * selectionEnd.
     */
    public boolean selectingRange;
    /**
     * Set once two pointers move in pan or height-zoom mode. It disables one-finger panning until
     * the finger lifts, so the view does not jump when one finger is released.
     */
    public boolean zoomMultiTouch;
    /**
     * True while a range drag sits inside an edge margin. autoScrollEdge keeps rescheduling itself
     * only while this stays true.
     */
    public boolean edgeScrolling;
    public boolean loopWasEnabled;
    /**
     * Read-write channel on the selected track's file. Sample-drawing mode opens it on touch-down
     * and closes it on up or cancel, and writeSample needs it open.
     */
    public FileChannel writeChannel;
    /**
     * Touch-down position in track-move mode. The 20 px direction test and the horizontal offset
     * delta are measured from it.
     */
    public float touchDownX4;
    public float touchDownY4;
    public float horizontalMargin;
    /**
     * Horizontal distance, 5% of the width, that a range-mode finger must travel before the
     * gesture counts as a drag.
     */
    public float tapSlop;
    public float touchDownX;
    public int viewHeight;
    public int viewWidth;

    // views
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Marker drawn at the cursor position inside the ruler band.
     */
    public final Drawable handleDrawable;
    /**
     * Built around the origin once in the constructor. onDraw offsets it to the loop start, draws
     * it, then offsets it back, so the stored path never drifts.
     */
    public final Path bottomHandlePath;
    public final Path topHandlePath;
    public final Paint textPaint;
    public final Paint labelPaint;
    public final Paint fillPaint;
    public final Paint selectionPaint;
    public final Paint borderPaint;
    public final Paint handlePaint;
    public final Paint waveformPaint;
    public final Paint pointPaint;
    public final Paint gridPaint;
    public final Paint dimPaint;
    public final Paint channelPaint;
    public final Paint tickPaint;
    public final WaveformTask scrollTask;
    /**
     * Posted 100 ms after each autoScrollEdge step for as long as edgeScrolling stays true.
     */
    public final WaveformTask edgeScrollTask;

    /**
     * Row height in pixels from the last onDraw. The touch handlers reuse it to map a finger y to
     * a track row, so those mappings match what is on screen.
     */
    public int trackPx;
    /**
     * Current gesture mode (see class doc). It is checked only after the ruler and scroll-handle
     * tests, which take priority.
     */
    public int touchMode;
    /**
     * Decided on ACTION_DOWN and kept for the whole gesture, so a drag that leaves the ruler band
     * still moves the cursor.
     */
    public boolean inRuler;
    public boolean inScrollHandle;
    /**
     * When true, no touch handling in the mode branches runs, but the event is still consumed and
     * a refresh still scheduled.
     */
    public boolean suppressTouch;
    /**
     * Gates sample drawing in mode 0. It also makes onDraw plot each line endpoint as a point.
     */
    public boolean showPoints;
    /**
     * While true, scheduleRefresh starts no new refresh thread.
     */
    public boolean refreshPending;
    public boolean autoScroll;
    /**
     * 0 until the finger has moved more than 20 px. It becomes 2 for a horizontal offset drag or 1
     * for vertical reordering, and stays fixed until the finger lifts.
     */
    public int dragMode;
    /**
     * Row in the entries list currently held by the finger. It is updated after each reorder step
     * so the next step moves the same entry.
     */
    public int dragTrackIndex;
    public int scrollDirection;
    /**
     * Bounds of the scroll handle as last drawn. It is used for the hit test on touch-down.
     */
    public final RectF scrollRect;
    /**
     * Vertical scroll position from 0 (first row at top) to 1 (last row at bottom). It is
     * multiplied by maxScroll to get pixels.
     */
    public float scrollFraction;
    /**
     * Offset from the touch point to the handle centre at grab time. It keeps the handle from
     * jumping to centre itself under the finger.
     */
    public float scrollGrabOffset;
    /**
     * Set once the finger passes tapSlop. Without it, or an already active loop, range mode does
     * not write a selection, so a plain tap creates no zero-length loop.
     */
    public boolean movedFlag;
    public boolean tapped;
    public boolean snapEnabled;
    /**
     * Pixel width of a sample time label. A minor ruler label is drawn only when ticks are farther
     * apart than this, so labels do not overlap.
     */
    public float timeLabelWidth;

    // data source
    public final AudioDecoder sampleSource;
    public final ActivityHolder activityHolder;
    /**
     * Sees every event first. If it consumes one, onTouchEvent returns before any mode handling.
     */
    public final GestureDetector gestureHelper;

    /**
     * Configures paints and the two loop-handle paths, resets the shared viewport and sets its
     * zoom to 1, and reads snapping and auto-scroll preferences, which default to true when unset.
     */
    public WaveformView(EditorActivity cast, AudioDecoder sampleSource, ActivityHolder activityHolder) {
        super(cast);
        Resources resources = getResources();
        handleDrawable = resources.getDrawable(2131230887, null);
        bottomHandlePath = new Path();
        topHandlePath = new Path();
        textPaint = new Paint();
        labelPaint = new Paint();
        Paint shadowPaint = new Paint();
        fillPaint = new Paint();
        selectionPaint = new Paint();
        borderPaint = new Paint();
        handlePaint = new Paint();
        Paint shadePaint = new Paint();
        waveformPaint = new Paint();
        pointPaint = new Paint();
        Paint dotPaint = new Paint();
        gridPaint = new Paint();
        dimPaint = new Paint();
        channelPaint = new Paint();
        tickPaint = new Paint();

        scrollTask = new WaveformTask(this, 0);
        edgeScrollTask = new WaveformTask(this, 1);

        // Initial value only: onDraw recomputes trackPx every frame, so reading zoom here, before
        // the reset below, has no lasting effect.
        trackPx = (int) (viewport.zoom * minPxPerSecond);
        // Starts in track-move mode, which also skips clampScroll when a touch selects another
        // track.
        touchMode = 4;
        inRuler = false;
        inScrollHandle = false;
        suppressTouch = false;
        showPoints = false;
        refreshPending = false;
        autoScroll = false;
        dragMode = 0;
        dragTrackIndex = 0;
        scrollDirection = 0;
        this.scrollRect = new RectF();

        scrollFraction = 0.0F;
        scrollGrabOffset = 0.0F;
        movedFlag = false;
        tapped = false;
        snapEnabled = false;
        timeLabelWidth = 0.0F;

        // The viewport is static, so a new view must reset it or it would inherit the previous
        // view's offset, span and loop. Zoom is forced to 1 after the reset.
        viewport.reset();
        viewport.zoom = 1.0;

        // data refs
        this.sampleSource = sampleSource;
        this.activityHolder = activityHolder;

        snapEnabled = new AppPreferences(cast).prefs.getBoolean("track_snapping", true);
        autoScroll = new AppPreferences(cast).prefs.getBoolean("auto_scroll_playback", true);

        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);

        labelPaint.setTextSize(textSize);
        labelPaint.setColor(Color.GRAY);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(32);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(false);

        borderPaint.setColor(getResources().getColor(2131099725));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(false);

        channelPaint.setColor(getResources().getColor(2131099725));
        // SCREEN blending brightens whatever lies under the channel centre lines, so they stay
        // visible over the waveform.
        channelPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        channelPaint.setAntiAlias(false);
        channelPaint.setStyle(Paint.Style.STROKE);
        channelPaint.setStrokeWidth(1.0f);

        tickPaint.setColor(getResources().getColor(2131099781));
        // ADD blending keeps tick and ruler lines visible over both the waveform and the selection
        // fill.
        tickPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        tickPaint.setStrokeWidth(1.0f);
        tickPaint.setAntiAlias(false);

        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setAlpha(64);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(false);

        dimPaint.setColor(Color.WHITE);
        dimPaint.setAlpha(100);
        dimPaint.setStyle(Paint.Style.FILL);
        dimPaint.setAntiAlias(false);

        selectionPaint.setColor(Color.YELLOW);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setAntiAlias(false);
        selectionPaint.setStrokeWidth(Dimens.strokeWidth);

        shadePaint.setColor(Color.BLACK);
        shadePaint.setAlpha(32);
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setAntiAlias(false);

        waveformPaint.setStyle(Paint.Style.STROKE);
        waveformPaint.setAntiAlias(false);
        waveformPaint.setColor(getResources().getColor(2131100476));
        waveformPaint.setStrokeWidth(1.0f);

        pointPaint.setColor(getResources().getColor(2131100476));
        pointPaint.setAntiAlias(false);
        pointPaint.setStrokeWidth(getResources().getDimension(2131165988));

        dotPaint.setColor(Color.BLACK);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(false);

        gridPaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setAntiAlias(false);

        handlePaint.setColor(getResources().getColor(2131100463));
        // Half-transparent, combined with ADD, so the loop region tints the tracks beneath it
        // rather than hiding them.
        handlePaint.setAlpha(127);
        handlePaint.setStrokeWidth(2.0f);
        handlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        handlePaint.setAntiAlias(false);

        // Gesture detection with a separate double-tap listener. Taps it consumes never reach the
        // mode handlers.
        gestureHelper = new GestureDetector(cast, new GestureListenerFactory(1));
        DoubleTapListener doubleTapListener = new DoubleTapListener(this, 1);
        gestureHelper.setOnDoubleTapListener(doubleTapListener);

        // Android measures arc angles clockwise from the +x axis with y pointing down. From 270
        // (up) a 180 sweep traces the right half circle, closed back through the origin, so this
        // handle bulges to the right.
        topHandlePath.moveTo(0.0f, 0.0f);
        float radius = handleRadius;
        RectF arcBounds = new RectF(-radius, -radius, radius, radius);
        topHandlePath.addArc(arcBounds, 270.0f, 180.0f);
        topHandlePath.close();

        // From 90 (down) sweeping 180 through 180 (left) gives the left half circle. onDraw places
        // this handle at the loop start and the right-facing one at the loop end.
        bottomHandlePath.moveTo(0.0f, 0.0f);
        bottomHandlePath.addArc(arcBounds, 90.0f, 180.0f);
        bottomHandlePath.close();
    }

    /**
     * Reads frameCount frames starting at seekFrame, plus one extra frame when the file has room,
     * and turns them into line segments spanning left..right. Stereo files are split into first
     * and second channel. It is synchronized on the view because both loaders reuse
     * view.audioBuffer. On any exception the error is reported and the track's arrays are left
     * unchanged.
     */
    public static void loadWaveform(WaveformView view, TrackWrapper track, long seekFrame, int frameCount, int left, int top, int right, int bottom) {
        synchronized (view) {
            try {
                // bufferSize is the byte size of one frame. This local is later reused to mean
                // "bytes of the extra frame", which is either one frame or 0.
                int bytesPerFrame = track.audio.bufferSize;
                // Keeps requestedFrames*frameSize plus the extra frame within int range. With
                // 8-byte frames the cap is 2147483647/8 - 8 = 268435447 frames.
                int maxFrames = Integer.MAX_VALUE / bytesPerFrame - bytesPerFrame;
                int requestedFrames = Math.min(frameCount, maxFrames);
                // Negative seek positions are clamped to the start of the file.
                long bytePos = Math.max(0L, track.audio.bufferSize * seekFrame);
                boolean hasExtraFrame = true;
                // Drops the extra frame when reading it would pass the end of the file. With
                // 8-byte frames, seekFrame 90 and 10 frames, the total is 80 + 720 + 8 = 808
                // bytes, which is more than an 800-byte file, so only 80 bytes are read.
                if (bytesPerFrame * requestedFrames + bytePos + track.audio.bufferSize > track.audio.inputFile.length()) {
                    bytesPerFrame = 0;
                    hasExtraFrame = false;
                }

                // The requested frames plus, when it fits, one trailing frame. The trailing frame
                // lets the last segment end exactly at the right edge.
                int totalBytes = requestedFrames * track.audio.bufferSize + bytesPerFrame;
                FileInputStream fileStream = new FileInputStream(track.audio.inputFile);
                FileChannel fileChannel = fileStream.getChannel();

                // The buffer is reallocated only when the byte count changes. Otherwise it is
                // reused, and rewind puts the write position back to 0 so the read fills it from
                // the start.
                if (view.audioBuffer == null || view.audioBuffer.capacity() != totalBytes) {
                    view.audioBuffer = ByteBuffer.allocate(totalBytes).order(ByteOrder.LITTLE_ENDIAN);
                }
                ((Buffer) view.audioBuffer).rewind();

                fileChannel.position(bytePos);
                fileChannel.read(view.audioBuffer);
                fileStream.close();
                fileChannel.close();

                float[] floatSamples = SampleConverter.bytesToFloats(view.audioBuffer.array(), 32);
                // Equals requestedFrames, plus one when the extra frame was kept.
                int numFrames = totalBytes / track.audio.bufferSize;
                float[] sums = new float[numFrames];

                // Floats are interleaved per frame. Even positions go to the first channel, stored
                // as peaks, and odd positions to the second, stored as rmsLevels. onDraw draws
                // both arrays as waveform lines.
                if (track.audio.getChannels() > 1) {
                    float[] rmsValues = new float[numFrames];
                    int sampleIndex = 0;
                    for (int i = 0; i < numFrames; i++) {
                        int s1 = sampleIndex++;
                        sums[i] = floatSamples[s1];
                        int s2 = sampleIndex++;
                        rmsValues[i] = floatSamples[s2];
                    }

                    // Channel index 1 centres the first channel at a quarter of the height and 2
                    // centres the second at three quarters. Passing 1 as adjustment stretches the
                    // points so the extra frame lands on the right edge.
                    sums = buildChannelLines(sums, 1, left, top, right, bottom, hasExtraFrame ? 1 : 0);
                    rmsValues = buildChannelLines(rmsValues, 2, left, top, right, bottom, hasExtraFrame ? 1 : 0);

                    track.peaks = sums;
                    track.rmsLevels = rmsValues;
                } else {
                    // With one channel the converted floats are used directly and centred at half
                    // height. rmsLevels is nulled so onDraw draws nothing stale for a second
                    // channel.
                    sums = buildChannelLines(floatSamples, 0, left, top, right, bottom, hasExtraFrame ? 1 : 0);
                    track.peaks = sums;
                    track.rmsLevels = null;
                }
            } catch (Exception e) {
                ErrorLogger.report(e, "w7uj55koi");
            }
        }
    }

    /**
     * Like loadWaveform but without the extra frame. Samples are reduced with
     * FileUtils.buildEnvelope to one column per pixel of width and drawn as filled bands by
     * buildStereoLines. It synchronizes on the view for the shared buffer and reports exceptions
     * without touching the track.
     */
    public static void loadWaveformDecimated(WaveformView view, TrackWrapper track, long seekFrame, int frameCount, int left, int top, int right, int bottom) {
        synchronized (view) {
            try {
                // Caps the read so requestedFrames*frameSize cannot exceed Integer.MAX_VALUE.
                int maxFrames = Integer.MAX_VALUE / track.audio.bufferSize;
                int requestedFrames = Math.min(frameCount, maxFrames);
                long bytePos = Math.max(0L, seekFrame * track.audio.bufferSize);
                int totalBytes = track.audio.bufferSize * requestedFrames;
                FileInputStream fileStream = new FileInputStream(track.audio.inputFile);
                FileChannel fileChannel = fileStream.getChannel();

                if (view.audioBuffer == null || view.audioBuffer.capacity() != totalBytes) {
                    view.audioBuffer = ByteBuffer.allocate(totalBytes).order(ByteOrder.LITTLE_ENDIAN);
                }
                ((Buffer) view.audioBuffer).rewind();

                fileChannel.position(bytePos);
                fileChannel.read(view.audioBuffer);
                fileStream.close();
                fileChannel.close();

                float[] floatSamples = SampleConverter.bytesToFloats(view.audioBuffer.array(), 32);
                float[] sums = new float[requestedFrames];
                // Target column count for the envelope, one per horizontal pixel.
                int width = Math.abs(right - left);

                // The interleaved split matches loadWaveform: first channel into peaks, second
                // into rmsLevels, each envelope placed in its own half of the row.
                if (track.audio.getChannels() > 1) {
                    float[] rmsValues = new float[requestedFrames];
                    int sampleIndex = 0;
                    for (int i = 0; i < requestedFrames; i++) {
                        int s1 = sampleIndex++;
                        sums[i] = floatSamples[s1];
                        int s2 = sampleIndex++;
                        rmsValues[i] = floatSamples[s2];
                    }

                    sums = buildStereoLines(FileUtils.buildEnvelope(sums, width), 1, left, top, right, bottom);
                    rmsValues = buildStereoLines(FileUtils.buildEnvelope(rmsValues, width), 2, left, top, right, bottom);

                    track.peaks = sums;
                    track.rmsLevels = rmsValues;
                } else {
                    float[][] envelope = FileUtils.buildEnvelope(floatSamples, width);
                    track.peaks = buildStereoLines(envelope, 0, left, top, right, bottom);
                    track.rmsLevels = null;
                }
            } catch (Exception e) {
                ErrorLogger.report(e, "b9k45jh2i");
            }
        }
    }

    /**
     * Starts a background pass that fills per-channel arrays for a whole track. It resets the
     * static progress fields and posts loadCallback through an ActionRunnable on the main handler.
     * It picks an output length from the file size and starts threadCount LoadThreads, threadCount
     * being the processor count rounded to a power of two. Each thread gets its own byte range of
     * the file and slice of the output.
     */
    public static void computeWaveform(TrackWrapper track, LoadCallback loadCallback, Runnable offsetCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        loading = false;
        loadedCount = 0;
        loadProgress = 0f;

        // The same runnable is posted below and handed to the tracker, together with
        // offsetCallback.
        ActionRunnable r1 = new ActionRunnable(loadCallback, 17, handler);
        TaskDispatcher2 tracker = new TaskDispatcher2(handler, r1, offsetCallback, 3);

        long totalBytes = track.audio.inputFile.length();
        // Larger files get longer output arrays: 65536 entries by default, 131072 above 125 MiB,
        // 262144 above 250 MiB and 524288 above 500 MiB. A 300 MiB file gets 262144.
        int chunkSize = 65536;
        if (totalBytes > 524288000L) chunkSize = 524288;
        else if (totalBytes > 262144000L) chunkSize = 262144;
        else if (totalBytes > 131072000L) chunkSize = 131072;

        // Never more entries than the track has frames. A 10000-frame track gets 10000 even though
        // the chunk is 65536.
        int totalFrames = (int) Math.max(0L, Math.min(chunkSize, track.audio.frameCount));

        // Each thread's share of the source, in frames and in bytes. The remainder of the integer
        // division is not assigned to any thread.
        long framesPerThread = track.audio.frameCount / threadCount;
        long bytesPerThread = framesPerThread * track.audio.bufferSize;

        int maxFrames = totalFrames;
        // Each thread's share of the output arrays. With 4 threads and 65536 entries, thread t
        // writes from index t*16384.
        int framesPerThread2 = maxFrames / threadCount;

        // Two rows per channel. The second-channel arrays exist only for multichannel tracks and
        // stay null otherwise.
        float[][] firstChannels = new float[2][maxFrames];
        float[][] secondChannels = null;
        if (track.audio.getChannels() > 1) {
            secondChannels = new float[2][maxFrames];
        }

        handler.post(r1);

        for (int t = 0; t < threadCount; t++) {
            long seekPos = Math.max(0L, t * bytesPerThread);
            int startFrame = Math.max(0, t * framesPerThread2);
            new Thread(new LoadThread(bytesPerThread, track, framesPerThread2, seekPos, startFrame, firstChannels, secondChannels, tracker)).start();
        }

        // Assigned right after the threads are started, not after they finish, so readers may see
        // arrays still being filled.
        track.firstChannels = firstChannels;
        track.secondChannels = secondChannels;
    }

    /**
     * Turns a two-row envelope into filled column bands. Each column emits 8 floats, two crossing
     * segments from (x, row1[d]) to (x+1, row0[d+1]) and from (x, row0[d]) to (x+1, row1[d+1]), so
     * the area between the rows is covered. Exceptions are reported and yield an empty array.
     */
    public static float[] buildStereoLines(float[][] audioData, int channelIndex, int left, int top, int right, int bottom) {
        try {
            int waveformWidth = Math.abs(right - left);
            int waveformHeight = Math.abs(bottom - top);

            // The envelope is resampled to the waveform width before it is indexed. The loop reads
            // one entry past each column, so each row needs at least width entries.
            FileUtils.resampleEnvelope(audioData, waveformWidth);
            float verticalOffset = top;

            // Channel 0 (mono) is centred at half height, 1 at a quarter and 2 at three quarters.
            // Any other index keeps the centre at top.
            if (channelIndex == 0) {
                verticalOffset += waveformHeight * 0.5f;
            } else if (channelIndex == 1) {
                verticalOffset += waveformHeight * 0.25f;
            } else if (channelIndex == 2) {
                verticalOffset += waveformHeight * 0.75f;
            }

            // Mono uses half the height as full scale, each stereo channel a quarter. With top 100
            // and bottom 300, channel 1 has centre 150 and scale 50.
            float stroke = waveformHeight * (channelIndex == 0 ? 0.5f : 0.25f);
            float[] lines = new float[waveformWidth * 8];

            int drawIndex = 0;
            int dataIndex = 0;
            int column = left;

            // each column gets two segments: one per envelope row
            while (column < right - 1) {
                float prevX = column;
                lines[drawIndex] = prevX;
                // Values are clamped to [-1, 1] and negated because canvas y grows downward. In
                // the example above, 0.5 maps to 150 - 25 = 125, and -2 clamps to -1 and maps to
                // 200.
                lines[drawIndex + 1] = -Math.min(Math.max(audioData[1][dataIndex], -1.0f), 1.0f) * stroke + verticalOffset;
                column++;
                float nextX = column;
                lines[drawIndex + 2] = nextX;
                int nextDataIndex = dataIndex + 1;
                lines[drawIndex + 3] = -Math.min(Math.max(audioData[0][nextDataIndex], -1.0f), 1.0f) * stroke + verticalOffset;

                lines[drawIndex + 4] = prevX;
                lines[drawIndex + 5] = -Math.min(Math.max(audioData[0][dataIndex], -1.0f), 1.0f) * stroke + verticalOffset;
                lines[drawIndex + 6] = nextX;
                lines[drawIndex + 7] = -Math.min(Math.max(audioData[1][nextDataIndex], -1.0f), 1.0f) * stroke + verticalOffset;

                drawIndex += 8;
                dataIndex = nextDataIndex;
            }

            return lines;
        } catch (Exception e) {
            ErrorLogger.report(e, "agnii84ujjfi");
            return new float[0];
        }
    }

    /**
     * Joins consecutive samples with straight segments, 4 floats each, giving length-1 segments
     * for Canvas.drawLines. An empty input or an exception returns an empty array, and a single
     * sample produces no segments.
     */
    public static float[] buildChannelLines(float[] audioData, int channelIndex, int left, int top, int right, int bottom, int adjustment) {
        try {
            if (audioData.length > 0) {
                long waveformWidth = Math.abs(right - left);
                long waveformHeight = Math.abs(bottom - top);

                // With adjustment 1 the last sample lands exactly on the right edge. For width 100
                // and 11 samples, xStep is 10 and the points run from x 0 to x 100. With
                // adjustment 0 the same input stops one step short of the edge.
                float xStep = (float) waveformWidth / (audioData.length - adjustment);
                float verticalOffset = top;

                if (channelIndex == 0) {
                    verticalOffset += waveformHeight * 0.5f;
                } else if (channelIndex == 1) {
                    verticalOffset += waveformHeight * 0.25f;
                } else if (channelIndex == 2) {
                    verticalOffset += waveformHeight * 0.75f;
                }

                // Same vertical layout as buildStereoLines: half the height as scale for mono, a
                // quarter per stereo channel, around the centre chosen above.
                float amplitudeScale = waveformHeight * (channelIndex == 0 ? 0.5f : 0.25f);
                float[] lines = new float[(audioData.length - 1) << 2];
                int lineIndex = 0;

                for (int i = 0; i < audioData.length - 1; i++) {
                    lines[lineIndex] = i * xStep + left;
                    lines[lineIndex + 1] = -Math.min(Math.max(audioData[i], -1.0f), 1.0f) * amplitudeScale + verticalOffset;
                    lines[lineIndex + 2] = (i + 1) * xStep + left;
                    lines[lineIndex + 3] = -Math.min(Math.max(audioData[i + 1], -1.0f), 1.0f) * amplitudeScale + verticalOffset;
                    lineIndex += 4;
                }

                return lines;
            }
        } catch (Exception e) {
            ErrorLogger.report(e, "b84j3ujfo");
        }
        return new float[0];
    }

    /**
     * entryIndex is a visual row in entries. The track's own index is read from that entry and is
     * what the decoder selects. Nothing happens when that track is already selected.
     */
    private void setActiveTrack(int entryIndex) {
        AudioDecoder source = this.sampleSource;
        if (((TrackEntry) source.entries.get(entryIndex)).index != source.getSelectedIndex()) {
            source.setSelectedIndex(((TrackEntry) source.entries.get(entryIndex)).index);
            // In track-move mode the finger is already on the track, so the view is not scrolled
            // to it.
            boolean scrollToTrack = this.touchMode != 4;

            EditorActivity activity = (EditorActivity) this.activityHolder.target;
            String value = EditorActivity.sessionName;
            Spinner spinner = (Spinner) activity.findViewById(2131362458);
            // The spinner's listener is swapped for a new ItemSelectedListener while its selection
            // is set programmatically. The saved listener is passed to a runnable posted
            // afterwards on the activity handler.
            AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
            spinner.setOnItemSelectedListener(new ItemSelectedListener(activity, 1));
            spinner.setSelection(activity.decoder.getSelectedIndex());
            Handler activityHandler = activity.handler;
            activityHandler.post(new ActionRunnable(spinner, 11, listener));

            if (scrollToTrack) {
                activity.waveformView.clampScroll();
            }
            // Posted in this order after the spinner runnable, so they run after the spinner
            // update on the activity's handler.
            activityHandler.post(activity.stopTask);
            activityHandler.post(activity.refreshTask);
        }
    }

    /**
     * Each call that passes the check starts a new thread running WaveformTask mode 2.
     * onTouchEvent calls this on every event and onDraw calls it while auto-scrolling. Thread
     * start failures are reported, not thrown.
     */
    public final void scheduleRefresh() {
        if (!refreshPending) {
            try {
                Thread thread = new Thread(new WaveformTask(this, 2));
                thread.start();
            } catch (Exception e) {
                ErrorLogger.report(e, "vvurnq455");
            }
        }
    }

    /**
     * sampleIndex counts interleaved samples (frame*channels + channel), so it is scaled by bytes
     * per single-channel sample. With 8-byte stereo frames, frame 10's second channel is index 21
     * at byte 84. The positional write leaves the channel's own position unchanged.
     */
    public final void writeSample(TrackWrapper track, long sampleIndex, float sample) {
        try {
            long byteOffset = sampleIndex * (track.audio.bufferSize / track.audio.getChannels());
            byte[] bytes = SampleConverter.floatsToBytes(new float[]{sample}, 32);
            writeChannel.write(ByteBuffer.wrap(bytes), byteOffset);
        } catch (Exception e) {
            ErrorLogger.report(e, "gs8j45n3j");
        }
    }

    /**
     * Returns the start edge only while it is being dragged, else -1.
     */
    public double getModifyBegin() {
        if (selectingStart) {
            return selectionBegin;
        }
        return -1.0;
    }

    /**
     * Returns selectionEnd while the end edge is dragged or a new range is being stretched, else
     * -1.
     */
    public double getModifyEnd() {
        if (!selectingRange && !selectingEnd) {
            return -1.0;
        }
        return selectionEnd;
    }

    /**
     * Moves the view by 10% of the span toward whichever margin the finger is in, keeping offset
     * in [0, 1-span], and schedules the next step in 100 ms. With span 0.2 starting at offset
     * 0.75, the steps go 0.77, 0.79, then stop at 0.8. The loop ends when edgeScrolling is cleared
     * on finger-up or when the finger leaves the margins.
     */
    public final void autoScrollEdge() {
        if (edgeScrolling) {
            SelectionRange vp = viewport;
            double delta = vp.span * 0.1;
            if (lastTouchX > rightEdge) {
                vp.offset = sampleSource.samplesToSeconds(Math.min(Math.max(vp.offset + delta, 0.0), 1.0 - vp.span));
            } else if (lastTouchX < leftEdge) {
                vp.offset = sampleSource.samplesToSeconds(Math.min(Math.max(vp.offset - delta, 0.0), 1.0 - vp.span));
            }
            handler.postDelayed(edgeScrollTask, 100L);
        }
    }

    /**
     * Scrolls vertically only when the selected track's row is not fully visible, placing it by
     * its row number. With height 1000, padding 100, 6 rows of 200 px, maxScroll is 300. Row 5
     * then sits at 1100 (off screen), so the target 200/300*5 clamps to 1, moving the row to
     * 800..1000.
     */
    public final void clampScroll() {
        AudioDecoder src = this.sampleSource;
        int currentIdx = 0;
        int i = 0;
        // Finds the selected track's visual row, since entries order can differ from track indices
        // after reordering.
        for (TrackEntry entry : (Vector<TrackEntry>) src.entries) {
            if (entry.index == src.getSelectedIndex()) {
                currentIdx = i;
            }
            i++;
        }
        int heightPerTrack = viewHeight - topPadding;
        // Same row-height formula as onDraw, so the visibility test below agrees with what is
        // drawn.
        int trackPx = (int) (Math.max(heightPerTrack / Math.max(1, src.getTrackCount()), minPxPerSecond) * viewport.zoom);
        int maxScroll = Math.max(0, src.getTrackCount() * trackPx - viewHeight + topPadding);
        int scrollPx = (int) (scrollFraction * maxScroll);
        int trackTop = currentIdx * trackPx + topPadding - scrollPx;
        float targetScroll = trackPx / (float) maxScroll * currentIdx;
        // When maxScroll is 0 every row fits between the padding and the bottom, so this return is
        // always taken before the division above could matter.
        if (trackTop + trackPx <= viewHeight && trackTop >= topPadding) {
            return;
        }
        scrollFraction = Math.min(Math.max(targetScroll, 0.0f), 1.0f);
        scheduleRefresh();
    }

    /**
     * Draws visible tracks from their prebuilt line arrays, then the time ruler, loop region,
     * cursor or playhead line and scroll handle. It recomputes trackPx, which the touch code
     * reuses. While auto-scrolling during playback it also moves the viewport and schedules
     * refreshes.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        AudioDecoder src = this.sampleSource;
        TrackWrapper[] trackWrappers = src.tracks;
        Timeline timeline = src.timeline;
        SelectionRange vp = viewport;
        // With no first track, or a single track whose refreshState() is true, the viewport is
        // reset and nothing is drawn.
        if (trackWrappers[0] == null || (src.getTrackCount() == 1 && src.tracks[0].refreshState())) {
            vp.reset();
            return;
        }
        int trackCount = src.getTrackCount();
        Vector entries = src.entries;
        int currentIdx = src.getSelectedIndex();
        double duration = timeline.getTotalFrames();
        // Viewport fractions converted to frames on the timeline.
        long windowSamples = (long) (vp.span * duration);
        long offsetSamples = (long) (vp.offset * duration);
        int heightPerTrack = viewHeight - topPadding;
        // Each row gets an equal share of the height under the ruler, but never less than the
        // minimum, then it is scaled by zoom. With 900 px and 6 tracks the share is 150, raised to
        // the minimum if that is larger.
        trackPx = (int) (Math.max(heightPerTrack / Math.max(1, trackCount), minPxPerSecond) * vp.zoom);
        float quarterTrack = trackPx / 4.0f;
        int maxScroll = Math.max(0, trackCount * trackPx - viewHeight + topPadding);
        int scrollPx = (int) (scrollFraction * maxScroll);

        for (int i = 0; i < trackCount; i++) {
            TrackEntry entry = (TrackEntry) entries.get(i);
            TrackWrapper wrapper = entry.track;
            AudioObject audio = wrapper.audio;
            if (audio != null) {
                // Frames from the track's start to the view's left edge. A negative value means
                // the track starts inside the view.
                long localOffset = offsetSamples - wrapper.offset;
                long length;
                // Number of the track's frames inside the window. With a 1000-frame window, view
                // offset 500, track offset 800 and 300 frames, localOffset is -300 and length is
                // min(300, 700) = 300.
                if (localOffset < 0L) {
                    length = Math.max(Math.min(audio.frameCount, windowSamples + localOffset), 0L);
                } else {
                    length = Math.max(Math.min(audio.frameCount - localOffset, windowSamples), 0L);
                }
                int trackTop = i * trackPx + topPadding - scrollPx;
                int trackBottom = trackPx + trackTop;
                // Skips rows lying entirely above the ruler or below the view.
                if (trackTop < viewHeight && trackBottom > topPadding) {
                    double visibleSamples = windowSamples;
                    // Pixel x where the track begins, 0 when it began before the view. In the
                    // example above, with a 1000 px view, left is 300 and right is 600.
                    int left = (int) (Math.max(0.0, -localOffset / visibleSamples) * viewWidth);
                    int right = viewWidth;
                    int visibleRight = (int) (Math.max(0.0, length / visibleSamples) * right) + left;
                    // A track with nothing in view still gets its box and name across the full
                    // width.
                    if (length == 0L) {
                        left = 0;
                    } else {
                        // Tracks that start past the right edge or end before the left edge draw
                        // nothing, name included.
                        if (left >= right || visibleRight <= 0) {
                            continue;
                        }
                        right = visibleRight;
                    }

                    float top = trackTop;
                    float firstCenter = top + quarterTrack;
                    float secondCenter = 3.0f * quarterTrack + top;
                    float halfTrack = quarterTrack * 2.0f;
                    float monoCenter = top + halfTrack;

                    // Highlighting applies only with more than one track. The alpha set here stays
                    // on waveformPaint for every later draw until it is set again.
                    if (entries.size() > 1) {
                        int alpha = 255;
                        if (entry.index == currentIdx) {
                            waveformPaint.setAlpha(255);
                            float halfStroke = selectionPaint.getStrokeWidth() / 2.0f;
                            // The outline is inset so the stroke stays inside the row: by half the
                            // stroke on top, right and bottom and by the full stroke on the left.
                            canvas.drawRect(selectionPaint.getStrokeWidth() + left, top + halfStroke,
                                    right - halfStroke, trackBottom - halfStroke, selectionPaint);
                        } else {
                            // Unselected tracks are dimmed to alpha 32 only when the wrapper is
                            // flagged stereo or all tracks are shown; otherwise they draw at full
                            // alpha.
                            if (wrapper.stereo || src.showAllTracks) {
                                alpha = 32;
                            }
                            waveformPaint.setAlpha(alpha);
                            canvas.drawRect(left, top, right, trackBottom, fillPaint);
                        }
                    }

                    float leftX = left;
                    // x where the name starts and where the short level stubs end, capped at the
                    // track's right edge.
                    float labelLeft = getResources().getDimension(2131165989) + leftX;
                    float rightX = right;
                    labelLeft = Math.min(labelLeft, rightX);
                    // The loaders already produced screen coordinates, so the arrays are drawn as
                    // they are, with no transform.
                    if (length > 0L) {
                        float[] peaks = wrapper.peaks;
                        if (peaks != null) {
                            canvas.drawLines(peaks, waveformPaint);
                            if (showPoints) {
                                canvas.drawPoints(peaks, pointPaint);
                            }
                        }
                        // Multichannel tracks add the second-channel lines and two centre lines at
                        // a quarter and three quarters of the row. Mono gets one centre line at
                        // half.
                        if (audio.getChannels() > 1) {
                            float[] rmsLevels = wrapper.rmsLevels;
                            if (rmsLevels != null) {
                                canvas.drawLines(rmsLevels, waveformPaint);
                                if (showPoints) {
                                    canvas.drawPoints(rmsLevels, pointPaint);
                                }
                            }
                            canvas.drawLine(leftX, firstCenter, rightX, firstCenter, channelPaint);
                            canvas.drawLine(leftX, secondCenter, rightX, secondCenter, channelPaint);
                        } else {
                            canvas.drawLine(leftX, monoCenter, rightX, monoCenter, channelPaint);
                        }
                        // level marks from -12 to 0, full-width lines every 6 steps
                        for (int db = -12; db <= 0; db++) {
                            // 10^(dB/20) converts decibels to amplitude, scaled by the channel's
                            // half-height. For -6 dB with a 50 px quarter row this gives about 25
                            // px above and below the centre.
                            float level = (float) FastMath.exp10(db * 0.05f) * (audio.getChannels() > 1 ? quarterTrack : halfTrack);
                            // Only -12, -6 and 0 dB get full-width ADD lines. Every step gets a
                            // short stub up to labelLeft.
                            if (db % 6 == 0) {
                                if (audio.getChannels() > 1) {
                                    float y1 = firstCenter + level;
                                    canvas.drawLine(leftX, y1, rightX, y1, tickPaint);
                                    float y2 = firstCenter - level;
                                    canvas.drawLine(leftX, y2, rightX, y2, tickPaint);
                                    float y3 = secondCenter + level;
                                    canvas.drawLine(leftX, y3, rightX, y3, tickPaint);
                                    float y4 = secondCenter - level;
                                    canvas.drawLine(leftX, y4, rightX, y4, tickPaint);
                                    canvas.drawLine(leftX, y1, labelLeft, y1, gridPaint);
                                    canvas.drawLine(leftX, y2, labelLeft, y2, gridPaint);
                                    canvas.drawLine(leftX, y3, labelLeft, y3, gridPaint);
                                    canvas.drawLine(leftX, y4, labelLeft, y4, gridPaint);
                                } else {
                                    float y1 = monoCenter + level;
                                    canvas.drawLine(leftX, y1, rightX, y1, tickPaint);
                                    float y2 = monoCenter - level;
                                    canvas.drawLine(leftX, y2, rightX, y2, tickPaint);
                                    canvas.drawLine(leftX, y1, labelLeft, y1, gridPaint);
                                    canvas.drawLine(leftX, y2, labelLeft, y2, gridPaint);
                                }
                            } else if (audio.getChannels() > 1) {
                                float y1 = firstCenter + level;
                                canvas.drawLine(leftX, y1, labelLeft, y1, gridPaint);
                                float y2 = firstCenter - level;
                                canvas.drawLine(leftX, y2, labelLeft, y2, gridPaint);
                                float y3 = secondCenter + level;
                                canvas.drawLine(leftX, y3, labelLeft, y3, gridPaint);
                                float y4 = secondCenter - level;
                                canvas.drawLine(leftX, y4, labelLeft, y4, gridPaint);
                            } else {
                                float y1 = monoCenter + level;
                                canvas.drawLine(leftX, y1, labelLeft, y1, gridPaint);
                                float y2 = monoCenter - level;
                                canvas.drawLine(leftX, y2, labelLeft, y2, gridPaint);
                            }
                        }
                    }

                    // The baseline sits textSize below the row top, so the name stays inside the
                    // row.
                    canvas.drawText(wrapper.name, labelLeft, trackTop + textSize, textPaint);
                }
            }
        }

        // time ruler
        double matrixScale = duration / src.getFirstSampleRate();
        // Timeline length in seconds times the viewport fractions gives the visible span and the
        // start time in seconds.
        double spanSeconds = vp.span * matrixScale;
        double offsetSeconds = vp.offset * matrixScale;
        double majorStep;
        // Major spacing is a power of ten. For span 0.35 s, log10(1/0.35) = 0.46 truncates to 0,
        // giving 0.1 s. For 0.05 s it truncates to 1, giving 0.01 s. For 37 s, log10 = 1.57
        // truncates to 1, giving 10 s.
        if (spanSeconds < 1.0) {
            majorStep = FastMath.exp10(-(long) FastMath.log10(1.0 / spanSeconds) - 1L);
        } else {
            majorStep = (long) FastMath.exp10((long) FastMath.log10(spanSeconds));
        }

        double minorStep = 0.25 * majorStep;
        // Two extra major ticks cover the partial intervals at both edges. majorStart rounds the
        // view start down to a whole major step.
        long majorSteps = (long) (spanSeconds / majorStep) + 2L;
        double majorStart = majorStep * (long) (offsetSeconds / majorStep);

        for (int m = 0; m < majorSteps; m++) {
            double time = m * majorStep + majorStart;
            // Seconds back to a timeline fraction, then relative to the view: (fraction -
            // offset)/span*width.
            double x = (time / matrixScale - vp.offset) / vp.span * viewWidth;
            float majorX = (float) x;
            float rulerBottom = rulerY;

            canvas.drawLine(majorX, 0.0f, majorX, rulerBottom, gridPaint);
            canvas.drawLine(majorX, 0.0f, majorX, viewHeight, tickPaint);
            canvas.drawText(" ".concat(FileUtils.formatTime(time)), majorX, rulerBottom, textPaint);

            // Three minor ticks at quarter steps. Each label is drawn only if it is at least
            // timeLabelWidth past the previous tick, and the spacing is uniform, so either all or
            // none of the minor labels appear.
            for (int minorStepCount = 1; minorStepCount < 4; minorStepCount++) {
                time += minorStep;
                double xMinor = viewWidth * ((time / matrixScale - vp.offset) / vp.span);
                if (xMinor - x > timeLabelWidth) {
                    canvas.drawText(" ".concat(FileUtils.formatTime(time)), (float) xMinor, timeLabelY, labelPaint);
                }
                canvas.drawLine((float) xMinor, 0.0f, (float) xMinor, timeLabelY, gridPaint);
                x = xMinor;
            }
        }

        // Converts a timeline fraction to pixels. With width 1000 and span 0.1 this is 10000, so a
        // position 0.07 past the offset lands at 700 px.
        double pixelsPerSample = viewWidth / vp.span;
        if (vp.active) {
            double loopStartX = (vp.start - vp.offset) * pixelsPerSample;
            // The loop rectangle is at least 2 px wide, so a zero-length loop stays visible.
            double loopEndX = Math.max(2.0, (vp.end - vp.offset) * pixelsPerSample - loopStartX) + loopStartX;
            canvas.drawRect((float) loopStartX, 0.0f, (float) loopEndX, viewHeight, handlePaint);

            int topHandleY = viewHeight / 4;
            int bottomHandleY = viewHeight - topHandleY;
            // The paths are offset into place, drawn, and offset back so they return to the origin
            // for the next frame.
            topHandlePath.offset((float) loopEndX, topHandleY);
            bottomHandlePath.offset((float) loopStartX, bottomHandleY);
            canvas.drawPath(topHandlePath, handlePaint);
            canvas.drawPath(bottomHandlePath, handlePaint);
            topHandlePath.offset((float) (-loopEndX), (float) (-topHandleY));
            bottomHandlePath.offset((float) (-loopStartX), (float) (-bottomHandleY));
        }

        double cursorX = (vp.cursor - vp.offset) * pixelsPerSample;
        float paddedTop = topPadding;
        // Cursor marker sized from topPadding: a quarter of it wide and half of it tall, starting
        // at the cursor x.
        handleDrawable.setBounds((int) cursorX, 0, (int) (0.25f * paddedTop + cursorX), (int) (paddedTop * 0.5f));
        handleDrawable.draw(canvas);

        // The player's frame position as a timeline fraction. When a position is set (not -1) or
        // the viewport follows the playhead, the line marks the playhead instead of the cursor.
        double positionX = (double) AudioPlayer.position / (float) timeline.getTotalFrames();
        if (AudioPlayer.position != -1.0 || vp.followPlayhead) {
            cursorX = (positionX - vp.offset) * pixelsPerSample;
        }
        // During playback with auto-scroll on, a playhead off screen makes the view jump to it.
        // Past mid-screen the view scrolls to keep it at the middle. With width 1000, span 0.1,
        // offset 0.3 and position 0.37, cursorX is 700, so the new start is 0.37 - 500/10000 =
        // 0.32.
        if (AudioPlayer.playing && autoScroll) {
            if (cursorX < 0.0) {
                vp.scrollTo(positionX);
                scheduleRefresh();
            } else if (cursorX > viewWidth) {
                vp.scrollTo(positionX);
                scheduleRefresh();
            } else {
                double halfWidth = viewWidth / 2.0;
                if (cursorX >= halfWidth) {
                    double absoluteStart = Math.max(0.0, positionX - halfWidth / pixelsPerSample);
                    double previousOffset = vp.offset;
                    vp.scrollTo(absoluteStart);
                    // If scrolling moved the view the playhead is now at mid-screen, so the line
                    // goes there. If scrolling was clamped, it is drawn at the playhead's actual
                    // x.
                    if (vp.offset != previousOffset) {
                        canvas.drawLine((float) halfWidth, 0.0f, (float) halfWidth, viewHeight, borderPaint);
                    } else if (cursorX < viewWidth) {
                        canvas.drawLine((float) cursorX, 0.0f, (float) cursorX, viewHeight, borderPaint);
                    }
                    scheduleRefresh();
                } else if (cursorX >= 0.0) {
                    canvas.drawLine((float) cursorX, 0.0f, (float) cursorX, viewHeight, borderPaint);
                }
            }
        } else if (cursorX >= 0.0 && cursorX < viewWidth) {
            canvas.drawLine((float) cursorX, 0.0f, (float) cursorX, viewHeight, borderPaint);
        }

        // vertical scroll handle
        int fullHeight = src.getTrackCount() * trackPx;
        int totalHeight = viewHeight - topPadding;
        float scrollHandleHeight = totalHeight;
        // Half-height of the handle, proportional to how much of the content fits. With 900 px
        // available and 1200 px of rows, 900/1200*900/2 gives 337, so the handle is 674 px tall.
        // It never exceeds the available height.
        int handleHeight = (int) Math.min(scrollHandleHeight, scrollHandleHeight / fullHeight * scrollHandleHeight / 2.0f);
        scrollHandleMax = handleHeight;
        // Handle centre moves from topPadding + h at fraction 0 to viewHeight - h at fraction 1.
        // The drag code in onTouchEvent inverts this formula.
        int scrollY = (int) (scrollFraction * (totalHeight - handleHeight * 2) + (topPadding + handleHeight));
        int right = viewWidth;
        scrollRect.set(right - handleInset, scrollY - handleHeight, right, scrollY + handleHeight);
        float radius = handleRadius;
        canvas.drawRoundRect(scrollRect, radius, radius, dimPaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = width;
        viewHeight = height;

        leftEdge = width * 0.05;
        rightEdge = width - leftEdge;

        horizontalMargin = width * 0.05f;
        tapSlop = width * 0.05f;
        timeLabelWidth = labelPaint.measureText("000:00:000");

        scheduleRefresh();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (gestureHelper.onTouchEvent(event)) {
            return true;
        }

        int action = event.getAction();
        RectF scrollHandleRect = scrollRect;
        AudioDecoder source = sampleSource;

        // 0 is ACTION_DOWN. Where the gesture began is decided only here, and any touch outside
        // the scroll handle also selects the track row under the finger.
        if (action == 0) {
            inRuler = event.getY() < topPadding;
            inScrollHandle = scrollHandleRect.contains((int) event.getX(), (int) event.getY());

            if (!inScrollHandle) {
                int maxScroll = Math.max(0, source.getTrackCount() * trackPx - viewHeight + topPadding);
                int scrollOffset = (int) (scrollFraction * maxScroll);
                // Row under the finger: y below the ruler plus the scroll offset, divided by the
                // row height from the last draw.
                float trackIndexF = (event.getY() - topPadding + scrollOffset) / trackPx;
                if (trackIndexF >= 0.0f && trackIndexF < source.getTrackCount()) {
                    dragTrackIndex = (int) trackIndexF;
                    setActiveTrack(dragTrackIndex);
                }
            }
        }

        SelectionRange vp = viewport;
        // Labelled so the pinch-zoom limit can abandon the event and still reach the refresh at
        // the end.
        touchHandling:
        if (!suppressTouch) {
            if (inScrollHandle) {
                int actionMasked = event.getActionMasked();
                if (actionMasked == 0) {
                    // The grab offset is clamped to the handle's half-height.
                    scrollGrabOffset = Math.min(Math.max(scrollHandleRect.centerY() - event.getY(), -scrollHandleMax), scrollHandleMax);
                } else if (actionMasked == 2) {
                    float adjustedY = event.getY() + scrollGrabOffset;
                    int adjustedMaxY = scrollHandleMax;
                    // Inverse of onDraw's handle placement: (y - h - topPadding)/(viewHeight -
                    // topPadding - 2h), clamped to [0, 1]. Adding the grab offset makes the first
                    // move map back to the handle's current centre.
                    scrollFraction = Math.min(Math.max((adjustedY - adjustedMaxY - topPadding) / (viewHeight - topPadding - adjustedMaxY * 2), 0.0f), 1.0f);
                }
            } else if (inRuler) {
                int actionMasked = event.getActionMasked();
                if (actionMasked == 0 || actionMasked == 2) {
                    // Down and move set the cursor from the finger's x as a timeline fraction. The
                    // position label is refreshed for every action type.
                    vp.setCursor(source.samplesToSeconds((double) event.getX() / viewWidth * vp.span + vp.offset));
                }
                EditorActivity.updatePositionLabel((EditorActivity) activityHolder.target);
            } else if (touchMode == 0) {
                // Drawing samples needs showPoints. Otherwise mode 0 ignores the touch apart from
                // the track selection made on down.
                if (showPoints) {
                    TrackWrapper track = source.getSelectedTrack();
                    Timeline timeline = source.timeline;
                    int pointerAction = event.getAction();
                    // A fresh channel is opened for each stroke, and any channel left from before
                    // is closed first. Up (1) and cancel (3) close it.
                    if (pointerAction == 0) {
                        try {
                            if (writeChannel != null) {
                                writeChannel.close();
                            }
                            writeChannel = new RandomAccessFile(track.audio.inputFile, "rw").getChannel();
                        } catch (Exception e) {
                            ErrorLogger.report(e, "eohoieuhvoejb");
                        }
                    } else if (pointerAction == 1 || pointerAction == 3) {
                        try {
                            writeChannel.close();
                        } catch (Exception e) {
                            ErrorLogger.report(e, "faiuh4n32");
                        }
                    }
                    if (pointerAction == 0 || pointerAction == 2) {
                        // Only the historical points batched into the event are written, not its
                        // current coordinates.
                        for (int histIdx = 0; histIdx < event.getHistorySize(); histIdx++) {
                            double xRatio = event.getHistoricalX(histIdx) / viewWidth;
                            long visibleSamples = (long) (vp.span * timeline.getTotalFrames() + 0.5);
                            // Frame inside the selected track under the finger: view offset in
                            // frames minus the track's offset plus the x share of the window, each
                            // rounded by adding 0.5. The first point outside the track stops the
                            // loop for this event.
                            long samplePos = (long) (vp.offset * timeline.getTotalFrames() + 0.5) - source.getSelectedTrack().offset + (long) (xRatio * visibleSamples + 0.5);
                            if (samplePos < 0L) {
                                break;
                            }
                            AudioObject audio = track.audio;
                            if (samplePos >= audio.frameCount) {
                                break;
                            }
                            long sampleIndex = samplePos * audio.getChannels();
                            int maxScroll = Math.max(0, source.getTrackCount() * trackPx - viewHeight + topPadding);
                            int scrollY = (int) (scrollFraction * maxScroll);
                            float trackF = (event.getHistoricalY(histIdx) - topPadding + scrollY) / trackPx;
                            // Finger y is clamped into the selected index's row band, and only the
                            // fractional part is kept, from 0 at the top to just under 1 at the
                            // bottom.
                            float clampedTrack = Math.min(Math.max(trackF, source.getSelectedIndex()), source.getSelectedIndex() + 0.999999f);
                            float trackFract = clampedTrack - (int) clampedTrack;

                            // Stereo: the top half writes the first channel as 1 - 4f, so f 0
                            // gives 1, 0.25 gives 0 and 0.5 gives -1. The bottom half writes the
                            // second channel at sampleIndex+1.
                            if (track.audio.getChannels() > 1) {
                                if (trackFract < 0.5f) {
                                    writeSample(track, sampleIndex, trackFract * -4.0f + 1.0f);
                                } else {
                                    writeSample(track, sampleIndex + 1L, MathUtil.subtractMultiplyAdd(trackFract, 0.5f, -4.0f, 1.0f));
                                }
                            } else {
                                // Mono writes 1 - 2f: top 1, middle 0, bottom -1. This matches the
                                // negated y used when the lines are built.
                                writeSample(track, sampleIndex, -(trackFract * 2.0f - 1.0f));
                            }
                        }
                    }
                }
            } else if (touchMode == 2) {
                // Mode 2: one finger pans the viewport horizontally and two fingers pinch its
                // span.
                int pointerCount = event.getPointerCount();
                int actionIndex = event.getActionIndex();
                int actionMasked = event.getAction() & 255;
                if (actionMasked == 0) {
                    dragOffset0 = vp.offset;
                    dragStartPosition = event.getX();
                } else if (actionMasked == 1) {
                    zoomMultiTouch = false;
                } else if (actionMasked == 2) {
                    if (pointerCount >= 2) {
                        zoomMultiTouch = true;
                        firstPinchX = event.getX(0);
                        firstPinchY = event.getY(0);
                        secondPinchX = event.getX(1);
                        double secondPinchY = event.getY(1);
                        double pinchX = secondPinchX - firstPinchX;
                        double pinchY = secondPinchY - firstPinchY;
                        double spread = Math.sqrt(pinchY * pinchY + pinchX * pinchX);
                        // Spreading the fingers shrinks the span, which zooms in. With start span
                        // 0.2 and distance going from 200 to 400 the span becomes 0.1. The result
                        // is clamped to [0, 1].
                        double rawSpan = Math.min(1.0, Math.max(0.0, pinchStartDistance / spread * zoomDownX));
                        // never zoom in past a single sample
                        if (source.samplesToSeconds(rawSpan) < 1.0 / source.timeline.getTotalFrames()) {
                            break touchHandling;
                        }
                        double newSpan = vp.span = source.samplesToSeconds(rawSpan);
                        prevSpan = lastSpan;
                        lastSpan = newSpan;
                        double touchXRatio = event.getX() / viewWidth;
                        // Shifts the offset by the span change times the x fraction of the first
                        // pointer, so that point stays put. Going from 0.2 to 0.1 at mid-screen
                        // adds 0.05.
                        double offsetDelta = -((lastSpan - prevSpan) * touchXRatio);
                        vp.offset = source.samplesToSeconds(Math.min(Math.max(vp.offset + offsetDelta, 0.0), 1.0 - vp.span));
                    }

                    if (!zoomMultiTouch) {
                        double span = vp.span;
                        // Drag distance as a share of the visible span, subtracted so a drag to
                        // the right reveals earlier audio. 200 px of 1000 at span 0.1 moves the
                        // view 0.02 earlier.
                        double dragOffset = (event.getX() - dragStartPosition) / (float) viewWidth * span;
                        vp.offset = source.samplesToSeconds(Math.min(1.0 - span, Math.max(0.0, dragOffset0 - dragOffset)));
                    }
                } else if (actionMasked == 5 && actionIndex == 1) {
                    firstPinchX = event.getX(0);
                    firstPinchY = event.getY(0);
                    secondPinchX = event.getX(1);
                    double secondPinchY = event.getY(1);
                    double pinchX = secondPinchX - firstPinchX;
                    double pinchY = secondPinchY - firstPinchY;
                    pinchStartDistance = Math.sqrt(pinchY * pinchY + pinchX * pinchX);
                    zoomDownX = vp.span;
                    lastSpan = vp.span;
                }
            } else if (touchMode == 3) {
                int pointerCount = event.getPointerCount();
                int actionIndex = event.getActionIndex();
                int actionMasked = event.getAction() & 255;
                if (actionMasked == 0) {
                    dragOffset0 = vp.offset;
                    dragStartPosition = event.getX();
                } else if (actionMasked == 1) {
                    zoomMultiTouch = false;
                } else if (actionMasked == 2) {
                    if (pointerCount >= 2) {
                        zoomMultiTouch = true;
                        firstPinchX = event.getX(0);
                        firstPinchY = event.getY(0);
                        secondPinchX = event.getX(1);
                        double secondPinchY = event.getY(1);
                        double deltaXPinch = secondPinchX - firstPinchX;
                        double deltaYPinch = secondPinchY - firstPinchY;
                        double zoomFactor = Math.sqrt(deltaYPinch * deltaYPinch + deltaXPinch * deltaXPinch) / heightPinchDistance;
                        // Zoom follows the spread ratio, kept within 0.5..4. Doubling the distance
                        // from zoom 1 gives 2.
                        vp.zoom = Math.min(4.0, Math.max(0.5, pinchStartZoom * zoomFactor));
                    }
                    if (!zoomMultiTouch) {
                        double span = vp.span;
                        double dragOffset = (event.getX() - dragStartPosition) / (float) viewWidth * span;
                        vp.offset = source.samplesToSeconds(Math.min(1.0 - span, Math.max(0.0, dragOffset0 - dragOffset)));
                    }
                } else if (actionMasked == 5 && actionIndex == 1) {
                    firstPinchX = event.getX(0);
                    firstPinchY = event.getY(0);
                    secondPinchX = event.getX(1);
                    double secondPinchY = event.getY(1);
                    double pinchX = secondPinchX - firstPinchX;
                    double pinchY = secondPinchY - firstPinchY;
                    heightPinchDistance = Math.sqrt(pinchY * pinchY + pinchX * pinchX);
                    pinchStartZoom = vp.zoom;
                }
            } else if (touchMode == 1) {
                // Timeline fraction under the finger, used as the candidate edge position.
                double tapX = event.getX() / viewWidth * vp.span + vp.offset;
                int actionMasked = event.getAction() & 255;
                if (actionMasked == 0) {
                    movedFlag = false;
                    touchDownX = event.getX();
                    // With an active loop the drag grabs the nearer edge of it. Otherwise the loop
                    // is cleared and the tap becomes the anchor of a new range.
                    boolean loopEnabled = loopWasEnabled = vp.active;
                    selectingStart = false;
                    selectingEnd = false;
                    if (loopEnabled) {
                        double start = vp.start;
                        selectionBegin = start;
                        selectionEnd = vp.end;
                        // grab whichever edge of the existing loop is closer
                        if (tapX < (selectionEnd - start) * 0.5 + start) {
                            selectingStart = true;
                        } else {
                            selectingEnd = true;
                        }
                    } else {
                        vp.clear();
                        selectionBegin = tapX;
                    }
                } else if (actionMasked == 1) {
                    // Lifting the finger ends edge scrolling, and with it the autoScrollEdge
                    // repost cycle, and releases both edges.
                    edgeScrolling = false;
                    selectingStart = false;
                    selectingEnd = false;
                    selectingRange = false;
                } else if (actionMasked == 2) {
                    if (Math.abs(touchDownX - event.getX()) > tapSlop) {
                        movedFlag = true;
                    }
                    double touchX = event.getX();
                    lastTouchX = touchX;
                    // Entering a margin starts autoScrollEdge once; it then reschedules itself.
                    // Returning to the middle clears the flag so the cycle stops.
                    if (!(touchX > rightEdge) && !(touchX < leftEdge)) {
                        if (edgeScrolling) {
                            edgeScrolling = false;
                        }
                    } else if (!edgeScrolling) {
                        edgeScrolling = true;
                        autoScrollEdge();
                    }
                    float touchXRatio = event.getX() / viewWidth;
                    if (selectingStart) {
                        // Within the leftmost 1/32 of the width the start snaps to the visible
                        // left edge, so ranges can reach the view's edge.
                        if (touchXRatio < 0.03125f) {
                            selectionBegin = vp.offset;
                        } else {
                            selectionBegin = tapX;
                        }
                        // When the start crosses the end, the roles swap: both edges meet and the
                        // finger continues as the end edge.
                        if (selectionBegin >= selectionEnd) {
                            selectingStart = false;
                            selectingEnd = true;
                            selectionBegin = selectionEnd;
                        }
                    } else if (selectingEnd) {
                        // Within the rightmost 1/32 of the width the end snaps to the visible
                        // right edge, offset + span.
                        if (touchXRatio > 0.96875f) {
                            selectionEnd = vp.offset + vp.span;
                        } else {
                            selectionEnd = tapX;
                        }
                        if (selectionEnd <= selectionBegin) {
                            selectingStart = true;
                            selectingEnd = false;
                            selectionEnd = selectionBegin;
                        }
                    } else {
                        // Dragging left of a new anchor turns the anchor into the end and the
                        // finger into the start, so begin never exceeds end.
                        if (tapX < selectionBegin) {
                            selectionEnd = selectionBegin;
                            selectingStart = true;
                            if (touchXRatio < 0.03125f) {
                                selectionBegin = vp.offset;
                            } else {
                                selectionBegin = tapX;
                            }
                        } else if (touchXRatio > 0.96875f) {
                            selectionEnd = vp.offset + vp.span;
                        } else {
                            selectingRange = true;
                            selectionEnd = tapX;
                        }
                    }
                    // The range is written only after real movement or when a loop already exists,
                    // so a tap without a loop leaves the viewport clear.
                    if (movedFlag || vp.active) {
                        vp.setRange(source.samplesToSeconds(selectionBegin), source.samplesToSeconds(selectionEnd));
                    }
                }

                EditorActivity.updatePositionLabel((EditorActivity) activityHolder.target);
            } else if (touchMode == 4) {
                // Mode 4: drag the selected track along the timeline or reorder rows vertically.
                int actionMasked = event.getActionMasked();
                if (actionMasked == 0) {
                    touchDownX4 = event.getX();
                    touchDownY4 = event.getY();
                    dragMode = 0;
                    dragOffset0 = source.getSelectedTrack().offset;
                    dragStartPosition = event.getX();
                } else if (actionMasked == 1) {
                    dragMode = 0;
                } else if (actionMasked == 2) {
                    if (dragMode == 0) {
                        // The vertical test runs second, so when both axes pass 20 px on the same
                        // move, reordering wins.
                        if (Math.abs(touchDownX4 - event.getX()) > 20.0f) {
                            dragMode = 2;
                        }
                        if (Math.abs(touchDownY4 - event.getY()) > 20.0f) {
                            dragMode = 1;
                        }
                    }
                    if (dragMode == 2) {
                        // Finger travel as a share of the width times the visible frames. For a
                        // 480000-frame timeline at span 0.25 (120000 visible), 100 px of 1000 adds
                        // 12000 frames to the start offset.
                        long visibleSamples = (long) (source.timeline.getTotalFrames() * vp.span);
                        float offsetDelta = (event.getX() - touchDownX4) / viewWidth;
                        long newPosition = (long) (dragOffset0 + visibleSamples * offsetDelta);
                        TrackWrapper track = source.getSelectedTrack();
                        if (snapEnabled) {
                            // The snap window is 4% of the visible frames. Each other track's
                            // start and end is tried, and the closest one within the window wins.
                            // With a 4800-frame window, a position of 47000 snaps to a track
                            // ending at 50000.
                            long threshold = (long) (source.timeline.getTotalFrames() * vp.span * 0.04f);
                            int trackCount = source.getTrackCount();

                            long bestCandidate = newPosition;
                            long bestDist = threshold;
                            // snap to the nearest start or end of the other tracks
                            for (int trackIdx = 0; trackIdx < trackCount; trackIdx++) {
                                if (trackIdx != source.getSelectedIndex()) {
                                    long otherStart = source.getTrack(trackIdx).offset;
                                    long otherEnd = otherStart + source.getTrack(trackIdx).audio.frameCount;
                                    long distToStart = Math.abs(otherStart - newPosition);
                                    if (distToStart < bestDist) {
                                        bestCandidate = otherStart;
                                        bestDist = distToStart;
                                    }
                                    long distToEnd = Math.abs(otherEnd - newPosition);
                                    if (distToEnd < bestDist) {
                                        bestCandidate = otherEnd;
                                        bestDist = distToEnd;
                                    }
                                }
                            }

                            if (Math.abs(bestCandidate - newPosition) < threshold) {
                                newPosition = bestCandidate;
                            }
                        }

                        track.setOffset(newPosition);
                    } else if (dragMode == 1) {
                        // Moves the held entry to the row under the finger. dragTrackIndex follows
                        // the entry, so continued dragging keeps moving the same track.
                        int maxScroll = Math.max(0, source.getTrackCount() * trackPx - viewHeight + topPadding);
                        int scrollOffset = (int) (scrollFraction * maxScroll);
                        float trackIndexF2 = (event.getY() - topPadding + scrollOffset) / trackPx;
                        if (trackIndexF2 >= 0.0f && trackIndexF2 < source.getTrackCount()) {
                            int fromIndex = dragTrackIndex;
                            int toIndex = (int) trackIndexF2;
                            Vector entries = source.entries;
                            if (toIndex != fromIndex && toIndex >= 0 && toIndex < entries.size() && fromIndex >= 0 && fromIndex < entries.size()) {
                                entries.insertElementAt((TrackEntry) entries.remove(fromIndex), toIndex);
                                dragTrackIndex = toIndex;
                            }
                        }
                    }
                }
            }
        }

        int actionMasked = event.getAction() & 255;
        if (actionMasked == 0) {
            event.getX();
        } else if (actionMasked == 1) {
            // Set on every finger-up that reaches this point, whatever the mode.
            tapped = true;
        } else if (actionMasked == 2) {
            event.getX();
        }

        // Every event reaching this point asks for a redraw and is consumed, including those
        // abandoned by the pinch limit.
        scheduleRefresh();
        return true;
    }

    public void setAutoscroll(boolean enabled) {
        autoScroll = enabled;
    }

    public void setClipSnapping(boolean enabled) {
        snapEnabled = enabled;
    }

    /**
     * Takes effect on the next event's mode check. Ruler and scroll-handle touches are handled
     * before the mode is read.
     */
    public void setMode(int mode) {
        touchMode = mode;
    }
}
