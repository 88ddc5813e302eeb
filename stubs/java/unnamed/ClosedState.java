/*
 * Stand-in for kotlinx.coroutines' internal Symbol: a named marker value.
 */
package unnamed;

public final class ClosedState {
    public final String symbol;
    public final int ordinal;

    public ClosedState(String symbol, int ordinal) {
        this.symbol = symbol;
        this.ordinal = ordinal;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
