// Stand-in for the User Messaging Platform (UMP consent SDK, not served): process uptime.
package unnamed;

public class UptimeInfo {
    public long uptime;
}
