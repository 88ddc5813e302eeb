// Stand-in for the User Messaging Platform (UMP consent SDK, not served): client version info.
// ServiceFactory2 kind 6 uses the same invented name for the ad library's client-info message
// (protobuf-lite: version code, client version, client type), so it is that message too.
package unnamed;

public class ClientInfo extends GeneratedMessageBase {
    private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();

    public Object version;
    public Object gmsVersion;
    public Object appId;
    public int versionCode;
    public int clientVersion;
    public int clientType;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(DEFAULT_INSTANCE);
    }

    public static void setVersionCode(ClientInfo info, int value) {
        info.versionCode = value;
    }

    public static void setClientVersion(ClientInfo info, int value) {
        info.clientVersion = value;
    }

    public static void setClientType(ClientInfo info, int value) {
        info.clientType = value;
    }

    @Override
    public Object dynamicMethod(int method, GeneratedMessageBase message) {
        switch (method) {
            case 3:
                return new ClientInfo();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            default:
                return DEFAULT_INSTANCE;
        }
    }
}
