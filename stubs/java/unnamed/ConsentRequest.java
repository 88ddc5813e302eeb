// Stand-in for the User Messaging Platform (UMP consent SDK, not served): the consent request body.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class ConsentRequest {
    public Object admobAppId;
    public Object deviceInfo;
    public Object languageCode;
    public Object tagForUnderAgeOfConsent;
    public Object storedInfos = new HashMap();
    public Object screenInfo;
    public Object appInfo;
    public Object sdkInfo;
    public Object debugParams = new ArrayList();
}
