/*
 * The calendar units that IapTime and Availability.Available use as duration units.
 */
package app.billing;

public enum Period {
    DAY, WEEK, MONTH, YEAR
}
