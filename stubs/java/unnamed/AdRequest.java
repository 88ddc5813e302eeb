package unnamed;

/** Stand-in for GMA AdRequest (TaskRunner default case) */
public class AdRequest {
}
