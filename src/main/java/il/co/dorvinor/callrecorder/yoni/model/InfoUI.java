/*
 * Base of list items; getInfoType lets callers tell CALL entries from HEADER entries.
 */
package il.co.dorvinor.callrecorder.yoni.model;

public abstract class InfoUI {
    public static final int CALL   = 0;
    public static final int HEADER = 1;

    public abstract int getInfoType();
}
