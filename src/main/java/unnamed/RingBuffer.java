package unnamed;

/**
 * A circular float buffer: read gives the sample written capacity writes ago, write stores one
 * and moves on.
 */
public final class RingBuffer {
    /** Length the next resize gives the buffer. */
    public int capacity;
    public Object data;
    public int position;

    public RingBuffer(int capacity) {
        this.capacity = Math.max(1, capacity);
        resize(this.capacity);
    }

    /** Clears the buffer to n zeros and starts over. */
    public void resize(int n) {
        capacity = Math.max(1, n);
        data = new float[capacity];
        position = 0;
    }

    public float read() {
        return ((float[]) data)[position];
    }

    public void write(float value) {
        float[] d = (float[]) data;
        d[position] = value;
        position = (position + 1) % d.length;
    }
}
