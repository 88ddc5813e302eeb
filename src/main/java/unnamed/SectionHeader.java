package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * A heading between groups of an effect's controls; it holds no value.
 */
public final class SectionHeader extends TextView implements ParameterControl {
    public final String title;

    public SectionHeader(Context context, String title) {
        super(context);
        this.title = title;
        setText(title);
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getName() {
        return title;
    }
}
