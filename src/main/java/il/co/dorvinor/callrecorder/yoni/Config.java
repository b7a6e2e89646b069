package il.co.dorvinor.callrecorder.yoni;

public class Config {
    /**
     * Name of the directory that holds call recordings.
     */
    public static final String RECORDS_DIRECTORY = "callRecordsApp";

}
