/*
 * Callback pair for list changes: implementers receive the items that were inserted or the items
 * that were removed.
 */
package unnamed;

import java.util.List;

public interface ListObserver {
   void onItemsInserted(List items);

   void onItemsRemoved(List items);
}
