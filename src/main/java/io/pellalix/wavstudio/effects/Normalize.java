/*
 * Scales audio so that its peak reaches targetLevel. prepare scans every remaining value for the
 * largest absolute value and derives one gain from it, then process multiplies each enabled
 * channel's values by that gain. prepare must run before process, and the channel toggle carries
 * over from block to block.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlListener;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Normalize implements AudioEffect
{
	public final EditorActivity mContext;
	public boolean leftEnabled;
	public boolean rightEnabled;
	public AudioObject audio;
	// As a hack for storing channel offset
	public boolean isLeftChannel = true;

	public float targetLevel = 0.5f;
	public float gain = 0.0f;

	public Normalize(EditorActivity context)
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
		return DefaultApplication.getLocalizedString(R.string.normalize);
	}

	@Override
	public void addControls(ControlPanel cp)
	{
		SliderControl lv = new SliderControl(mContext, mContext.getString(R.string.level), 0.0, -60.0, -3.0, 0.1, "dB", "normalize_level");

		lv.setOnEventListener(new ControlListener(4, this));

		cp.addControl(lv);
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
	}

	@Override
	public void prepare(FloatFileReader as)
	{
		// Reads in blocks of at most 65536 values; with nothing remaining, size is 0 and the loop
		// does not run.
		int size = (int) Math.min(65536L, as.remaining());
		float currentLevel = 0.0f;

		while (as.remaining() > 0)
		{
			float[] buf = as.read(size);

			for (float f: buf)
				if (Math.abs(f) > currentLevel)
					currentLevel = Math.abs(f);
		}

		// A silent input leaves gain at its previous value, which is 0.0 unless already set.
		// Example: a targetLevel of 0.5 and a peak of 0.25 give a gain of 2.0.
		if (currentLevel > 0.0f)
			gain = targetLevel / currentLevel;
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
		for (int i = 0; i < fb.length; i++)
		{
			// In interleaved stereo the values alternate left, right; in mono every value takes
			// the left branch, and leftEnabled decides.
			if (!isLeftChannel && audio.getChannels() != 1)
			{
				if (rightEnabled)
					fb[i] *= gain;
			}
			else if (leftEnabled)
			{
				fb[i] *= gain;
			}

			// The toggle persists across calls, so a block with an odd number of values shifts
			// which channel the next block starts on.
			isLeftChannel = !isLeftChannel;
		}

		return fb;
	}
}
