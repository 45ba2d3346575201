/*
 * Status of a watch-everywhere subscription, read from JSON through Gson field names. Predicates
 * test the status code and service id against constants, and slot arithmetic tells whether another
 * device fits. The result wrapper holds a list of these.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class WatchEveryWhereStatus implements Serializable {
  public static final int TARIFF_STANDARD = 101734;
  public static final int TARIFF_PLUS = 101735;
  private static final int TARIFF_VIP = 101790;
  /**
   * Compared with serviceId in isMobile, so a service id of -1 counts as mobile.
   */
  private static final int TARIFF_MOBILE = -1;
  private static final int DISABLED = 0;
  private static final int ENABLED = 1;
  /**
   * Each annotation maps a snake_case JSON key onto the camelCase field.
   */
  @SerializedName("date_from")
  public long dateFrom;
  @SerializedName("date_to")
  public long dateTo;
  @SerializedName("max_slot_count")
  public int maxSlotCount;
  @SerializedName("occupied_slot_count")
  public int occupiedSlotCount;
  @SerializedName("price")
  public int price;
  @SerializedName("status")
  public int status;
  @SerializedName("title")
  public String title;
  @SerializedName("tv_slots_count")
  public int tvSlotCount;
  @SerializedName("service_id")
  public int serviceId;

  public boolean isEnabled() {
    return status == ENABLED;
  }

  public boolean isDisabled() {
    return status == DISABLED;
  }

  public boolean isMobile() {
    return serviceId == TARIFF_MOBILE;
  }

  public boolean isStandard() {
    return serviceId == TARIFF_STANDARD;
  }

  public boolean isPlus() {
    return serviceId == TARIFF_PLUS;
  }

  public boolean isVip() {
    return serviceId == TARIFF_VIP;
  }

  public int getEmptySlotCount() {
    // This can go negative when occupied exceeds max, for example max 3 and occupied 5 gives -2.
    return maxSlotCount - occupiedSlotCount;
  }

  public boolean canBindDevice() {
    // canBindDevice and isDeviceListFull are exact complements of each other.
    return occupiedSlotCount < maxSlotCount;
  }

  public boolean isDeviceListFull(){
    return occupiedSlotCount >= maxSlotCount;
  }

  private enum State {
    INVALID,
    DISABLED,
    ENABLED/* предоставлена, включена*/;

    @Override
    public String toString() {
      String label = "";
      switch (this) {
        case INVALID:
          label += "неизвестно";
          break;
        case DISABLED:
          label += "не подключен";
          break;
        case ENABLED:
          label += "подключен";
          break;
      }
      return label;
    }
  }

  @Override
  public String toString() {
    // Produces for example "status подключен max: 5, tv: 2, occupied: 3", with digits formatted by
    // the default locale.
    return "status " + state()+ String.format(Locale.getDefault(), " max: %d, tv: %d, occupied: %d", maxSlotCount, tvSlotCount, occupiedSlotCount);
  }

  private State state() {
    // Any status other than 0 or 1 is shown as INVALID.
    switch (this.status) {
      case DISABLED:
        return State.DISABLED;
      case ENABLED:
        return State.ENABLED;
      default:
        return State.INVALID;
    }
  }

  /**
   * Response wrapper holding a list of statuses under the "status" key.
   */
  public static class WatchEveryWhereStatusResult extends Result {
    public List<WatchEveryWhereStatus> status;
  }
}
