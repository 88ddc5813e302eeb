/*
 * Applies a per-channel equalizer chain. For each of left and right, setAudioObject builds an
 * input OnePoleFilter, four EqBand stages and an output OnePoleFilter, and process sends each
 * enabled sample through its own channel's chain in that order. Separate objects per channel keep
 * filter state from mixing between channels. addControls lays out gain toggles, frequency sliders
 * and slope sliders for six bands labelled LS, B1 to B4 and HS, and attaches a band listener to
 * each. setAudioObject must run before addControls, which reads the audio's half sample count, and
 * before process.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.BandListener;
import unnamed.BandValueListener;
import unnamed.ControlPanel;
import unnamed.EqBand;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.OnePoleFilter;
import unnamed.SectionHeader;
import unnamed.SelectionRange;
import unnamed.SliderControl;
import unnamed.ToggleControl;

public class ParametricEQ implements AudioEffect
{
	public final EditorActivity mContext;
	public AudioObject audio;

	/**
	 * These filters run first and last in each channel's chain. They are replaced whenever
	 * setAudioObject is called, which discards their state.
	 */
	public OnePoleFilter leftInputFilter, rightInputFilter;
	public OnePoleFilter leftOutputFilter, rightOutputFilter;
	/**
	 * These are the middle stages of each chain, applied in order 1 to 4 between the input and
	 * output filters.
	 */
	public EqBand leftBand1, rightBand1;
	public EqBand leftBand2, rightBand2;
	public EqBand leftBand3, rightBand3;
	public EqBand leftBand4, rightBand4;

	public boolean leftEnabled;
	public boolean rightEnabled;
	// As a hack for stereo offset
	public boolean isLeftChannel = true;

	public ParametricEQ(EditorActivity context)
	{
		mContext = context;
	}

	@Override
	public void finish()
	{
	}

	@Override
	public void applyInPlace(FileChannel fc, SelectionRange glueBounds, LoadCallback prog)
	{
	}

	@Override
	public String getTitle()
	{
		return DefaultApplication.getLocalizedString(R.string.parametric_eq);
	}

	@Override
	public void addControls(ControlPanel cp)
	{
		ToggleControl b1a, b2a, b3a, b4a, lsa, hsa;
		SliderControl b1b, b2b, b3b, b4b, lsb, hsb;
		SliderControl b1q, b2q, b3q, b4q, lsq, hsq;
		// Frequency sliders top out at 20000 Hz or at the audio's half sample count, whichever is
		// lower; for example, a half count of 11025 caps them at 11025.
		final int maxFreq = Math.min(20000, audio.getHalfSampleCount());
		final double defaultSlope = 50.0;

		SectionHeader amp = new SectionHeader(mContext, mContext.getString(R.string.amp));

		lsa = new ToggleControl(mContext, "LS", "parametricEQ_gain_ls");
		b1a = new ToggleControl(mContext, "B1", "parametricEQ_gain_b1");
		b2a = new ToggleControl(mContext, "B2", "parametricEQ_gain_b2");
		b3a = new ToggleControl(mContext, "B3", "parametricEQ_gain_b3");
		b4a = new ToggleControl(mContext, "B4", "parametricEQ_gain_b4");
		hsa = new ToggleControl(mContext, "HS", "parametricEQ_gain_hs");

		SectionHeader freq = new SectionHeader(mContext, mContext.getString(R.string.filter_frequency));

		lsb = new SliderControl(mContext, "LS", 20.0, maxFreq, 100.0, 1.0, "Hz", "parametricEQ_freq_ls");
		lsb.setCurve(3.0f);

		b1b = new SliderControl(mContext, "B1", 20.0, maxFreq, 200.0, 1.0, "Hz", "parametricEQ_freq_b1");
		b1b.setCurve(3.0f);

		b2b = new SliderControl(mContext, "B2", 20.0, maxFreq, 400.0, 1.0, "Hz", "parametricEQ_freq_b2");
		b2b.setCurve(3.0f);

		b3b = new SliderControl(mContext, "B3", 20.0, maxFreq, 1500.0, 1.0, "Hz", "parametricEQ_freq_b3");
		b3b.setCurve(3.0f);

		b4b = new SliderControl(mContext, "B4", 20.0, maxFreq, 3000.0, 1.0, "Hz", "parametricEQ_freq_b4");
		b4b.setCurve(3.0f);

		hsb = new SliderControl(mContext, "HS", 20.0, maxFreq, 10000.0, 1.0, "Hz", "parametricEQ_freq_hs");
		hsb.setCurve(3.0f);

		SectionHeader qv = new SectionHeader(mContext, mContext.getString(R.string.slope));

		// Slope sliders run from 0 to 100 percent in steps of 0.1, and each starts at
		// defaultSlope.
		lsq = new SliderControl(mContext, "LS", 0.0, 100.0, defaultSlope, 0.1, "%", "parametricEQ_slope_ls");
		b1q = new SliderControl(mContext, "B1", 0.0, 100.0, defaultSlope, 0.1, "%", "parametricEQ_slope_b1");
		b2q = new SliderControl(mContext, "B2", 0.0, 100.0, defaultSlope, 0.1, "%", "parametricEQ_slope_b2");
		b3q = new SliderControl(mContext, "B3", 0.0, 100.0, defaultSlope, 0.1, "%", "parametricEQ_slope_b3");
		b4q = new SliderControl(mContext, "B4", 0.0, 100.0, defaultSlope, 0.1, "%", "parametricEQ_slope_b4");
		hsq = new SliderControl(mContext, "HS", 0.0, 100.0, defaultSlope, 0.1, "%", "parametricEQ_slope_hs");

		// Each control is paired with a listener built from this effect and an index. The listener
		// type alternates between BandListener and BandValueListener from one control to the next,
		// and the indices run 4 to 8, then 0 to 4.
		lsb.setOnEventListener(new BandListener(this, 4));
		lsq.setOnEventListener(new BandValueListener(this, 5));
		lsa.setOnEventListener(new BandListener(this, 5));

		b1b.setOnEventListener(new BandValueListener(this, 6));
		b1q.setOnEventListener(new BandListener(this, 6));
		b1a.setOnEventListener(new BandValueListener(this, 7));

		b2b.setOnEventListener(new BandListener(this, 7));
		b2q.setOnEventListener(new BandValueListener(this, 8));
		b2a.setOnEventListener(new BandListener(this, 8));

		b3b.setOnEventListener(new BandValueListener(this, 0));
		b3q.setOnEventListener(new BandListener(this, 0));
		b3a.setOnEventListener(new BandValueListener(this, 1));

		b4b.setOnEventListener(new BandListener(this, 1));
		b4q.setOnEventListener(new BandValueListener(this, 2));
		b4a.setOnEventListener(new BandListener(this, 2));

		hsb.setOnEventListener(new BandValueListener(this, 3));
		hsq.setOnEventListener(new BandListener(this, 3));
		hsa.setOnEventListener(new BandValueListener(this, 4));

		// Controls are added grouped by kind, each group after its header, in band order LS, B1 to
		// B4, HS.
		cp.addControl(amp);
		cp.addControl(lsa);
		cp.addControl(b1a);
		cp.addControl(b2a);
		cp.addControl(b3a);
		cp.addControl(b4a);
		cp.addControl(hsa);

		cp.addControl(freq);
		cp.addControl(lsb);
		cp.addControl(b1b);
		cp.addControl(b2b);
		cp.addControl(b3b);
		cp.addControl(b4b);
		cp.addControl(hsb);

		cp.addControl(qv);
		cp.addControl(lsq);
		cp.addControl(b1q);
		cp.addControl(b2q);
		cp.addControl(b3q);
		cp.addControl(b4q);
		cp.addControl(hsq);
	}

	@Override
	public boolean isInPlace()
	{
		return false;
	}

	@Override
	public void setAudioObject(AudioObject ao)
	{
		audio = ao;

		// Every filter and band is rebuilt from the new audio's sample count, so attaching audio
		// also clears any state left from an earlier run.
		leftInputFilter = new OnePoleFilter(audio.getSampleCount(), 1);
		rightInputFilter = new OnePoleFilter(audio.getSampleCount(), 1);

		leftBand1 = new EqBand(audio.getSampleCount(), 2);
		rightBand1 = new EqBand(audio.getSampleCount(), 2);
		leftBand2 = new EqBand(audio.getSampleCount(), 2);
		rightBand2 = new EqBand(audio.getSampleCount(), 2);
		leftBand3 = new EqBand(audio.getSampleCount(), 2);
		rightBand3 = new EqBand(audio.getSampleCount(), 2);
		leftBand4 = new EqBand(audio.getSampleCount(), 2);
		rightBand4 = new EqBand(audio.getSampleCount(), 2);

		leftOutputFilter = new OnePoleFilter(audio.getSampleCount(), 0);
		rightOutputFilter = new OnePoleFilter(audio.getSampleCount(), 0);
	}

	@Override
	public void prepare(FloatFileReader as)
	{
	}

	@Override
	public boolean isWholeFile()
	{
		return false;
	}

	@Override
	public int getBlockSize()
	{
		return 8192;
	}

	@Override
	public boolean canHandle(boolean l, boolean r)
	{
		leftEnabled = l;
		rightEnabled = r;

		return true;
	}

	@Override
	public boolean needsChannelChoice()
	{
		return false;
	}

	@Override
	public float[] process(float[] fb)
	{
		// Each value is routed by isLeftChannel. In mono all values go to the left chain; in
		// stereo the values alternate between the left and right chains.
		for (int i = 0; i < fb.length; i++)
		{
			if (isLeftChannel || audio.getChannels() == 1)
			{
				// A disabled channel's samples pass through unchanged, and its chain state does
				// not advance.
				if (leftEnabled)
				{
					float sample = fb[i];
					// Each stage receives the previous stage's output, so the order of stages is
					// part of the result.
					sample = leftInputFilter.process(sample);
					sample = leftBand1.process(sample);
					sample = leftBand2.process(sample);
					sample = leftBand3.process(sample);
					sample = leftBand4.process(sample);
					sample = leftOutputFilter.process(sample);
					fb[i] = sample;
				}
			}
			else
			{
				if (rightEnabled)
				{
					float sample = fb[i];
					sample = rightInputFilter.process(sample);
					sample = rightBand1.process(sample);
					sample = rightBand2.process(sample);
					sample = rightBand3.process(sample);
					sample = rightBand4.process(sample);
					sample = rightOutputFilter.process(sample);
					fb[i] = sample;
				}
			}

			// The toggle is a field and survives between blocks, which keeps the channels aligned
			// across calls as long as every block holds whole frames.
			isLeftChannel = !isLeftChannel;
		}

		return fb;
	}
}
