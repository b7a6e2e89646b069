package com.jalvolin.record.core.models.configs;

public final class RecordFileStorageConfig {

    public final String appDir;
    private final String subDir;

    /**
     * @param appDir  Appeared with root accessible path (excluding sdcard root).
     * @param subDir  Appeared in root accessible path.
     */
    public RecordFileStorageConfig(String appDir, String subDir) {
        this.appDir = appDir;
        this.subDir = subDir;
    }

    /**
     * A null subDir yields appDir alone; otherwise the result is "appDir/subDir", for example
     * "App/Calls".
     */
    public String getPath() {
        return appDir + ((subDir != null) ? "/" + subDir : "");
    }
}
