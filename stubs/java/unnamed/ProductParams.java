// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (billing library, not served):
// the product of a purchase flow (ProductParamsValidator refuses a missing one).
package unnamed;

public final class ProductParams {
}
