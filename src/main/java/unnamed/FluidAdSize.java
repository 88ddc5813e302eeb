/*
 * Holds one ad size with a fluid-height flag, and parses a JSON array of size objects into a list
 * of them.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class FluidAdSize {
    public final int width;
    public final int height;

    public final boolean isFluidHeight;

    public FluidAdSize(int width, int height, boolean isFluidHeight) {
        this.width = width;
        this.height = height;
        this.isFluidHeight = isFluidHeight;
    }

    /**
     * Reads an array of objects whose width, height and is_fluid_height keys fill the fields.
     * Other keys are skipped, and a missing key leaves 0, 0 or false. Example:
     * [{"width":320,"x":1}] yields one size of 320 by 0 that is not fluid. An empty array yields
     * an empty list.
     */
    public static ArrayList parseSizes(JsonReader rd) throws IOException {
        ArrayList list = new ArrayList();
        rd.beginArray();
        while (rd.hasNext()) {
            rd.beginObject();

            int width = 0;
            int height = 0;

            boolean fluidHeight = false;

            while (rd.hasNext()) {
                String nextName = rd.nextName();

                if ("width".equals(nextName)) {
                    width = rd.nextInt();
                } else if ("height".equals(nextName)) {
                    height = rd.nextInt();
                } else if ("is_fluid_height".equals(nextName)) {
                    fluidHeight = rd.nextBoolean();
                } else {
                    rd.skipValue();
                }
            }

            rd.endObject();

            // An object with no known keys still adds a 0 by 0 entry.
            list.add(new FluidAdSize(width, height, fluidHeight));
        }
        rd.endArray();

        return list;
    }
}
