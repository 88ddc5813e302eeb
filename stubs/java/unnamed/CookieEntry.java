package unnamed;

/** Stand-in for GMA cached cookie entry (expiry) */
public class CookieEntry {
    public long expires;
}
