package unnamed;

/**
 * A growing float array: size floats of array are in use.
 */
public final class FloatList {
    public float[] array = new float[1024];
    public int size;

    public void add(float value) {
        if (size == array.length) {
            array = java.util.Arrays.copyOf(array, size * 2);
        }
        array[size++] = value;
    }
}
