/*
 * A one-method callback that receives an AudioPlayer as the source of a delivery.
 */
package unnamed;

public interface SignalListener {

    void deliver(AudioPlayer source);

}
