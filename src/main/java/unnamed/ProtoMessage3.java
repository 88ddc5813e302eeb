/*
 * Defines a protobuf-lite style message with a single int field, number 1. dispatchMethod maps a
 * method ordinal to the byte 1, message info, a new instance, a builder, the shared default
 * instance or a lazily created parser; ordinal 1 and any ordinal outside 0 to 6 reach throw null,
 * which throws a NullPointerException. The default instance is created and registered when the
 * class is initialized.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageBase {
  private int number_;

  public static final int NUMBER_FIELD_NUMBER = 1;
  private int bits;
  @Override
  public final Object dispatchMethod(
      int method, GeneratedMessageBase arg) {
    int index = TypeUtils.ordinalOf(method);
    switch (index) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects = new Object[] {
            "",
            "",
            EnumValueVerifier.INSTANCE
        };
        ProtoMessage3 defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(
            defaultInstance, "", objects);
      }
      case 3: {
        return new ProtoMessage3();
      }
      case 4: {
        return (new MessageBuilder(DEFAULT_INSTANCE));
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        MessageParser parser = PARSER;
        if (parser == null) {
          // Double-checked locking on the volatile PARSER, so threads racing on the first call all
          // return the same parser.
          synchronized (ProtoMessage3.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultMessageParser();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw null;
  }

  private static final ProtoMessage3 DEFAULT_INSTANCE;
  private static volatile MessageParser PARSER;

  static {
    // Registering during class initialization ensures that DEFAULT_INSTANCE exists before
    // dispatchMethod can return it.
    DEFAULT_INSTANCE = new ProtoMessage3();
    GeneratedMessageBase.registerDefaultInstance(
        ProtoMessage3.class, DEFAULT_INSTANCE);
  }
}
