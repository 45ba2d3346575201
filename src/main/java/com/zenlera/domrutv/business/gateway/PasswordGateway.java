/*
 * Declares one password change that takes the old and new passwords and emits a Result.
 */
package com.zenlera.domrutv.business.gateway;

import com.zenlera.core.api.entities.Result;

public interface PasswordGateway {

    io.reactivex.Observable<Result> changePassword(String oldPassword, String newPassword);
}
