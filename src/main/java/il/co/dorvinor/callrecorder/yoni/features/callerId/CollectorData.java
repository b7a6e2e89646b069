/*
 * Holds either a cached Person or a pending CallerIdRequest. Each constructor sets the other field
 * to null, so isCached and isRequest are never both true, and both are false when null is passed.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

public class CollectorData {

    private final Person person;
    private final CallerIdRequest request;

    public CollectorData(Person person) {
        this.person = person;
        this.request = null;
    }

    public CollectorData(CallerIdRequest request) {
        this.request = request;
        this.person = null;
    }

    public boolean isCached() {
        return person != null;
    }

    public boolean isRequest() {
        return request != null;
    }

    public Person getPerson() {
        return person;
    }

    public CallerIdRequest getRequest() {
        return request;
    }
}
