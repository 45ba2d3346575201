package com.zenlera.core.utils.storage2;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

/**
 * Data and its metadata are saved together under one name. load, loadMap and delete take that same
 * name as their key. delete declares no IOException, so a failed removal cannot surface as a
 * checked exception.
 */
public interface Storage {

    /**
     * Сохраняет указанные данные.
     *
     * @param name Имя сохраняемых данных, по которому можно потом получить из хранилища.
     * @param data Собственно данные
     * @param metadata Дополнительная информация
     * @throws IOException
     */
    void save(String name, byte[] data, Map<String, ? extends Serializable> metadata) throws IOException;

    /**
     * Подгружает данные по указанному ключу {@code key}.
     *
     * @param key Ключ
     * @return Загруженные данные
     * @throws IOException
     */
    byte[] load(String key) throws IOException;

    /**
     * Загрузка дополнительной информации, связанной с данными, по ключу {@code key}.
     *
     * @param key Ключ
     * @return Дополнительная информация
     * @throws IOException
     */
    Map<String, ? extends Serializable> loadMap(String key) throws IOException;

    /**
     * Удаление данных и дополнительной информации, связанной с ними, по ключу {@code key}.
     *
     * @param key Ключ
     */
    void delete(String key);
}
