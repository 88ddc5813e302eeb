/*
 * Holds attribution data: a name, the attribution texts, two colors, a text size and x and y
 * offsets. The constructor copies every text into two separate lists and fills any color or size
 * passed as null with a default.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class AttributionInfo extends ParcelableBase {

    public static final int DEFAULT_BACKGROUND_COLOR = Color.rgb(204, 204, 204);

    public static final int DEFAULT_ACCENT_COLOR = Color.rgb(12, 174, 206);

    public final ArrayList allTexts = new ArrayList();

    public final ArrayList texts = new ArrayList();

    public final String name;

    public final int backgroundColor;

    public final int textColor;

    public final int textSize;

    public final int offsetX;
    public final int offsetY;

    /**
     * Each element of texts is cast to AttributionText, so a list holding another type throws
     * ClassCastException, and a null list fails on size().
     */
    public AttributionInfo(String name, List texts, Integer backgroundColor, Integer textColor, Integer textSize,
            int offsetX, int offsetY) {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");

        this.name = name;

        for (int i = 0; i < texts.size(); i++) {

            AttributionText text = (AttributionText) texts.get(i);

            this.allTexts.add(text);
            this.texts.add(text);
        }
        // For a null argument, the background color takes DEFAULT_BACKGROUND_COLOR, the text color
        // takes DEFAULT_ACCENT_COLOR and the text size becomes 12.
        this.backgroundColor = backgroundColor != null ? backgroundColor.intValue() : DEFAULT_BACKGROUND_COLOR;
        this.textColor = textColor != null ? textColor.intValue() : DEFAULT_ACCENT_COLOR;
        this.textSize = textSize != null ? textSize.intValue() : 12;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final ArrayList getTexts() {
        // Returns the field itself rather than a copy, so changes by the caller are seen by this
        // object.
        return texts;
    }
}
