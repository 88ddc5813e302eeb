package unnamed;

/** Stand-in for protobuf-lite GeneratedMessageLite.Builder (copy-on-write instance, build) */
public class GeneratedBuilderBase {
    public final GeneratedMessageBase defaultInstance;
    public GeneratedMessageBase instance;
    public boolean isBuilt;

    public GeneratedBuilderBase(GeneratedMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (GeneratedMessageBase) defaultInstance.dynamicMethod(3, null);
    }

    /** After build, further changes go to a fresh copy so that the built message stays as it was. */
    public void copyOnWrite() {
        if (isBuilt) {
            GeneratedMessageBase copy = (GeneratedMessageBase) defaultInstance.dynamicMethod(3, null);
            try {
                for (java.lang.reflect.Field f : instance.getClass().getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(instance));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            instance = copy;
            isBuilt = false;
        }
    }

    public GeneratedMessageBase build() {
        isBuilt = true;
        return instance;
    }
}
