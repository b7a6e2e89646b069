/*
 * Caller-id persistence contract: batch insert, delete by entity and lookup by phone number.
 */
package app.dao;

import java.util.List;

import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;

public interface CallerIdDao {
    void insertAll(List<Person> callerIds);

    void delete(Person callerId);

    Person findByNumber(String number);
}
