/*
 * Stand-in for the iterator of Guava's Sets.union view: every element of the first set, then the
 * elements of the second that the first lacks.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class SetIterator implements Iterator<Object> {
    private final Set first;
    private final Iterator firstIt;
    private final Iterator secondIt;
    private Object next;
    private boolean ready;

    public SetIterator(Set first, Set second) {
        this.first = first;
        this.firstIt = first.iterator();
        this.secondIt = second.iterator();
    }

    @Override
    public boolean hasNext() {
        if (ready) {
            return true;
        }
        if (firstIt.hasNext()) {
            next = firstIt.next();
            ready = true;
            return true;
        }
        while (secondIt.hasNext()) {
            Object o = secondIt.next();
            if (!first.contains(o)) {
                next = o;
                ready = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
