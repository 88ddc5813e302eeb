// Stand-in for RecyclerView's AdapterHelper.UpdateOp (package-private in the served library).
package unnamed;

public class AdapterOp {
    public int command;
    public int start;
    public int count;
}
