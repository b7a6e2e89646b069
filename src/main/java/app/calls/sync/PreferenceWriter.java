/*
 * Write-side contract for a count, a flag and a clear operation.
 */
package app.calls.sync;

public interface PreferenceWriter {
    void clear();


    void setCount(int c);

    void setFlag(boolean on);


}
