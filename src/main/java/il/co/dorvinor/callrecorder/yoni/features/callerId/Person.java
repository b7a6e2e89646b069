/*
 * Holds what caller-id lookup knows about one phone number: display name, number, prefix, spam
 * flag, spam-report count and an expiration value. Equality and hashing use only originalNumber,
 * so two records with different names but the same originalNumber are equal. Only originalNumber
 * and spam can change after construction; every other field is final.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import java.util.Objects;

public class Person {

    private String originalNumber;

    private final String name;
    private final String number;
    private final String prefix;
    private boolean spam;
    private final int totalSpamReports;
    private final long expirationDate;

    /**
     * Fallback record for a number with no lookup data: the number doubles as the name, the prefix
     * is empty, and the report count and expiration are zero.
     */
    public Person(String originalNumber) {
        this.originalNumber = originalNumber;
        name = originalNumber;
        number = originalNumber;
        prefix = "";
        spam = false;
        totalSpamReports = 0;
        expirationDate = 0;
    }

    public Person(String originalNumber, String name, String number, String prefix, boolean spam, int totalSpamReports, long expirationDate) {
        this.originalNumber = originalNumber;
        this.name = name;
        this.number = number;
        this.prefix = prefix;
        this.spam = spam;
        this.totalSpamReports = totalSpamReports;
        this.expirationDate = expirationDate;
    }

    /**
     * Unlike the one-argument constructor, this keeps realName as the name, while number stays the
     * searched number.
     */
    public static Person createDefault(String searchNumber, String realName) {
        return new Person(searchNumber, realName, searchNumber, "",  false, 0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Person person = (Person) o;
        return Objects.equals(originalNumber, person.originalNumber);
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOriginalNumber() {
        return originalNumber;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getTotalSpamReports() {
        return totalSpamReports;
    }

    @Override
    public int hashCode() {
        return Objects.hash(originalNumber);
    }

    public boolean isSpam() {
        return spam;
    }

    /**
     * Because equals and hashCode read originalNumber, changing it while this Person is a HashMap
     * key or a HashSet element leaves it in the wrong bucket, and contains and get stop finding
     * it.
     */
    public void setOriginalNumber(String originalNumber) {
        this.originalNumber = originalNumber;
    }

    public void setSpam(boolean spam) {
        this.spam = spam;
    }

    @Override
    public String toString() {
        return "Person{" +
                "originalNumber='" + originalNumber + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", prefix='" + prefix + '\'' +
                ", spam=" + spam +
                ", totalSpamReports=" + totalSpamReports +
                ", expirationDate=" + expirationDate +
                '}';
    }
}
