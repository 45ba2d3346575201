/*
 * Stores a quality, a time-to-live and an enabled flag, with their creation time, in SDK storage
 * under "info" as one "~"-joined string. Constructing an instance saves it at once; getCurrent
 * reads it back and returns null when nothing is stored or the entry has expired.
 */
package vigo.sdk;

import java.util.Calendar;

class ExpiringInfo {
  long timestamp;
  private int quality;
  long ttl;
  boolean enabled;

  ExpiringInfo(int quality, long ttl, boolean enabled) {
    this(Calendar.getInstance().getTimeInMillis(), quality, ttl, enabled);
  }

  private ExpiringInfo(long timestamp, int quality, long ttl, boolean enabled) {
    this.timestamp = timestamp;
    this.quality = quality;
    this.ttl = ttl;
    this.enabled = enabled;

    save();
  }

  private static ExpiringInfo load() {
    String eInfo = VigoSdk.storage.load("info");
    if (eInfo == null) {
      return null;
    }

    // Fields are stored as timestamp, quality, ttl, enabled. For example, 1000, 3, 500, true is
    // stored as "1000~3~500~true" and stays valid while the clock reads below 1500.
    String[] parts = eInfo.split("~");
    ExpiringInfo result = new ExpiringInfo(Long.parseLong(parts[0]),
        Integer.parseInt(parts[1]),
        Long.valueOf(parts[2]),
        Boolean.parseBoolean(parts[3]));

    if (result.timestamp + result.ttl > Calendar.getInstance().getTime().getTime()) {
      return result;
    } else {
      return null;
    }
  }

  private void save() {
    String eInfo = String.valueOf(timestamp) + "~"
        + String.valueOf(quality) + "~"
        + String.valueOf(ttl) + "~"
        + String.valueOf(enabled);
    VigoSdk.storage.save("info", eInfo);
  }

  static ExpiringInfo getCurrent() {
    ExpiringInfo result = load();
    if (result == null) return null;

    if (result.timestamp + result.ttl < Calendar.getInstance().getTime().getTime()) {
      return null;
    } else {
      Logger.debug("getConfig", "not null");
      return result;
    }
  }
}
