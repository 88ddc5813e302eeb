package unnamed;

/** Stand-in for GMA overlay dismiss arguments */
public class DismissArgs {
    public Object sessionHandle;
    public Object windowHandle;
}
