/*
 * Abstract SampleBuffer subtype that declares no members of its own.
 */
package unnamed;

public abstract class FloatBufferBase extends SampleBuffer {
}
