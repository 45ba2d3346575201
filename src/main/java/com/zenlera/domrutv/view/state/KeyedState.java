package com.zenlera.domrutv.view.state;

import b.a.a.b.c;

public class KeyedState implements c {

    private String key;
    private Object value;

    /**
     * Pairs a key with a value; neither is checked, so both may be null.
     */
    public KeyedState(String blabla, Object value)
    {
        key = blabla;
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
