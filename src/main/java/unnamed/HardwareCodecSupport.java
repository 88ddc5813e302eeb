/*
 * Checks whether any H.264 ("video/avc") decoder reports performance points covering the point
 * PlatformCompat supplies. It also sizes a LinkedHashMap so an expected entry count fits without
 * resizing.
 */
package unnamed;

import android.media.MediaCodecInfo;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class HardwareCodecSupport {
	// 0: no decoder reports performance points, 1: none covers the target, 2: one covers it
	public static final int performancePointCoverage(boolean secure) {
		try {
			FormatBuilder builder = new FormatBuilder();
			builder.setMimeType("video/avc");
			ErrorInfo format = new ErrorInfo(builder);
			if (format.mimeType != null) {
				ReadOnlyList decoders = CodecLookup.getDecoderInfos(CodecSelector.DEFAULT, format, secure, false);
				for (int index = 0; index < decoders.size; ++index) {
					if (((CodecInfo)decoders.get(index)).capabilities != null
							&& ((CodecInfo)decoders.get(index)).capabilities.getVideoCapabilities() != null) {
						List<MediaCodecInfo.VideoCapabilities.PerformancePoint> points = ((CodecInfo)decoders.get(index)).capabilities
								.getVideoCapabilities().getSupportedPerformancePoints();
						// The first decoder with a non-empty point list decides the result; later
						// decoders are not examined.
						if (points != null && !points.isEmpty()) {
							PlatformCompat.prepare();
							MediaCodecInfo.VideoCapabilities.PerformancePoint target = PlatformCompat.targetPerformancePoint();
							
							for (int pointIndex = 0; pointIndex < points.size(); ++pointIndex) {
								if (points.get(pointIndex).covers(target)) {
									return 2;
								}
							}
							
							return 1;
						}
					}
				}
			}
		} catch (WrappedException e) {
		}
		return 0;
	}
	
	public static final LinkedHashMap newMapWithExpectedSize(int expectedSize) {
		int capacity;
		// With load factor 0.75, 3 entries give capacity (int)(3 / 0.75 + 1) = 5; counts from 2^30
		// up use Integer.MAX_VALUE.
		if (expectedSize < 3) {
			capacity = expectedSize + 1;
		} else if (expectedSize < 1073741824) {
			capacity = (int)((float)expectedSize / 0.75F + 1.0F);
		} else {
			capacity = Integer.MAX_VALUE;
		}
		
		return new LinkedHashMap(capacity);
	}
}
