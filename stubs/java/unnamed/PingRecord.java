package unnamed;

/** Stand-in for GMA offline ping row */
public class PingRecord {
    public String queryId;
}
