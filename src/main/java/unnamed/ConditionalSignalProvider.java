/*
 * Signal supplier that records at construction whether a SignalSource was given and returns that
 * flag in a SignalPayload built with 3, wrapped as an already completed result; getVersion reports
 * 36.
 */
package unnamed;

public final class ConditionalSignalProvider implements SignalSupplier {
    public final boolean available;

    public ConditionalSignalProvider(SignalSource client) {
        this.available = client != null;
    }

    @Override // unnamed.SignalSupplier
    public final int getVersion() {
        return 36;
    }

    @Override // unnamed.SignalSupplier
    public final WorkResult buildSignal() {
        return ThreadUtils.completed(new SignalPayload(3, this.available));
    }
}
