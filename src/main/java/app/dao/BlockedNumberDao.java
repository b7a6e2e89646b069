/*
 * Contract for looking up a blocked entry by its number string.
 */
package app.dao;

import blocked.BlockedNumber;

public interface BlockedNumberDao {
    BlockedNumber findBlocked(String number);
}
