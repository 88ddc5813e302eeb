/*
 * Stand-in for a request descriptor of the bundled ad/billing libraries (a listener type of
 * AdRequestBuilder).
 */
package unnamed;

public class RequestInfo {
}
