package unnamed;

public final class FeedbackDelay {
    public final float[] buffer;
    public final float size;
    public float damping;
    public float dampingComplement;
    public float feedback;
    public int index;
    public float lastOutput;

    public FeedbackDelay(float damping, float feedbackIn, int sizeParam) {
        this.size = (float) sizeParam;
        this.buffer = new float[sizeParam];
        this.index = 0;
        this.setDamping(damping);
        this.feedback = feedbackIn;
    }

    // Writes the input plus the fed-back output into the ring buffer and returns the oldest sample,
    // updating the low-pass filtered output used for the next feedback.
    public final float process(float input) {
        int currentIndex = this.index;
        this.index = currentIndex + 1;
        float previousOutput = this.lastOutput;
        float newSample = this.feedback * previousOutput + input;
        this.buffer[currentIndex] = newSample;
        if (this.index >= this.size) {
            this.index = 0;
        }
        float dampedOutput = previousOutput * this.damping;
        float bufferValue = this.buffer[this.index];
        this.lastOutput = this.dampingComplement * bufferValue + dampedOutput;
        return bufferValue;
    }

    public final void setDamping(float damping) {
        this.damping = damping;
        this.dampingComplement = 1.0F - damping;
    }
}
