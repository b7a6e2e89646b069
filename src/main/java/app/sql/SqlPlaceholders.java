/*
 * Builds comma-separated "?" lists for SQL statements, plus a shared empty String array and a
 * StringBuilder factory.
 */
package app.sql;

import checks.Checks;

public abstract class SqlPlaceholders {
    public static final String[] emptyArray = new String[0];

    public static final void appendPlaceholders(StringBuilder builder, int count) {
        Checks.checkParameterNotNull(builder, "builder");

        // A count of 3 appends "?,?,?"; zero or negative appends nothing.
        for (int i = 0; i < count; ++i) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }

    }

    public static final StringBuilder newBuilder() {
        return new StringBuilder();
    }
}
