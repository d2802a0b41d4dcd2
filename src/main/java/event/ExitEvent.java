package event;

/**
 * EventBus payload posted when the drawing pad is left.
 */
public class ExitEvent {
    private int code;

    public void setCode(int code) {
        this.code = code;
    }
}
