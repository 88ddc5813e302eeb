package unnamed;

/** Parameter target of the effect listeners (ActivityCoordinator, TypedDelegate, TypedDelegate2 setParams). */
public class TrackControl {
    public Object processor;
    public Object audio;
}
