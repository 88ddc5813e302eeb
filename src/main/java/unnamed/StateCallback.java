/*
 * Applies a state change to the renderer passed to accept, with kind picking the branch. Kind 0
 * dispatches the renderer's default state with code 5. Any other kind picks a transition for the
 * owner's item and dispatches it with code 10, together with an action carrying that transition
 * and item.
 */
package unnamed;

public final class StateCallback implements Acceptor {
    public final int kind;
    public final StateModel owner;

    public StateCallback(StateModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                int initValue = Session.initValue;
                StateModel model = this.owner;
                StateRenderer renderer = (StateRenderer) value;

                boolean locked = model.locked;

                renderer.dispatch(renderer.defaultState(), 5, new Action(6));
                break;
            default:
                int sessionValue = Session.initValue;
                Item item = this.owner.item;
                StateRenderer stateRenderer = (StateRenderer) value;
                StateTransition transition;
                // The item's own node decides the transition only when hasNode is true and the
                // node is non-null; otherwise the default state is used.
                if (ArrayUtils2.hasNode(item)) {
                    Node node = item.node;
                    if (node != null) {
                        transition = stateRenderer.stateFor(node);
                    } else {
                        transition = stateRenderer.defaultState();
                    }
                } else {
                    transition = stateRenderer.defaultState();
                }

                stateRenderer.dispatch(transition, 10, new TransitionAction(transition, item));
        }

    }

}
