package model;

/**
 * A row of a records list: getType() 0 is a record, 1 a date heading.
 */
public interface ListItem {
    int getType();
}
