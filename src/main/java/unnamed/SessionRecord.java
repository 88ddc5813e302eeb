/*
 * Message type with a repeated items field, two long values, a count and a flag, registered
 * through one default instance made at class load. Its s method answers the same numbered requests
 * as ConfigMessage2: a fresh instance, a builder seeded from the default, the default itself, and
 * a lazily made shared parser.
 */
package unnamed;

public final class SessionRecord extends bc3 {
    private static final SessionRecord DEFAULT_INSTANCE;
    private int bitField0;
    private fc3 items;
    private long timestamp;
    private int count;
    private long lastUpdate;
    private boolean enabled;

    public SessionRecord() {
        // Each new record starts items at the shared cc3.e value rather than leaving it unset.
        this.items = cc3.e;
    }

    private static volatile cd3 PARSER;

    static {
        DEFAULT_INSTANCE = new SessionRecord();
        bc3.k(SessionRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object s(final int op, final bc3 arg) {
        // Unmatched ordinals reach throw null, which raises a NullPointerException.
        switch (ArrayUtils2.toOrdinal(op)) {
            case 0:
                return (byte)1;

            case 2: {
                return new gd3(SessionRecord.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            }

            case 3: {
                return new SessionRecord();
            }

            case 4: {
                return new SessionRecordBuilder(SessionRecord.DEFAULT_INSTANCE);
            }

            case 5: {
                return SessionRecord.DEFAULT_INSTANCE;
            }

            case 6: {
                if (PARSER == null) {
                    synchronized (SessionRecord.class) {
                        if (PARSER == null) {
                            PARSER = new ac3();
                        }
                    }
                }

                return PARSER;
            }

            default: {
                throw null;
            }
        }
    }
}
