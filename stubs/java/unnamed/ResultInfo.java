package unnamed;

/** Stand-in for Play billing result details of BillingReporter.reportResult */
public class ResultInfo {
}
