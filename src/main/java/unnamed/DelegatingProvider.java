/*
 * Builder that passes its GeneratedMessageBase host to GeneratedBuilderBase and adds nothing else.
 */
package unnamed;

public final class DelegatingProvider extends GeneratedBuilderBase {
    public DelegatingProvider(GeneratedMessageBase host) {
        super(host);
    }
}
