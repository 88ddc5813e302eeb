/*
 * Removes a noise profile from audio. prepare reads the selected region block by block, builds
 * magnitudes in one SpectrumProcessor per channel, then spreads each mask. process later sends
 * each block through the same processors. setAudioObject must run first, since it creates the left
 * processor (and the right one for more than one channel), and prepare must run before process so
 * the profile exists. Stereo blocks are split into channels and rejoined around the processors;
 * mono blocks go straight to the left processor.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioDecoder;
import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlListener;
import unnamed.ControlPanel;
import unnamed.FastMath;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;
import unnamed.SpectrumProcessor;
import unnamed.WaveformView;

public class NoiseRemoval implements AudioEffect
{
	public final AudioDecoder ts;

	/**
	 * right is created only for multichannel audio and stays null for mono, which prepare checks
	 * before spreading its mask.
	 */
	public SpectrumProcessor left, right;
	public boolean lp, rp;
	public AudioObject audio;
	public final EditorActivity mContext;
	public int passes = 1;

	@Override
	public void finish()
	{
	}

	@Override
	public void applyInPlace(FileChannel fc, SelectionRange glueBounds, LoadCallback prog)
	{
	}

	public NoiseRemoval(EditorActivity context, AudioDecoder ts)
	{
		this.ts = ts;
		mContext = context;
	}

	@Override
	public void addControls(ControlPanel cp)
	{
		double[] table = FastMath.SIN_TABLE;
		// The threshold slider's maximum is derived from the 2048 block size, rounded up to a
		// power of two and kept at 8 or more; the default is half of it.
		int defaultSize = (int) (Math.log(2048) * FastMath.INV_LN2);
		defaultSize = FastMath.nextPowerOfTwo(defaultSize);
		defaultSize = Math.max(8, defaultSize);

		SliderControl threshold = new SliderControl(mContext, mContext.getString(R.string.threshold), 1, defaultSize, defaultSize / 2, 1.0, "", "profiled_noise_reduction_threshold");
		SliderControl amt = new SliderControl(mContext, mContext.getString(R.string.amount), 1.0, 200.0, 100.0, 1.0, "%", "profiled_noise_reduction_amount");

		threshold.setOnEventListener(new ControlListener(3, this));
		amt.setOnEventListener(new ControlListener(7, this));

		cp.addControl(threshold);
		cp.addControl(amt);
	}

	@Override
	public String getTitle()
	{
		return mContext.getString(R.string.noise_removal);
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

		left = new SpectrumProcessor();

		if (audio.getChannels() > 1)
			right = new SpectrumProcessor();
	}

	@Override
	public void prepare(FloatFileReader as)
	{
		// Build the noise profile from the current selection
		final int size = 2048 * audio.getChannels();
		SelectionRange selection = WaveformView.viewport;
		// Selection bounds are converted through the decoder for the selected track, then divided
		// by bytes per sample to give read positions for the reader.
		long pos = ts.toSamples(ts.getSelectedTrack(), selection.start) / audio.bytesPerSample;
		long lpos = ts.toSamples(ts.getSelectedTrack(), selection.end) / audio.bytesPerSample;

		while (pos < lpos)
		{
			float[] buf = as.readAt(size, pos);

			if (audio.getChannels() > 1)
			{
				float[][] data = AudioUtils.deinterleave(buf);

				left.computeMagnitudes(data[0]);
				right.computeMagnitudes(data[1]);
			}
			else left.computeMagnitudes(buf);

			// size counts interleaved values, 2048 per channel, so a stereo step is 4096; the loop
			// stops once pos reaches lpos, so the last block starts before lpos but is still
			// requested at full size.
			pos += size;
		}

		left.spreadMask(passes);

		if (right != null)
			right.spreadMask(passes);
	}

	@Override
	public boolean isWholeFile()
	{
		return true;
	}

	@Override
	public int getBlockSize()
	{
		return 2048;
	}

	@Override
	public boolean canHandle(boolean l, boolean r)
	{
		lp = l;
		rp = r;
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
		if (audio.getChannels() > 1)
		{
			float[][] data = AudioUtils.deinterleave(fb);

			if (lp)
				data[0] = left.process(data[0]);
			if (rp)
				data[1] = right.process(data[1]);

			return AudioUtils.interleave(data);
		}
		else return left.process(fb);
	}
}
