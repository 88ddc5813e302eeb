/*
 * Static byte helpers: a C-style escaper that turns a byte string into readable text, XOR over
 * buffers or 16-byte blocks, and array concatenation with an overflow check. The methods are
 * independent and share no state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public abstract class ByteUtils {
	/**
	 * Double quote, apostrophe and backslash get a backslash prefix, and bytes 7 to 13 get their
	 * letter escapes. Other printable ASCII from 32 to 126 is copied as is; every other byte
	 * becomes a three-digit octal escape.
	 */
	public static String escapeString(ByteStringView byteStringView) {
		StringBuilder stringBuilder = new StringBuilder(byteStringView.size());
		for (int i = 0; i < byteStringView.size(); i++) {
			byte c = byteStringView.byteAt(i);
			if (c != (byte) 34) {
				if (c != (byte) 39) {
					if (c != (byte) 92) {
						switch (c) {
							case (byte) 7:
								stringBuilder.append("\\a");
								break;
							case (byte) 8:
								stringBuilder.append("\\b");
								break;
							case (byte) 9:
								stringBuilder.append("\\t");
								break;
							case (byte) 10:
								stringBuilder.append("\\n");
								break;
							case (byte) 11:
								stringBuilder.append("\\v");
								break;
							case (byte) 12:
								stringBuilder.append("\\f");
								break;
							case (byte) 13:
								stringBuilder.append("\\r");
								break;
							default:
								// Non-printable bytes are written as three-digit octal escapes.
								if (c < (byte) 32 || c > (byte) 126) {
									stringBuilder.append('\\');
									// Bytes are signed, so the masks keep only the digits of the
									// low 8 bits: 0xFF (-1) gives 3, 7, 7, written as \377, and
									// 0x01 is written as \001.
									stringBuilder.append((char) (((c >>> 6) & 3) + 48));
									stringBuilder.append((char) (((c >>> 3) & 7) + 48));
									stringBuilder.append((char) ((c & 7) + 48));
									break;
								} else {
									stringBuilder.append((char) c);
									break;
								}
						}
					} else {
						stringBuilder.append("\\\\");
					}
				} else {
					stringBuilder.append("\\'");
				}
			} else {
				stringBuilder.append("\\\"");
			}
		}
		return stringBuilder.toString();
	}

	public static final void xorBuffers(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length) {
		// On success, first and second are read forward and output is written forward by length
		// bytes each. A negative length, or too few remaining bytes in any buffer, throws before
		// anything is consumed.
		if (length < 0 || first.remaining() < length || second.remaining() < length || output.remaining() < length) {
			throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
		}
		for (int i = 0; i < length; i++) {
			output.put((byte) (first.get() ^ second.get()));
		}
	}

	public static byte[] concat(byte[]... arrays) throws GeneralSecurityException {
		int total = 0;
		for (int i = 0; i < arrays.length; i++) {
			int length = arrays[i].length;
			// The check is written as a subtraction so that it cannot overflow itself: a total of
			// 2,000,000,000 plus a next length of 200,000,000 would wrap negative, so the method
			// throws instead.
			if (total > Integer.MAX_VALUE - length) {
				throw new GeneralSecurityException("exceeded size limit");
			}
			total += length;
		}
		byte[] result = new byte[total];
		int offset = 0;
		for (int i = 0; i < arrays.length; i++) {
			byte[] array = arrays[i];
			int length = array.length;
			System.arraycopy(array, 0, result, offset, length);
			offset += length;
		}
		return result;
	}

	/**
	 * XORs the 16 bytes of data that start at offset with the first 16 bytes of block and returns
	 * them as a new array; block needs at least 16 bytes.
	 */
	public static final byte[] xorBlock(int offset, byte[] data, byte[] block) {
		// Written as data.length - 16 < offset so that offset + 16 is never computed. For example,
		// 32 bytes of data allow offsets up to 16.
		if (data.length - 16 < offset) {
			throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
		}
		byte[] result = new byte[16];
		for (int i = 0; i < 16; i++) {
			result[i] = (byte) (data[i + offset] ^ block[i]);
		}
		return result;
	}
}
