// Stand-in for the User Messaging Platform (UMP consent SDK, not served): the factory of its consent components.
package unnamed;

public final class ComponentFactory {
    public final Object[] parts;

    public ComponentFactory(Object source, Object executor, Object handler, Object dispatcher, Object events, Object builder, Object metrics) {
        this.parts = new Object[]{source, executor, handler, dispatcher, events, builder, metrics};
    }
}
