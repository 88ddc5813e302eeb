/*
 * Binder-style interface with one callback that delivers a list of results.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface ResultListener extends IInterface
{
    void deliverList(final List items);
}
