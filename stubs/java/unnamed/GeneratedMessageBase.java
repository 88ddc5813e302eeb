package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for protobuf-lite GeneratedMessageLite: messages keep their fields; toByteArray/parsePartialFrom write and read the declared fields in order (dynamicMethod ids: 3 new instance, 4 new builder) */
public abstract class GeneratedMessageBase {
    public static final ConcurrentHashMap<Class, GeneratedMessageBase> defaults = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, GeneratedMessageBase message);

    public Object createBuilder() {
        return dynamicMethod(4, null);
    }

    public static void registerDefaultInstance(Class type, GeneratedMessageBase instance) {
        defaults.put(type, instance);
    }

    public static GeneratedMessageBase checkMessageInitialized(GeneratedMessageBase message) {
        return message;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            for (Field f : getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Class t = f.getType();
                if (t == long.class) out.writeLong(f.getLong(this));
                else if (t == int.class) out.writeInt(f.getInt(this));
                else if (t == boolean.class) out.writeBoolean(f.getBoolean(this));
                else if (t == String.class) out.writeUTF((String) f.get(this));
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static GeneratedMessageBase parsePartialFrom(GeneratedMessageBase defaultInstance, ByteSource source, ExtensionLookup lookup) throws InvalidMessageException {
        GeneratedMessageBase message = (GeneratedMessageBase) defaultInstance.dynamicMethod(3, null);
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(source.data, source.offset, source.length))) {
            for (Field f : message.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Class t = f.getType();
                if (t == long.class) f.setLong(message, in.readLong());
                else if (t == int.class) f.setInt(message, in.readInt());
                else if (t == boolean.class) f.setBoolean(message, in.readBoolean());
                else if (t == String.class) f.set(message, in.readUTF());
            }
        } catch (IOException | IllegalAccessException e) {
            throw new InvalidMessageException("Truncated or malformed message: " + e.getMessage());
        }
        return message;
    }
}
