// Stand-in for the User Messaging Platform (UMP consent SDK, not served): transfer counters.
package unnamed;

public class TransferStats {
    public long tcq, tpq, tcv, tpv, tchv, tphv, tcc, tpc;
}
