package com.zenlera.domrutv.utils.billing;

import com.zenlera.domrutv.R;

/**
 * Turns the purchase screen's error codes into the message shown to the user.
 */
public class BillingErrorMapper {

    public static int toErrorResId(int errorCode) {
        switch (errorCode) {
            case 2:
            case 6:
                return R.string.dialog_buy_asset_error_title;
            case 4:
                return R.string.error_subscriber_is_not_eligible;
            default:
                return R.string.error_occured;
        }
    }
}
