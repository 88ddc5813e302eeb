// Stand-in for the User Messaging Platform (UMP consent SDK, not served): SDK info of a request.
package unnamed;

public class SdkInfo {
}
