/*
 * Command that carries one value under a string key. Both are stored as given, and neither getter
 * checks them.
 */
package com.zenlera.domrutv.view.state;

import ru.terrakok.cicerone.commands.Command;

public class KeyedState implements Command {

    private String key;
    private Object value;

    public KeyedState(String key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
