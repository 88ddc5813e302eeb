package unnamed;

/**
 * Shifts pitch with two read taps over a circular delay buffer, crossfading between the taps.
 */
public final class PitchDelayLine {
   /**
    * 2^(1/12) ≈ 1.0595 is the frequency ratio of one semitone. 12/ln2 ≈ 17.31 converts a
    * natural-log ratio into semitones.
    */
   public static final double SEMITONE_RATIO = Math.pow(2.0D, 0.08333333333333333D);
   public static final double SEMITONE_SCALE = 1.0D / Math.log(2.0D) * 12.0D;
   public double[] delayBuffer = new double[8192];
   public final int sampleRate;
   public double targetPitch;
   public double smoothedTarget;
   public double bufferSize;
   public double readPhase;
   public double writePhase;
   public int writeIndex;
   public double mixRatio;
   public double dryGain;
   public double lastStep;
   public double fraction;
   public double tapIndexA;
   public double tapIndex;
   public double interpolated;
   public double fractionB;
   public final int[] keyEnabled;
   public double[] keyFrequencies;
   public final SmoothingState randomSource;
   public final int bufferLength;

   public PitchDelayLine(int sampleRate) {
      this.keyEnabled = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
      this.keyFrequencies = this.computeFrequencies();
      this.bufferSize = 8192.0D;
      this.readPhase = 0.0D;
      this.writePhase = 0.0D;
      this.sampleRate = sampleRate;
      // Holds one second of samples. This replaces the 8192 default size and its matching
      // bufferSize.
      this.delayBuffer = new double[sampleRate];
      this.bufferSize = (double)sampleRate;
      this.bufferLength = sampleRate;
      this.randomSource = new SmoothingState(sampleRate);
   }

   // Equal-tempered frequencies for 12 octaves, A4 = 440 Hz at index 57; disabled keys get 0.
   public final double[] computeFrequencies() {
      double[] frequencies = new double[144];

      for (int key = 0; key < 144; ++key) {
         if (this.keyEnabled[key % 12] == 1) {
            // Example: key 69 gives 440·2^(12/12) = 880 Hz, and key 0 gives about 16.35 Hz.
            double frequency = FastMath.pow(SEMITONE_RATIO, key - 57) * 440.0D;
            frequencies[key] = frequency;
         } else {
            frequencies[key] = 0.0D;
         }
      }

      return frequencies;
   }

   /**
    * Disabled keys hold 0, so a target near 0 can return 0. Ties keep the lower index. If every
    * key is disabled, the result is 0.
    */
   public final double nearestFrequency(double target) {
      double bestDistance = Double.MAX_VALUE;
      int bestIndex = 0;

      for (int index = 0; index < this.keyFrequencies.length; ++index) {
         double distance = Math.abs(this.keyFrequencies[index] - target);
         if (distance < bestDistance) {
            bestIndex = index;
            bestDistance = distance;
         }
      }

      return this.keyFrequencies[bestIndex];
   }

   /**
    * Keys 12 and above are ignored, and a negative key throws. Every change rebuilds the whole
    * table.
    */
   public final void setParam(int key, int enabled) {
      if (key < this.keyEnabled.length) {
         this.keyEnabled[key] = enabled;
         this.keyFrequencies = this.computeFrequencies();
      }

   }

   public final void process(float[] samples, double pitchHz, double shift) {
      // With the 20 Hz floor the period is at most sampleRate/20, for example 2205 samples at
      // 44100.
      this.targetPitch = (double)this.sampleRate / Math.max(pitchHz, 20.0D);

      for (int i = 0; i < samples.length; ++i) {
         // This equals 1 − 2^(s/12) for s semitones of smoothed shift. For s = 0 the step is 0,
         // and for s = 12 it is −1.
         this.lastStep = 1.0D - Math.exp(this.randomSource.smooth(shift) * 0.08333333333333333D * FastMath.LN2);
         this.smoothedTarget = (this.targetPitch - this.smoothedTarget) * 0.03D + this.smoothedTarget;
         this.readPhase = Math.max(this.readPhase + this.lastStep, 0.0D);
         this.writePhase += this.lastStep;
         if (this.readPhase > this.smoothedTarget) {
            this.writePhase = this.readPhase;
            this.readPhase -= this.smoothedTarget;
         }

         if (this.writePhase < this.smoothedTarget) {
            this.readPhase = this.writePhase;
            this.writePhase += this.smoothedTarget;
         }

         this.mixRatio = Math.min((this.writePhase - this.smoothedTarget) / (this.writePhase - this.readPhase), this.readPhase / this.smoothedTarget);
         this.dryGain = 1.0D - this.mixRatio;
         this.fraction = this.readPhase - (double)((int)this.readPhase);
         this.fractionB = this.writePhase - (double)((int)this.writePhase);
         this.delayBuffer[this.writeIndex] = (double)samples[i];
         this.tapIndexA = (double)this.writeIndex - (double)((int)this.readPhase);
         this.tapIndex = this.tapIndexA - 1.0D;
         // Adding bufferSize wraps a negative index, and max keeps the result from going below 0.
         if (this.tapIndexA < 0.0D) {
            this.tapIndexA = Math.max(this.tapIndexA + this.bufferSize, 0.0D);
         }

         if (this.tapIndex < 0.0D) {
            this.tapIndex = Math.max(this.tapIndex + this.bufferSize, 0.0D);
         }

         this.interpolated = (this.delayBuffer[(int)this.tapIndex] - this.delayBuffer[(int)this.tapIndexA]) * this.fraction + this.delayBuffer[(int)this.tapIndexA];
         this.tapIndexA = (double)this.writeIndex - (double)((int)this.writePhase);
         this.tapIndex = this.tapIndexA - 1.0D;
         if (this.tapIndexA < 0.0D) {
            this.tapIndexA = Math.max(this.tapIndexA + this.bufferSize, 0.0D);
         }

         if (this.tapIndex < 0.0D) {
            this.tapIndex = Math.max(this.tapIndex + this.bufferSize, 0.0D);
         }

         double delta = this.delayBuffer[(int)this.tapIndex] - this.delayBuffer[(int)this.tapIndexA];
         double base = this.delayBuffer[(int)this.tapIndexA];
         double delayed = delta * this.fractionB + base;
         samples[i] = (float)(this.dryGain * delayed + this.mixRatio * this.interpolated);
         ++this.writeIndex;
         // Wraps writeIndex to 0 when it reaches bufferSize.
         this.writeIndex = this.writeIndex < this.bufferSize?this.writeIndex:0;
      }

   }
}
