/*
 * View states with two members, Idle and Ready, each exposing a shared INSTANCE. Their
 * constructors pass a null marker, which the base forwards to its no-argument constructor.
 */
package app.model.state;

public abstract class ViewState {

    public static final class Idle extends ViewState {

        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Ready extends ViewState {

        public static final Ready INSTANCE = new Ready();

        public Ready() {
            super(null);
        }
    }

    public ViewState() {
    }

    public ViewState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
