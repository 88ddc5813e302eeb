/*
 * Background task that sets the owner's pending field to null and returns null, ignoring its
 * arguments.
 */
package unnamed;

public final class ClearFieldTask extends AsyncTaskBase 
{
    @Override
    public final Object doInBackground(final Object[] array) {
        this.owner.pending = null;
        return null;
    }
    
    public ClearFieldTask(final TaskHost owner) {
        super(owner);
    }
}
