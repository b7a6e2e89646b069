package blocked;

/**
 * Row of the "blocked" table: one blocked phone number.
 */
public class BlockedNumber {

    private final String number;

    public BlockedNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
