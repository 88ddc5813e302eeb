package unnamed;

/** A remote call run against a connected client, completing a task (GMS RemoteCall). */
public interface VolumeController {
    void accept(Object client, Object completion);
}
