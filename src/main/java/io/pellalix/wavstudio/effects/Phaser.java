/*
 * Produces a phaser. Each sample, together with feedback from the previous output, passes through
 * six allpass stages whose frequency is swept by a sine LFO, and the result scaled by depth is
 * added to the dry input. prepare derives the normalized sweep and the per-sample LFO step from
 * sampleRate and resets all stage, feedback and phase state, so setAudioObject must come first and
 * prepare must run before process. In stereo the right channel keeps its own stages, feedback
 * value and LFO phase, which swapChannelState exchanges with the main fields around each
 * right-channel sample.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AllPassStage;
import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.PhaserControlListener;
import unnamed.PhaserFeedbackListener;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Phaser implements AudioEffect
{
	public float rate = 0.1f;
	public float feedback = 0.5f;
	public float depth = 0.5f;

	public float minFrequency = 0.05f;
	public float maxFrequency = 0.125f;
	/**
	 * sweepMin and sweepRange are fractions of half the sample rate, set by setSweepRange.
	 */
	public float sweepMin;
	public float sweepRange;
	/**
	 * lfoPhase is in radians and kept below 2π; lfoStep is the number of radians added per sample.
	 */
	public float lfoPhase;
	public float lfoStep;
	/**
	 * Taken from the audio's getSampleCount in setAudioObject.
	 */
	public int sampleRate;
	public AllPassStage allPass1 = new AllPassStage(0);
	public AllPassStage allPass2 = new AllPassStage(0);
	public AllPassStage allPass3 = new AllPassStage(0);
	public AllPassStage allPass4 = new AllPassStage(0);
	public AllPassStage allPass5 = new AllPassStage(0);
	public AllPassStage allPass6 = new AllPassStage(0);
	public float lastOutput;
	public AudioObject audio;
	// Stage chain, feedback value and LFO phase of the right channel, swapped in around its samples
	private AllPassStage[] rightStages = { new AllPassStage(0), new AllPassStage(0), new AllPassStage(0), new AllPassStage(0), new AllPassStage(0), new AllPassStage(0) };
	private float rightLastOutput;
	private float rightLfoPhase;

	public final EditorActivity mContext;
	public boolean leftEnabled;
	public boolean rightEnabled;
	// As a hack for stereo offset
	public boolean isLeftChannel = true;

	public Phaser(EditorActivity context)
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
		return DefaultApplication.getLocalizedString(R.string.phaser);
	}

	@Override
	public void addControls(ControlPanel cp)
	{
		SliderControl rt = new SliderControl(mContext, mContext.getString(R.string.rate), 0.0, 1.0, 0.1, 0.01, "Hz", "phaser_rate");
		rt.setCurve(2.0f);

		SliderControl fb = new SliderControl(mContext, mContext.getString(R.string.feedback), 1.0, 99.0, 50.0, 0.1, "%", "phaser_feedback");
		SliderControl dp = new SliderControl(mContext, mContext.getString(R.string.depth), 0.0, 100.0, 50.0, 0.1, "%", "phaser_depth");
		// Both range sliders run from 1 to the audio's half sample count; the maximum slider
		// starts at one eighth of the sample count.
		SliderControl min = new SliderControl(mContext, mContext.getString(R.string.min_range), 1.0, audio.getHalfSampleCount(), 1.0, 0.1, "Hz", "phaser_min_range");

		min.setCurve(3.0f);

		SliderControl max = new SliderControl(mContext, mContext.getString(R.string.max_range), 1.0, audio.getHalfSampleCount(), audio.getSampleCount() / 8, 0.1, "Hz", "phaser_max_range");

		max.setCurve(3.0f);

		rt.setOnEventListener(new PhaserControlListener(this, 0));
		fb.setOnEventListener(new PhaserFeedbackListener(this, 0));
		dp.setOnEventListener(new PhaserControlListener(this, 1));
		min.setOnEventListener(new PhaserFeedbackListener(this, 1));
		max.setOnEventListener(new PhaserControlListener(this, 2));

		cp.addControl(rt);
		cp.addControl(fb);
		cp.addControl(dp);
		cp.addControl(min);
		cp.addControl(max);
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
		sampleRate = audio.getSampleCount();
	}

	@Override
	public void prepare(FloatFileReader as)
	{
		setSweepRange(minFrequency, maxFrequency);
		// Example: a rate of 0.1 at 44100 gives a step of about 1.42e-5 radians, which is one LFO
		// cycle per 441000 samples, or 10 seconds.
		lfoStep = (float) (rate / sampleRate * 2 * Math.PI);
		allPass1 = new AllPassStage(0);
		allPass2 = new AllPassStage(0);
		allPass3 = new AllPassStage(0);
		allPass4 = new AllPassStage(0);
		allPass5 = new AllPassStage(0);
		allPass6 = new AllPassStage(0);
		lastOutput = 0.0f;
		lfoPhase = 0.0f;
		// The right chain starts from the same zero state and phase as the left, so both channels
		// sweep in step.
		rightStages = new AllPassStage[] { new AllPassStage(0), new AllPassStage(0), new AllPassStage(0), new AllPassStage(0), new AllPassStage(0), new AllPassStage(0) };
		rightLastOutput = 0.0f;
		rightLfoPhase = 0.0f;
	}

	private void swapChannelState()
	{
		// Saving the current stages before overwriting them lets the two sets trade places;
		// calling this twice restores the original arrangement.
		AllPassStage[] stages = { allPass1, allPass2, allPass3, allPass4, allPass5, allPass6 };
		allPass1 = rightStages[0];
		allPass2 = rightStages[1];
		allPass3 = rightStages[2];
		allPass4 = rightStages[3];
		allPass5 = rightStages[4];
		allPass6 = rightStages[5];
		rightStages = stages;
		float out = lastOutput;
		lastOutput = rightLastOutput;
		rightLastOutput = out;
		float phase = lfoPhase;
		lfoPhase = rightLfoPhase;
		rightLfoPhase = phase;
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
		// In stereo, the right channel has its own LFO phase, stage chain and feedback value,
		// swapped in around each of its samples.
		for (int i = 0; i < fb.length; i++)
		{
			if (isLeftChannel || audio.getChannels() == 1)
			{
				if (leftEnabled)
					fb[i] = processSample(fb[i]);
			}
			else
			{
				if (rightEnabled)
				{
					swapChannelState();
					fb[i] = processSample(fb[i]);
					swapChannelState();
				}
			}

			isLeftChannel = !isLeftChannel;
		}

		return fb;
	}

	public float processSample(float input)
	{
		// The sine is mapped from -1..1 to 0..1, so frequency spans sweepMin to sweepMin +
		// sweepRange. For example, with a sweepMin of 0.0045 and a sweepRange of 0.086, it peaks
		// at about 0.091.
		float frequency = (float) ((Math.sin(lfoPhase) + 1.0) * 0.5 * sweepRange + sweepMin);

		lfoPhase += lfoStep;

		// A single subtraction is enough as long as lfoStep stays below 2π.
		if (lfoPhase >= 2 * (float) Math.PI)
			lfoPhase -= 2 * (float) Math.PI;

		// All six stages share the swept frequency for this sample.
		allPass1.setFrequency(frequency);
		allPass2.setFrequency(frequency);
		allPass3.setFrequency(frequency);
		allPass4.setFrequency(frequency);
		allPass5.setFrequency(frequency);
		allPass6.setFrequency(frequency);
		// Feedback is this channel's previous output, scaled and added to the input before the
		// chain, which runs from stage 6 down to stage 1.
		lastOutput = allPass6.process(lastOutput * feedback + input);
		lastOutput = allPass5.process(lastOutput);
		lastOutput = allPass4.process(lastOutput);
		lastOutput = allPass3.process(lastOutput);
		lastOutput = allPass2.process(lastOutput);
		lastOutput = allPass1.process(lastOutput);

		// The wet signal, scaled by depth, is mixed with the unaltered input.
		return lastOutput * depth + input;
	}

	/**
	 * Sets the minimum and the range of the swept allpass stages,
	 * relative to half the sample rate.
	 *
	 * @param minFrequency Lower bound of the sweep in Hz.
	 * @param maxFrequency Upper bound of the sweep in Hz.
	 */
	public void setSweepRange(float minFrequency, float maxFrequency)
	{
		// Determine how the frequencies of the allpass stages will
		// be swept.
		float nyquist = sampleRate / 2.0f;
		// Example: at 44100 samples per second the nyquist value is 22050, so a range of 100 to
		// 2000 gives a sweepMin of about 0.00454 and a sweepRange of about 0.0862.
		sweepMin = minFrequency / nyquist;
		sweepRange = maxFrequency / nyquist - sweepMin;
	}
}
