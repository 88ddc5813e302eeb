/*
 * Receives a pair of double parameters in one call.
 */
package unnamed;

public interface DoubleParamSink {
    public void setParams(double first, double second);
}
