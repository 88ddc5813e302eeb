/*
 * Holds one encoded sample for a decoder: a main data buffer, optional supplemental data, and the
 * flags and timestamp that travel with it. Writers call ensureSpaceForWrite before filling data,
 * flipBuffers before the contents are read, and clearData to reuse the object. createBuffer
 * chooses heap or direct memory from bufferMode.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderInputBuffer extends BaseBuffer {
    public final int bufferMode;
    public final FormatHolder formatHolder;
    public ErrorInfo format;
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public boolean reusable;
    public long timeUs;

    static {
        NativeLibLoader.register("media3.decoder");
    }

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.formatHolder = new FormatHolder();
        this.bufferMode = bufferReplacementMode;
    }

    /**
     * Clearing resets position and limit only; the bytes remain but are treated as free space.
     */
    public void clearData() {
        this.flags = 0;
        if (this.data != null) {
            ((Buffer) this.data).clear();
        }

        if (this.supplementalData != null) {
            ((Buffer) this.supplementalData).clear();
        }

        this.reusable = false;
    }

    public final void ensureSpaceForWrite(int length) {
        if (this.data == null) {
            this.data = this.createBuffer(length);
        } else {
            int capacity = this.data.capacity();
            int position = this.data.position();
            int result = position + length;
            if (capacity < result) {
                // Example: capacity 16, position 10, length 8 gives a new 18-byte buffer. Flipping
                // the old buffer limits it to its 10 written bytes, which are copied so the write
                // position stays at 10. The byte order is copied because a new ByteBuffer starts
                // big-endian.
                ByteBuffer newData = this.createBuffer(result);
                newData.order(this.data.order());
                if (position > 0) {
                    ((Buffer) this.data).flip();
                    newData.put(this.data);
                }

                this.data = newData;
            }
        }
    }

    public final void flipBuffers() {
        if (this.data != null) {
            ((Buffer) this.data).flip();
        }

        if (this.supplementalData != null) {
            ((Buffer) this.supplementalData).flip();
        }

    }

    public final boolean isEncrypted() {
        return this.hasFlag(1073741824);
    }

    public final ByteBuffer createBuffer(int capacity) {
        // Mode 1 allocates on the heap and mode 2 in direct memory. Any other mode cannot grow, so
        // the exception reports the current capacity against the requested one.
        if (this.bufferMode == 1) {
            return ByteBuffer.allocate(capacity);
        } else if (this.bufferMode == 2) {
            return ByteBuffer.allocateDirect(capacity);
        } else {
            int currentCapacity = this.data == null ? 0 : this.data.capacity();
            throw new InsufficientCapacityException("Buffer too small (" + currentCapacity + " < " + capacity + ")");
        }
    }
}
