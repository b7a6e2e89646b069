/*
 * Mutable holder of call-recording options, with a setter and getter per field and no validation,
 * so any value passed in is stored as is. Unset numbers read as 0 and unset flags as false, except
 * fileFormat, which starts at 3, and selectedId, which starts at -1. The three enum getters never
 * return null: when the field is null they store and return a default, so a null passed to their
 * setter is replaced on the next read.
 */
package app.recording2;

import source.SourceType;

public class RecordingSettings {
    /**
     * Null until set; getRecordMode then returns Off.
     */
    private RecordMode recordMode;
    /**
     * An int, separate from the SourceType-valued sourceMode; the two are set independently.
     */
    private int sourceType;
    private int outputFormat;
    private int channelCount;
    private int sampleRate;
    private int bitRate;
    private int maxDuration;
    private int maxFileSize;
    private int startDelay;
    private int stopDelay;
    private float volume;
    private int quality;
    private int gain;
    private boolean autoStart;
    private boolean recordIncoming;
    private boolean recordOutgoing;
    private boolean notifyOnRecord;
    private boolean deleteOld;
    /**
     * maxAge and lastRecordTime are the only long fields; this class applies no units to them.
     */
    private long maxAge;
    private long lastRecordTime;
    private int bufferSize;
    private int threshold;
    private int priority;
    /**
     * Null until set; getOrientation then returns HORIZONTAL.
     */
    private Orientation orientation;
    /**
     * Starts at 3, not 0, so a fresh instance already reports that format.
     */
    private int fileFormat = 3;
    /**
     * Starts at -1, so getSelectedId returns -1 until setSelectedId is called.
     */
    private int selectedId = -1;
    /**
     * Null until set; getSourceMode then returns SourceType.NONE.
     */
    private SourceType sourceMode;

    public void setRecordIncoming(final boolean recordIncoming) {
        this.recordIncoming = recordIncoming;
    }

    public void setFileFormat(final int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setRecordOutgoing(final boolean recordOutgoing) {
        this.recordOutgoing = recordOutgoing;
    }

    public void setNotifyOnRecord(final boolean notifyOnRecord) {
        this.notifyOnRecord = notifyOnRecord;
    }

    public void setSourceType(final int sourceType) {
        this.sourceType = sourceType;
    }

    public void setDeleteOld(final boolean deleteOld) {
        this.deleteOld = deleteOld;
    }

    public void setMaxAge(final long maxAge) {
        this.maxAge = maxAge;
    }

    public void setAutoStart(final boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public void setOrientation(final Orientation orientation) {
        this.orientation = orientation;
    }

    public void setSampleRate(final int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setStartDelay(final int startDelay) {
        this.startDelay = startDelay;
    }

    public void setBitRate(final int bitRate) {
        this.bitRate = bitRate;
    }

    public void setMaxFileSize(final int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setMaxDuration(final int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setChannelCount(final int channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * Accepts null; the next getRecordMode call turns it into Off.
     */
    public void setRecordMode(final RecordMode recordMode) {
        this.recordMode = recordMode;
    }

    public void setVolume(final float volume) {
        this.volume = volume;
    }

    public void setGain(final int gain) {
        this.gain = gain;
    }

    public void setBufferSize(final int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setThreshold(final int threshold) {
        this.threshold = threshold;
    }

    public void setStopDelay(final int stopDelay) {
        this.stopDelay = stopDelay;
    }

    public void setQuality(final int quality) {
        this.quality = quality;
    }

    public void setSelectedId(final int selectedId) {
        this.selectedId = selectedId;
    }

    public void setOutputFormat(final int outputFormat) {
        this.outputFormat = outputFormat;
    }

    public long getLastRecordTime() {
        return this.lastRecordTime;
    }

    public SourceType getSourceMode() {
        // The default is written back, so the first read mutates the object and later reads return
        // the same constant.
        if (this.sourceMode == null) {
            this.sourceMode = SourceType.NONE;
        }
        return this.sourceMode;
    }

    public int getFileFormat() {
        return this.fileFormat;
    }

    public long getMaxAge() {
        return this.maxAge;
    }

    public int getPriority() {
        return this.priority;
    }

    public Orientation getOrientation() {
        // Same lazy default as getSourceMode: a null orientation becomes HORIZONTAL and is kept.
        if (this.orientation == null) {
            this.orientation = Orientation.HORIZONTAL;
        }
        return this.orientation;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public int getStartDelay() {
        return this.startDelay;
    }

    public int getBitRate() {
        return this.bitRate;
    }

    public int getMaxFileSize() {
        return this.maxFileSize;
    }

    public int getMaxDuration() {
        return this.maxDuration;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    public RecordMode getRecordMode() {
        // A null mode reads as Off; for example, a fresh instance returns Off and keeps it in the
        // field.
        if (this.recordMode == null) {
            this.recordMode = RecordMode.Off;
        }
        return this.recordMode;
    }

    public float getVolume() {
        return this.volume;
    }

    public int getGain() {
        return this.gain;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public int getStopDelay() {
        return this.stopDelay;
    }

    public int getQuality() {
        return this.quality;
    }

    public int getSelectedId() {
        return this.selectedId;
    }

    /**
     * Boolean getters use the get prefix, and each flag reads false until its setter runs.
     */
    public boolean getRecordIncoming() {
        return this.recordIncoming;
    }

    public boolean getRecordOutgoing() {
        return this.recordOutgoing;
    }

    public boolean getNotifyOnRecord() {
        return this.notifyOnRecord;
    }

    public boolean getAutoStart() {
        return this.autoStart;
    }

    /**
     * Stored as given; nothing in this class updates it.
     */
    public void setLastRecordTime(final long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    /**
     * Null is allowed and reads back as SourceType.NONE.
     */
    public void setSourceMode(final SourceType sourceMode) {
        this.sourceMode = sourceMode;
    }
}
