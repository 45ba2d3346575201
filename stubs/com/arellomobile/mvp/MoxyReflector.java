// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.MoxyReflector: the
// lookup tables Moxy reads (view state of a presenter class, presenter binders of a view class, one
// shared instance per strategy class). In Moxy they are generated into the app; this app keeps them
// in its registry class com.zenlera.domrutv.di.ServiceLocator (getProvider, getProviders,
// getSingleton), which is read here by name so that the stand-in needs nothing else of the app.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MoxyReflector {

    private static final String REGISTRY = "com.zenlera.domrutv.di.ServiceLocator";

    private static final Map<Class<?>, StateStrategy> strategies = new ConcurrentHashMap<>();

    private MoxyReflector() {
    }

    public static MvpViewState<?> getViewState(Class<?> presenterClass) {
        return (MvpViewState<?>) callRegistry("getProvider", presenterClass);
    }

    @SuppressWarnings("unchecked")
    public static List<Object> getPresenterBinders(Class<?> delegatedClass) {
        List<Object> binders = (List<Object>) callRegistry("getProviders", delegatedClass);
        return binders == null ? Collections.emptyList() : binders;
    }

    public static StateStrategy getStrategy(Class<? extends StateStrategy> strategyClass) {
        StateStrategy strategy = strategies.get(strategyClass);
        if (strategy != null) {
            return strategy;
        }
        strategy = (StateStrategy) callRegistry("getSingleton", strategyClass);
        if (strategy == null) {
            try {
                strategy = strategyClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Unable to create state strategy " + strategyClass, e);
            }
        }
        strategies.put(strategyClass, strategy);
        return strategy;
    }

    private static Object callRegistry(String methodName, Class<?> key) {
        Method method;
        try {
            method = Class.forName(REGISTRY).getMethod(methodName, Class.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
        try {
            return method.invoke(null, key);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
