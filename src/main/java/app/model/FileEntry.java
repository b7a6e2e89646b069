/*
 * Mutable base record for a stored file, holding its timestamp, path and three boolean flags
 * behind plain getters and setters. Only getDisplayPath adds logic, turning the path into a file
 * name through CallRecordStorage.
 */
package app.model;

import app.calls.sync.CallRecordStorage;

public abstract class FileEntry {
    private long timestamp;
    private String path;
    private boolean flagged;
    private boolean readOnly;
    private boolean pinned;

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getPath() {
        return this.path;
    }

    public String getDisplayPath() {
        String path = this.path;
        // The marker "path error" is returned as it is, instead of being passed to fileName. The
        // path is dereferenced here, so setPath must have stored a non-null value first.
        if (path.equals("path error")) {
            return path;
        }
        return CallRecordStorage.fileName(path);
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
