package calls;

/**
 * The call being recorded: number, type (0 incoming, 1 outgoing) and start date.
 */
public final class CallData {
    private final String number;
    private final int type;
    private final long date;

    public CallData(String number, int type, long date) {
        this.number = number;
        this.type = type;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date;
    }
}
