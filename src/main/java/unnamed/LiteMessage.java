/*
 * Lite protobuf-style message whose dynamicMethod dispatches on a method ordinal to return its
 * parser, default instance, builder, a fresh instance or raw schema info. The static block creates
 * and registers the default instance when the class loads.
 */
package unnamed;

public final class LiteMessage extends LiteMessageBase {
	private static final LiteMessage DEFAULT_INSTANCE;
	private int bitField;
	private int intValue;
	private int enumValue;
	private long firstLongValue;
	private long secondLongValue;
	private static volatile MessageParser parser;
	
	@Override
	public final Object dynamicMethod(int method, LiteMessageBase arg) {
		switch (MethodIds.ordinal(method)) {
			case 6:
				// The parser is created lazily with double-checked locking; the volatile field
				// makes the published instance visible to other threads.
				MessageParser current = parser;
				if (current == null) {
					Class lock = LiteMessage.class;
					synchronized(lock) {
						MessageParser created = parser;
						if (created == null) {
							created = new DefaultMessageParser();
							parser = created;
						}
						
						return created;
					}
				} else {
					return current;
				}
			case 5:
				return DEFAULT_INSTANCE;
			case 4:
				return new MessageBuilderImpl(DEFAULT_INSTANCE);
			case 3:
				return new LiteMessage();
			case 2:
				Object[] objects = new Object[]{"", "", EnumVerifierHolder.VERIFIER, "", "", ""};
				return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
			case 0:
				// Ordinal 0 returns the byte 1.
				return (byte)1;
			default:
				// Unhandled ordinals throw a NullPointerException.
				throw null;
		}
	}
	
	static {
		LiteMessage instance = new LiteMessage();
		DEFAULT_INSTANCE = instance;
		LiteMessageBase.registerDefaultInstance(LiteMessage.class, instance);
	}
}
