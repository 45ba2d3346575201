package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.Result;

import io.reactivex.Observable;

public interface ParentControlService extends ReloadableService<ParentControl> {

    /**
     * The void methods here give callers no result or error. Only checkPin and changePin return a
     * Result.
     */
    void openCarteBlancheWindow();

    void setAgeLevel(int level, String pinCode);

    /**
     * Включить или отключить родительский контроль
     *
     * @param enabled  флаг активности
     * @param pinCode  пин код
     */
    void setParentalEnabled(boolean enabled, String pinCode);

    /**
     * Установить пинкод родительского контроля
     *
     * @param oldPin  старый пинкод
     * @param newPin  новый пинкод
     */
    void setPinCode(String oldPin, String newPin);

    /**
     * Проверить пинкод
     *
     * @param pin  пинкод
     * @return результат проверки
     */
    Observable<Result> checkPin(String pin);

    /**
     * Разблокировать контент под родительским контролем
     *
     * @param pinCode  пинкод
     */
    void unlock(String pinCode);

    /**
     * Unlike setPinCode, this reports its outcome through the returned Result.
     */
    Observable<Result> changePin(String oldPin, String newPin);

}
