package com.zenlera.domrutv.api;

import java.util.Observable;

public class ApiObservable extends Observable {

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
