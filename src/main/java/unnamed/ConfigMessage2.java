/*
 * Message type holding a version number and an optional nested settings message, built around one
 * shared default instance made at class load. Static setters write fields on the instance passed
 * to them. The s method answers numbered requests for the default instance, fresh instances,
 * builders and a lazily made parser, and settings() substitutes a default when the field is empty.
 */
package unnamed;

public final class ConfigMessage2 extends bc3 {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    private SettingsMessage settings;

    static {
        DEFAULT_INSTANCE = new ConfigMessage2();
        bc3.k(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    public static void setVersion(final ConfigMessage2 message2, final int version) {
        message2.version = version;
    }

    public static void setSettings(final ConfigMessage2 message2, final SettingsMessage settings) {
        message2.settings = settings;
        // Bit 0x1 marks settings as assigned; it is set even when null is passed, and version has
        // no bit of its own.
        message2.bitField0 |= 0x1;
    }

    public static ConfigMessage2Builder newBuilder() {
        // Casts what g() returns on the shared default instance, so a ClassCastException follows
        // if that is not a ConfigMessage2Builder.
        return (ConfigMessage2Builder) ConfigMessage2.DEFAULT_INSTANCE.g();
    }

    public static ConfigMessage2 getDefaultInstance() {
        return ConfigMessage2.DEFAULT_INSTANCE;
    }

    private static volatile cd3 PARSER;

    @Override
    public final Object s(final int op, final bc3 arg) {
        // op is mapped through ArrayUtils2.toOrdinal before dispatch; ordinals without a case
        // reach throw null, which raises a NullPointerException.
        switch (ArrayUtils2.toOrdinal(op)) {
            case 0:
                return (byte)1;

            case 6: {
                // Double-checked locking on the volatile field makes at most one parser even when
                // several threads ask at once.
                if (PARSER == null) {
                    synchronized (ConfigMessage2.class) {
                        if (PARSER == null) {
                            PARSER = new ac3();
                        }
                    }
                }

                return PARSER;
            }

            case 5: {
                return ConfigMessage2.DEFAULT_INSTANCE;
            }

            case 4: {
                return new ConfigMessage2Builder(ConfigMessage2.DEFAULT_INSTANCE);
            }

            case 3: {
                return new ConfigMessage2();
            }

            case 2: {
                return new gd3(ConfigMessage2.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }

            default: {
                throw null;
            }
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final SettingsMessage settings() {
        final SettingsMessage settings = this.settings;
        // A null field, whether never set or set to null, yields
        // SettingsMessage.getDefaultInstance() instead.
        return (settings == null) ? SettingsMessage.getDefaultInstance() : settings;
    }
}
