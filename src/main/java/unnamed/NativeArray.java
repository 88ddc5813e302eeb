/*
 * Base for arrays kept in raw memory at address, described by an offset, element size and layout.
 * fillZero writes zero bytes over size elements through Unsafe, either in one call or split across
 * ParallelExecutor tasks that it then waits for. Equality and hashing cover all five fields, with
 * layout compared by reference.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class NativeArray implements Serializable, Cloneable {

    /**
     * Backing unsafe memory.
     */
    public long address = 0L;

    public long offset;

    /**
     * Size of one element in bytes.
     */
    public long elementSize;

    public boolean zeroed = false;

    public MemoryLayout layout;

    /**
     * Fill the array with zero data.
     *
     * @param size The number of elements.
     */
    public final void fillZero(final long size) {
        // An address of 0 means no memory is attached, so nothing is cleared.
        if (address != 0) {
            final long l = ParallelExecutor.maxThreads;
            final double[][] transposeTable = MathTables.coefficients;
            final int availProcs = (int) (size <= l ? size : l);
            // Workers are capped at the element count; with 2 or fewer, or below minParallelSize,
            // a single setMemory call is used.
            if (availProcs <= 2 || size < ParallelExecutor.minParallelSize) {
                // Do it in one block
                UnsafeAccess.unsafe.setMemory(address, size * elementSize, (byte) 0);
                return;
            }

            // Split the memory and clear it a block at a time
            final long chunkSize = size / availProcs;
            Future<?>[] futures = new Future<?>[availProcs];
            for (int index = 0; index < availProcs; ++index) {
                final long sgOffset = chunkSize * index;
                // Each task gets a start and an end element index, and the last one ends at size
                // to take the remainder: 1001 elements on 4 workers give 250 each and 251 for the
                // last.
                final long ssize = (index == availProcs - 1) ? size : sgOffset + chunkSize;
                final FillTask r = new FillTask(this, sgOffset, ssize, address);
                futures[index] = ParallelExecutor.submit(r);
            }
            // Now wait for them to complete
            try {
                // If the wait is interrupted or a task fails, the whole range is cleared again on
                // this thread.
                ParallelExecutor.waitFor(futures);
            } catch (final InterruptedException e) {
                // Revert to single thread
                UnsafeAccess.unsafe.setMemory(address, size * elementSize, (byte) 0);
            } catch (final ExecutionException e) {
                // Failed to execute thread
                UnsafeAccess.unsafe.setMemory(address, size * elementSize, (byte) 0);
            }
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof NativeArray)) {
            return false;
        }
        final NativeArray other = (NativeArray) obj;
        return this.layout == other.layout &&
            this.offset == other.offset &&
            this.elementSize == other.elementSize &&
            this.zeroed == other.zeroed &&
            this.address == other.address;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 29 * hash + (this.layout != null ? this.layout.hashCode() : 0);
        hash = 29 * hash + (int) (this.offset ^ (this.offset >>> 32));
        hash = 29 * hash + (int) (this.elementSize ^ (this.elementSize >>> 32));
        hash = 29 * hash + (this.zeroed ? 1 : 0);
        hash = 29 * 29 * hash + (int) (this.address ^ (this.address >>> 32));
        return hash;
    }
}
