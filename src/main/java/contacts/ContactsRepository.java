package contacts;

/**
 * Numbers stored by the app (the blocked list), looked up by national number.
 */
public interface ContactsRepository {

    /**
     * Returns the stored entry for the number, or null.
     */
    Object findByNumber(String number);
}
