// Stand-in for the User Messaging Platform (UMP consent SDK, not served): the provider of its consent controller.
package unnamed;

public final class ComponentProvider implements InstanceProvider {
    public final Object handler;
    public final ComponentFactory factory;
    public final Object dispatcher;
    public final int kind;

    public ComponentProvider(Object handler, ComponentFactory factory, Object dispatcher, int kind) {
        this.handler = handler;
        this.factory = factory;
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return factory;
    }
}
