package unnamed;

/** Stand-in for GMA program verification options */
public class VerificationOptions {
}
