// Stand-in for com.onegravity:contactpicker's ContactSortOrder (small UI library, not served).
package contacts;

public enum SortOrder {
    FIRST_NAME, LAST_NAME, AUTOMATIC
}
