/*
 * Plain holder for four integer edges and an item view holder.
 */
package unnamed;

public final class ClipInfo {
    public int left,right,top,bottom;
    public ItemViewHolder drawable;
}
