/*
 * Stores one value as a launch-options parameter, with the key chosen by the type fixed at
 * construction. Type 0 turns a Long into decimal text and stores it under "plaay_ts". Type 2
 * stores a string under "action". Type 1 and every other type store it under "gqi".
 */
package unnamed;

import java.util.function.Consumer;

public final class AnalyticsConsumer implements Consumer {
    public final int type;
    public final LaunchOptions eventReporter;

    public AnalyticsConsumer(LaunchOptions reporter, int type) {
        this.type = type;
        this.eventReporter = reporter;
    }

    @Override
    public void accept(Object value) {
        // The default arm is listed first but runs only for types other than 0, 1 and 2. A value
        // of the wrong class throws ClassCastException at the cast.
        switch (this.type) {
            default:
                this.eventReporter.putParam("gqi", (String) value);
                return;
            case 2:
                this.eventReporter.putParam("action", (String) value);
                return;
            case 1:
                this.eventReporter.putParam("gqi", (String) value);
                return;
            case 0:
                // For example 1700L becomes "1700" before it is stored.
                value = Long.toString(((Long) value).longValue());
                this.eventReporter.putParam("plaay_ts", (String) value);
                return;
        }
    }
}
