/*
 * Holds fixed lookup tables as static constants: small index arrays, lists of audio file
 * extensions, sample rates and channel counts. All of them are built once, when the class loads.
 * audioExtensions is put together from the aac, mp3 and lossless lists instead of being written
 * out. The arrays are public and mutable, so a write through any reference changes the values that
 * every other user sees.
 */
package unnamed;

import java.util.Arrays;

public abstract class AudioConstants2 {
   public static final int[] defaultIntArray = ArrayUtils2.indexArray(9);
   public static final int[] emptyIntArray = new int[0];
   public static final int[] indexEleven = new int[]{11};
   public static final int[] indexFourteenFifteen = new int[]{14, 15};
   public static final int[] indexOneTwo = new int[]{1, 2};
   public static final int[] indexSet = new int[]{3, 4, 5, 7, 8, 2, 9, 10};
   public static final int[] indexThirteen = new int[]{13};
   public static final int[] indexTwelve = new int[]{12};
   public static final int[] monoChannel = new int[]{1};
   public static final int[] stereoChannels = new int[]{2, 3};
   public static final String[] audioExtensions;
   public static final String[] wavFormats;
   public static final String[] flacExtensions;
   public static final String[] mp4Extensions;
   public static final String[] mp3Extensions;
   public static final String[] aacExtensions;
   public static final String[] losslessExtensions;
   public static final int[] standardSampleRates;
   public static final int[] commonSampleRates;
   public static final int[] sampleRate48k;
   public static final int[] channelCounts;
   public static final int[] layerIndices;
   public static final int[] layoutIndices;
   public static final int[] trackIndices;
   public static final int[] pairIndices;

   static {
         // These three source lists must be assigned before the concatenation below reads them,
         // and the compiler enforces that order for final fields.
         mp3Extensions = new String[]{"mp3"};
         flacExtensions = new String[]{"flac"};
         mp4Extensions = new String[]{"m4a", "mp4"};
         aacExtensions = new String[]{"amr", "aac", "m4a", "mp4", "3gpp", "3gp", "3ga"};
         losslessExtensions = new String[]{"alac", "flac", "wav", "ogg", "oga", "aiff", "aif", "aifc", "au", "snd", "pcm", "raw", "paf", "iff", "svx", "sf", "voc", "w64", "mat4", "mat5", "pvf", "xi", "htk", "caf", "sd2", "opus"};
         // aac extensions, then mp3, then the lossless ones
         String[] copy = Arrays.copyOf(aacExtensions, 8);
         System.arraycopy(mp3Extensions, 0, copy, 7, 1);
         // start is 8 here. The lossless list has 26 entries, so the result grows to 34, with the
         // lossless extensions at indices 8 to 33.
         int start = copy.length;
         copy = Arrays.copyOf(copy, start + losslessExtensions.length);
         System.arraycopy(losslessExtensions, 0, copy, start, losslessExtensions.length);
         audioExtensions = copy;
         wavFormats = new String[]{"wav", "aiff", "pcm", "flac", "ogg", "mp3", "m4a", "mp4"};
         // commonSampleRates repeats this list up to 48000 and leaves out the higher rates.
         standardSampleRates = new int[]{8000, 11025, 16000, 22050, 32000, 44100, 48000, 64000, 88200, 96000, 176400, 192000};
         commonSampleRates = new int[]{8000, 11025, 16000, 22050, 32000, 44100, 48000};
         sampleRate48k = new int[]{48000};
         channelCounts = new int[]{1, 2, 3};
         layerIndices = new int[]{3, 4, 5, 7, 8, 6, 10, 9};
         layoutIndices = new int[]{3, 4, 5, 7, 8, 6, 2, 9, 10};
         trackIndices = new int[]{3, 4, 5, 7, 8, 6, 2, 9, 10};
         pairIndices = new int[]{2, 3, 4};
   }
}
