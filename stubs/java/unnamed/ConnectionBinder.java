/*
 * Stand-in for the Google Mobile Ads service interface that PanelController's connection role
 * sends its request to.
 */
package unnamed;

public class ConnectionBinder extends BaseProxy {
}
