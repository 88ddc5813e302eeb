package unnamed;

/** Parameter target of the effect listeners (TypedDelegate2 4): holds a band filter. */
public class FilterHolder {
    public Object filter;
}
