package events;

/**
 * One call-state event: the call type (0 incoming, 1 outgoing) and the number.
 */
public final class CallEvent {
    private final int type;
    private final String number;

    public CallEvent(int type, String number) {
        this.type = type;
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "CallEvent(type=" + type + ", number=" + number + ")";
    }
}
