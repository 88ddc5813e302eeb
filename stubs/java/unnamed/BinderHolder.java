package unnamed;

/** Stand-in for GMA service connection holder (its service) */
public class BinderHolder {
    public Object service;
}
