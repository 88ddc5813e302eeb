/*
 * Applies a chorus to blocks of float samples by feeding them through a delay line whose delay is
 * swept by a sine oscillator. setAudioObject must come before prepare, which sizes both helpers
 * from the audio's sample count, and prepare must come before process. canHandle records which
 * stereo channels take part. In process each mono sample, or each stereo frame, advances the
 * oscillator one step, sets the delay, and mixes the gained delayed signal back into the dry
 * samples.
 */
package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class ChorusEffect implements AudioEffect {
  public AudioObject audio;

  public final EditorActivity editor;

  public float rate = 1F;
  public float depth = 64F;
  public float baseDelay = 128F;
  public float gain = 1F;
  public float mix = 0.5F;

  public boolean rightEnabled;
  public boolean leftEnabled;

  public SineOscillator lfo;
  public DelayLine filter;

  public ChorusEffect(EditorActivity editor) {
    this.editor = editor;
  }

  @Override
  public final boolean isWholeFile() {
    // With isInPlace also false and applyInPlace empty, the work is done by prepare and process.
    return false;
  }

  @Override
  public final boolean isInPlace() {
    return false;
  }

  @Override
  public final void applyInPlace(FileChannel fc, SelectionRange tt, LoadCallback mgr) {
  }

  @Override
  public final boolean canHandle(boolean left,
                         boolean right) {
    this.leftEnabled = left;
    this.rightEnabled = right;
    return true;
  }

  @Override
  public final void finish() {

  }

  @Override
  public final boolean needsChannelChoice() {
    return false;
  }

  @Override
  public final void prepare(FloatFileReader tt) {
    lfo = new SineOscillator(audio.getSampleCount());
    filter = new DelayLine(audio.getSampleCount());
    // Coupled-form oscillator: with c = 2·sin(π·rate/sampleRate), the update sine -= c·cosine
    // followed by cosine += c·sine rotates at about rate cycles per second; rate 1 gives c =
    // 2·sin(π/sampleRate).
    this.lfo.coefficient = (float) (Math.sin(rate * Math.PI / this.lfo.sampleRate)) * 2F;
    // Half the depth, so that (sine + 1)·amplitude runs from 0 to depth while sine stays in [-1,
    // 1].
    this.lfo.amplitude = this.depth / 2F;
  }

  @Override
  public final void setAudioObject(AudioObject bb) {
    this.audio = bb;
  }

  @Override
  public final float[] process(float[] samples) {
    boolean stereo = (audio.getChannels() == 2);
    int factor = stereo ? 2 : 1;
    // Stops early enough that samples[i + 1] stays in bounds: for a stereo block of 8192 floats
    // the bound is 8191, so the last i is 8190 and it reads index 8191; a mono block uses its
    // whole length.
    int sampleCount = samples.length - factor + 1;
    // With the defaults, 128 + 64 = 192, and adding (sine + 1)·32 sweeps the delay between 192 and
    // 256.
    float delayOffset = this.baseDelay + this.depth;
    for (int i = 0; i < sampleCount; i+=factor) {
      if (stereo) {
        // Enabled channels are summed into one input; a disabled channel adds 0 and its sample is
        // left unchanged below.
        float input = (leftEnabled ? samples[i] : 0F) +
            (rightEnabled ? samples[i + 1] : 0F);
        // advance the oscillator by one sample
        float sine = this.lfo.sine - this.lfo.coefficient * this.lfo.cosine;
        this.lfo.sine = sine;
        this.lfo.cosine = this.lfo.coefficient * sine + this.lfo.cosine;
        this.filter.delay = (sine + 1F) * this.lfo.amplitude + delayOffset;
        final float actualOut = this.filter.process(input) * this.gain;
        if (this.leftEnabled)
          samples[i] = (samples[i] + actualOut) * this.mix;
        if (this.rightEnabled)
          samples[i + 1] = (samples[i + 1] + actualOut) * this.mix;
      } else {
        final float input = samples[i];
        // advance the oscillator by one sample
        float sine = this.lfo.sine - this.lfo.coefficient * this.lfo.cosine;
        this.lfo.sine = sine;
        this.lfo.cosine = this.lfo.coefficient * sine + this.lfo.cosine;
        this.filter.delay = (sine + 1F) * this.lfo.amplitude + delayOffset;
        final float actualOut = this.filter.process(input) * this.gain;
        samples[i] = (samples[i] + actualOut) * this.mix;
      }
    }
    return samples;
  }

  @Override
  public final String getTitle() {
    return DefaultApplication.getLocalizedString(2131951696);
  }

  @Override
  public final void addControls(ControlPanel lv) {
    final SliderControl cuiFs1 = new SliderControl(editor,
        editor.getString(2131952038), 0,
        20, 1, 0.01, "", "chorus_rate");
    final SliderControl cuiFs2 = new SliderControl(editor,
        editor.getString(2131951748), 0,
        100, 50, 1, "%", "chorus_depth");
    final SliderControl cuiFs3 = new SliderControl(editor,
        editor.getString(2131951744), 0,
        25, 15, 0.01, "", "chorus_delay");
    final SliderControl cp = new SliderControl(editor,
        editor.getString(2131951908), 0,
        100, 100, 1, "%", "chorus_mix_2");
    // Each slider gets a listener built from a kind number and this effect; the sliders are added
    // to the panel in the order rate, depth, delay, mix.
    cuiFs1.setOnEventListener(new ValueChangeDispatcher(2, this));
    cuiFs2.setOnEventListener(new ControlList(4, this));
    cuiFs3.setOnEventListener(new ValueChangeDispatcher(3, this));
    cp.setOnEventListener(new TypedDelegate(4, this));
    lv.addControl(cuiFs1);
    lv.addControl(cuiFs2);
    lv.addControl(cuiFs3);
    lv.addControl(cp);
  }

  @Override
  public final int getBlockSize() {
    return 8192;
  }
}
