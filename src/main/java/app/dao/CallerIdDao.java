package app.dao;

import java.util.List;

import app.callerid.CallerId;

/**
 * Storage for caller id entries, where lookups match either form of a number.
 */
public interface CallerIdDao {
    void insertAll(List<CallerId> callerIds);

    void delete(CallerId callerId);

    CallerId findByNumber(String number);
}
