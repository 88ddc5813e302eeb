// Stand-in for the ad library's JavaScriptSessionService (not served): ad sessions by id.
package unnamed;

import java.util.HashMap;

public class SessionService {
    public final Object sessions = new HashMap();

    public static void startSession(SessionService service, String adSessionId) {
        ((HashMap) service.sessions).put(adSessionId, new AdSession());
    }
}
