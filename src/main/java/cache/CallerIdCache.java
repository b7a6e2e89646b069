package cache;

import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;

import java.util.List;

/**
 * The local caller-ID cache (table callerid).
 */
public interface CallerIdCache {

    Person find(String number);

    void delete(Person person);

    void saveAll(List<Person> people);
}
