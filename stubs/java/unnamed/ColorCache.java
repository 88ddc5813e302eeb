/*
 * Stand-in for the color-state-list cache inside AndroidX ResourcesCompat (core 1.6.0), whose
 * fields are private there; FileUtils.getColorStateListCompat holds the inlined lookup that reads
 * them. Fonts go to the served ResourcesCompat.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import java.util.WeakHashMap;

public final class ColorCache {
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<TypedValue>();
    public static final WeakHashMap<ColorCacheKey, SparseArray<ColorCacheEntry>> cache =
            new WeakHashMap<ColorCacheKey, SparseArray<ColorCacheEntry>>(0);
    public static final Object lock = new Object();

    private ColorCache() {
    }

    public static void put(ColorCacheKey key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<ColorCacheEntry> entries = cache.get(key);
            if (entries == null) {
                entries = new SparseArray<ColorCacheEntry>();
                cache.put(key, entries);
            }
            entries.append(id, new ColorCacheEntry(value, key.resources.getConfiguration(), theme));
        }
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    public static Typeface getTypeface(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
