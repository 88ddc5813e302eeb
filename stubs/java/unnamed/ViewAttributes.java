package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for AndroidX ViewCompat.saveAttributeDataForStyleable */
public final class ViewAttributes {
    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray values, int defStyle) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, values, defStyle, 0);
        }
    }
}
