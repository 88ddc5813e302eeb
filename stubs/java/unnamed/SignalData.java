// Stand-in for the User Messaging Platform (UMP consent SDK, not served): integrity/device signals (none here: all unset).
package unnamed;

public class SignalData {
    public final Attestation att = new Attestation();

    public int getInt() {
        return 0;
    }

    public Attestation getAtt() {
        return att;
    }

    public String getDid() {
        return "";
    }

    public int getDst() {
        return 1;
    }

    public boolean getDoo() {
        return false;
    }

    public static class Attestation {
        public long getTimestamp() {
            return 0L;
        }

        public String getToken() {
            return "";
        }

        public String getKeyId() {
            return "";
        }
    }
}
