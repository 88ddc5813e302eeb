/*
 * Immutable value holding two integer prerequisites and a notification flag, with equality,
 * hashing and text all built from the three fields.
 */
package unnamed;

public final class OfflineAdConfig
{
    public final boolean notificationFlowEnabled;
    public final int impressionPrerequisite;
    public final int clickPrerequisite;

    public OfflineAdConfig(final int impressionPrerequisite, final int clickPrerequisite, final boolean notificationFlowEnabled) {
        this.impressionPrerequisite = impressionPrerequisite;
        this.clickPrerequisite = clickPrerequisite;
        this.notificationFlowEnabled = notificationFlowEnabled;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OfflineAdConfig) {
            final OfflineAdConfig offlineAdConfig = (OfflineAdConfig)o;
            if (this.impressionPrerequisite == offlineAdConfig.impressionPrerequisite && this.clickPrerequisite == offlineAdConfig.clickPrerequisite && this.notificationFlowEnabled == offlineAdConfig.notificationFlowEnabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        int n;
        if (true == this.notificationFlowEnabled) {
            n = 1231;
        }
        else {
            n = 1237;
        }
        // The impression count is XORed with a constant, multiplied by 1000003, XORed with the
        // click count and multiplied again, and then the flag's value is XORed in. Int overflow
        // wraps silently, and equal configs always produce the same hash.
        return n ^ ((this.impressionPrerequisite ^ 0xF4243) * 1000003 ^ this.clickPrerequisite) * 1000003;
    }

    @Override
    public final String toString() {
        final int impressionPrerequisite = this.impressionPrerequisite;
        final int clickPrerequisite = this.clickPrerequisite;
        final boolean notificationFlowEnabled = this.notificationFlowEnabled;
        final StringBuilder sb = new StringBuilder();
        sb.append("OfflineAdConfig{impressionPrerequisite=");
        sb.append(impressionPrerequisite);
        sb.append(", clickPrerequisite=");
        sb.append(clickPrerequisite);
        sb.append(", notificationFlowEnabled=");
        sb.append(notificationFlowEnabled);
        sb.append("}");
        return sb.toString();
    }
}
