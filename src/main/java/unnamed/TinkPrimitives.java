/*
 * Builds a fixed set of static key-manager, template and registry objects once at class load, with
 * keyVersion fixed at 2; the class is abstract and holds no instance state.
 */
package unnamed;

public abstract class TinkPrimitives {

    public static final k63 symmetricKeyManager;
    public static final int keyVersion;
    public static final k63 hmacKeyManager;
    public static final f33 registryConfig;
    public static final r53 hmacKeyTemplate;
    public static final g33 keyFormatRegistry;

    static {
        symmetricKeyManager = new k63(f73.class, e73.class, new f53(5));
        hmacKeyManager = new k63(f73.class, q23.class, new g53(5));
        // Runs after both key managers are built and before the template.
        d93.C();
        hmacKeyTemplate = new r53(2, q23.class, "type.googleapis.com/google.crypto.tink.HmacKey");
        registryConfig = new f33();
        keyFormatRegistry = new g33(11);
        keyVersion = 2;
    }
}
