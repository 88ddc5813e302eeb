/*
 * Lite protocol-buffer message with no declared fields of its own beyond a bit field and unknown
 * data. A single default instance, registered in the static block, backs builders, parsing and
 * parser lookup. dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class UserData extends GeneratedMessageBase {
   /**
    * Initialized before the static block runs, because static initializers execute in textual
    * order, so registration receives a built instance.
    */
   private static final UserData DEFAULT_INSTANCE = new UserData();
   private static volatile MessageParser PARSER;
   private int bitField0;
   private ByteString unknownFields;

   static {
      GeneratedMessageBase.registerDefaultInstance(UserData.class, DEFAULT_INSTANCE);
   }

   public UserData() {
      this.unknownFields = ByteString.b;
   }

   public static UserDataBuilder newBuilder() {
      return (UserDataBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static UserData parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (UserData)GeneratedMessageBase.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   /**
    * Replaces the message's unknown-field bytes in place on the given message.
    */
   public static void setUnknownFields(UserData message, LiteralBytes value) {
      message.unknownFields = value;
   }

   public static MessageParser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageBase message) {
      // Requests are mapped by ArrayUtils2.toIndex. Index 0 returns 1, 2 returns message info with
      // no fields, 3 a new message, 4 a builder, 5 the default instance and 6 the shared parser.
      // Any other index, including 1, reaches throw null.
      int index = ArrayUtils2.toIndex(method);
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     if (index != 6) {
                        throw null;
                     }
                     // Double-checked lazy creation: the volatile PARSER is re-read under the
                     // class lock, so at most one parser is created and stored.
                     MessageParser parser = PARSER;
                     if (parser == null) {
                        MessageParser created;
                        synchronized (UserData.class) {
                           created = PARSER;
                           if (created == null) {
                              created = new DefaultMessageParser();
                              PARSER = created;
                           }
                        }
                        return created;
                     }
                     return parser;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new UserDataBuilder(DEFAULT_INSTANCE);
            }
            return new UserData();
         }
         Object[] objects = {"", ""};
         UserData defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo(defaultInstance, "", objects);
      }
      return (byte)1;
   }

   public final int getBitField0() {
      return this.bitField0;
   }

   public final ByteString getUnknownFields() {
      return this.unknownFields;
   }
}
