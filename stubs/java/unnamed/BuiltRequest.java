/*
 * Stand-in for the result of Google Mobile Ads' signal helper (AdRequestBuilder.getResult).
 */
package unnamed;

public class BuiltRequest {
}
