/*
 * Bank card binding read from snake_case JSON, with helpers that split expiry_date into year and
 * month.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankCard
{
    @SerializedName("autopay_binding_status")
    public int autopayStatus;
    @SerializedName("binding_id")
    public String bindingId;
    @SerializedName("expiry_date")
    public String expiryDate;
    @SerializedName("first_digits")
    public String firstDigits;
    @SerializedName("last_digits")
    public String lastDigits;
    @SerializedName("pay_day")
    public String payDay;
    @SerializedName("is_bad_pin")
    public int isBadPin;

    public String fetchExpireYear(){
        // expiry_date is expected to start with four year digits followed by two month digits:
        // "202712" gives "2027" and "12". Shorter text throws StringIndexOutOfBoundsException.
        return expiryDate.substring(0, 4);
    }

    public String fetchExpireMonth(){
        return expiryDate.substring(4, 6);
    }

    public class BankCardList extends Result
    {
        public List<BankCard> bindings;
    }
}
