package unnamed;

/** Stand-in for Material animation owner of TaskDispatcher2 10 */
public class AnimationOwner {
}
