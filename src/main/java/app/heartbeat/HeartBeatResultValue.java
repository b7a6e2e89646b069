/*
 * Immutable pair of a user agent and its list of used dates. It rejects null for either field and
 * compares by value with any HeartBeatResult.
 */
package app.heartbeat;

import java.util.List;

final class HeartBeatResultValue extends HeartBeatResult {
  private final String userAgent;
  private final List usedDates;

  HeartBeatResultValue(String userAgent, List usedDates) {
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    if (usedDates == null) {
      throw new NullPointerException("Null usedDates");
    }
    this.usedDates = usedDates;
  }

  @Override
  public List getUsedDates() {
    return this.usedDates;
  }

  @Override
  public String getUserAgent() {
    return this.userAgent;
  }

  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof HeartBeatResult) {
      HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
      // Equality accepts any HeartBeatResult and compares through its getters, so the other object
      // need not be this class.
      return this.userAgent.equals(heartBeatResult.getUserAgent()) && this.usedDates.equals(heartBeatResult.getUsedDates());
    }
    return false;
  }

  public int hashCode() {
    // Combines the two field hashes as ((h(agent) ^ 1000003) * 1000003) ^ h(dates), with int
    // overflow wrapping. Equal objects get equal hashes because equals uses the same two fields.
    return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
  }

  public String toString() {
    return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
  }
}
