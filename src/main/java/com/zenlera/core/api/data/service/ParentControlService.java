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
     * Установить список заблокированных каналов
     *
     * @param blockedIds  id заблокированных каналов
     * @param pin  пинкод
     */
    void setBlockedChannels(String blockedIds, String pin);

    /**
     * Проверить пинкод
     *
     * @param pin  пинкод
     * @return результат проверки
     */
    Observable<Result> checkPin(String pin);

    /**
     * Разблокировать все заблокированные каналы
     *
     * @param pinCode  пинкод
     */
    void unblockAllChannels(String pinCode);

    /**
     * Unlike the void setters, this reports its outcome through the returned Result.
     */
    Observable<Result> changePin(String oldPin, String newPin);

}
