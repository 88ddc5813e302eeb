/*
 * Iterator over a doubly linked chain of entries, from a start node to an end node. It follows
 * next links for direction 0 and previous links otherwise. It returns the entries themselves and
 * stops after returning last. onEntryRemoved moves the endpoints off a removed node so iteration
 * continues over the remaining entries.
 */
package unnamed;

import java.util.Iterator;

public final class TreeIterator extends RemovalAware implements Iterator {
   public final int direction;
   public LinkedEntry last;
   public LinkedEntry next;

   public TreeIterator(LinkedEntry first, LinkedEntry last, int direction) {
      super();
      this.direction = direction;
      this.last = last;
      this.next = first;
   }

   // Keeps the iterator valid when the given entry is removed from the underlying list.
   @Override
   public final void onEntryRemoved(LinkedEntry node) {
      // Removing the only remaining entry ends the iteration.
      if (this.last == node && node == this.next) {
         this.next = null;
         this.last = null;
      }

      if (this.last == node) {
         switch (this.direction) {
            case 0:
               // The end moves one step back toward the start: with direction 0 and an end of C,
               // removing C makes B the end.
               this.last = node.previous;
               break;
            default:
               this.last = node.next;
         }
      }

      if (this.next == node) {
         this.next = this.next != this.last && this.last != null
            ? this.nextNode(this.next)
            : null;
      }
   }

   public final LinkedEntry nextNode(LinkedEntry node) {
      switch (this.direction) {
         case 0:
            return node.next;
         default:
            return node.previous;
      }
   }

   @Override
   public final boolean hasNext() {
      return this.next != null;
   }

   @Override
   public final Object next() {
      LinkedEntry n = this.next;
      this.next = this.next != this.last && this.last != null
         ? this.nextNode(this.next)
         : null;
      return n;
   }
}
