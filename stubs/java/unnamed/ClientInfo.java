// Stand-in for the User Messaging Platform (UMP consent SDK, not served): client version info.
package unnamed;

public class ClientInfo {
    public Object version;
    public Object gmsVersion;
    public Object appId;
}
