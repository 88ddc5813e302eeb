/*
 * A view provider whose buildState ignores the incoming set and always builds an ItemSetState from
 * an empty set.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class EmptySetView extends ExecutorProvider {
    public EmptySetView(View view, ViewDelegate viewDelegate, ViewTracker viewTracker, ViewReporter viewReporter) {
        super(view, viewDelegate, viewTracker, viewReporter);
    }

    @Override
    public final ItemSetState buildState(Set set) {
        return new ItemSetState(Collections.emptySet());
    }
}
