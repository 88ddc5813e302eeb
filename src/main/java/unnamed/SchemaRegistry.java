/*
 * Caches one SchemaHandler per message class, building it on first request from the MessageLayout
 * that the factory's LayoutProvider returns; the static instance shares one cache.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
	public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
	public final ActivityCoordinator factory = new ActivityCoordinator(1);

	public final SchemaHandler schemaFor(Class messageType) {
		if (messageType == null) {
			throw new NullPointerException("messageType");
		} else {
			SchemaHandler schema = (SchemaHandler) this.schemaCache.get(messageType);
			if (schema == null) {
				MessageLayout layout = ((LayoutProvider) this.factory.target).layoutFor(messageType);
				// Layout flag bit 2 selects the message-set handler; otherwise a generated schema
				// is built.
				if ((layout.flags & 2) == 2) {
					schema = new MessageSetHandler(SchemaSupport.unknownFields, layout.defaultInstance);
				} else {
					// A getSyntax() of 2 gives null extensions, since 2 - 1 equals 1; any other
					// value, such as 1 or 3, uses ExtensionSupport.instance.
					ExtensionHandler extensions = layout.getSyntax() - 1 != 1 ? ExtensionSupport.instance : null;
					schema = GeneratedSchema.create(layout, SchemaSupport.unknownFields, extensions);
				}
				// Two threads may both build a schema on a miss; putIfAbsent keeps the first one
				// stored, and every caller returns that one.
				SchemaHandler previous = (SchemaHandler) this.schemaCache.putIfAbsent(messageType, schema);
				if (previous != null) {
					schema = previous;
				}
			}

			return schema;
		}
	}

	public static final SchemaRegistry instance = new SchemaRegistry();
}
