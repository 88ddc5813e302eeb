/*
 * Reads little-endian 32-bit floats from the byte range starting at offset and spanning length
 * bytes of a file, through one FileChannel. read streams through the range, advancing position and
 * shrinking remaining, while readAt fetches from a float index without touching either. Both reuse
 * the ByteBuffer when the byte size is unchanged and decode into the shared samples array, which
 * each call overwrites and returns. If opening the file fails, channel stays null, so later reads
 * land in their catch blocks and return an empty array.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

public final class FloatFileReader {
	public final File file;
	public final long offset;
	public final long length;
	public FileChannel channel;
	public ByteBuffer buffer;
	public float[] samples;
	public long position;
	public long remaining;
	public boolean readFromEnd;
	
	public FloatFileReader(File file, long offset, long length) {
		this.readFromEnd = false;
		this.samples = new float[0];
		this.file = file;
		this.offset = offset;
		this.length = length;
		
		try {
			this.channel = (new FileInputStream(file)).getChannel();
			this.position = offset;
			this.remaining = length;
		} catch (Exception e) {
			ErrorLogger.report(e, "");
		}
	}
	
	/**
	 * Partial trailing floats are dropped, e.g. a length of 10 bytes gives 2.
	 */
	public final long totalCount() {
		return Math.max(0L, this.length / 4L);
	}
	
	public final long remainingCount() {
		return Math.max(0L, this.remaining / 4L);
	}

	/** Floats in the range. */
	public final long length() {
		return totalCount();
	}

	/** Floats not read yet. */
	public final long remaining() {
		return remainingCount();
	}
	
	public final float[] read(int count) {
		FileChannel channel = this.channel;
		long byteCount = count * 4;
		try {
			// Never reads past the range: asking for 100 floats (400 bytes) with 40 bytes
			// remaining reads 40.
			int size = (int)Math.min(byteCount, this.remaining);
			Buffer current = this.buffer;
			// A buffer is only reallocated when the byte size changes, so equal-sized reads reuse
			// it.
			if (current == null || size != current.capacity()) {
				this.buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
			}
			
			((Buffer)this.buffer).rewind();
			long start;
			if (this.readFromEnd) {
				// take the last bytes of the remaining range
				start = Math.max(this.offset, this.remaining + this.offset - size);
			} else {
				start = this.position;
			}
			
			channel.position(start);
			int read = channel.read(this.buffer);
			this.position = this.position + (long)read;
			this.remaining -= (long)read;
			return this.samples = SampleBuffer.bytesToFloats(this.buffer.array(), this.samples);
		} catch (Exception e) {
			e.printStackTrace();
			return new float[0];
		}
	}
	
	public final float[] readAt(int count, long index) {
		FileChannel channel = this.channel;
		File file = this.file;
		try {
			// keeps the byte count within int range
			int limited = Math.min(count, 536870911);
			// The float index becomes a byte position past offset, e.g. offset 8 and index 3 start
			// at byte 20, clamped to the file's end.
			long start = Math.min(index * 4L + this.offset, file.length());
			// Size is clamped to the bytes left in the file, not to the end of the configured
			// range.
			int size = (int)Math.min(limited * 4, file.length() - start);
			Buffer current = this.buffer;
			if (current == null || size != current.capacity()) {
				this.buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
			}
			
			((Buffer)this.buffer).rewind();
			channel.position(start);
			channel.read(this.buffer);
			return this.samples = SampleBuffer.bytesToFloats(this.buffer.array(), this.samples);
		} catch (Exception e) {
			ErrorLogger.report(e, "");
			return new float[0];
		}
	}
}
