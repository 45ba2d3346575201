/*
 * Typed error chosen when the server message is "notification already set".
 */
package com.zenlera.domrutv.api.request.errors;

import org.json.JSONObject;

public class NotificationAlreadySetError extends BaseServerError {
    public NotificationAlreadySetError(JSONObject errorObject) {
        super(errorObject);
    }
}
