/*
 * Hands work for a request to a provider by submitting an IndexedTask whose index depends on kind:
 * 11 for kind 0 and 21 otherwise. getTypeId reports 5 for kind 0 and 21 for other kinds.
 */
package unnamed;

public final class TaskProvider implements TimedSource
{
    public final int kind;
    public final ProviderSource provider;
    public final SettingsHolder request;
    
    public TaskProvider(final ProviderSource provider, final SettingsHolder request, final int kind) {

        this.kind = kind;
        this.provider = provider;
        this.request = request;
    }
    
    @Override
    public final int getTypeId() {
        int n = 0;
        switch (kind) {
            default: {
                n = 21;
                break;
            }
            case 0: {
                n = 5;
                break;
            }
        }
        return n;
    }
    
    @Override
    public final ListenableResult produce() {
      
            switch (kind) {
                case 0: {
                    // The provider must be a Metadata at runtime, or the cast throws a
                    // ClassCastException.
                    return ((Metadata)this.provider).submit(new IndexedTask(11, this));
                }
                default: {
                    return ((Metadata)this.provider).submit(new IndexedTask(21, this));
                }
            }
    }
}
