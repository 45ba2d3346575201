package com.zenlera.domrutv;

import com.zenlera.domrutv.navigation2.RouteRequest;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.view.state.MessageState;
import com.zenlera.domrutv.view.state.ResultState;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

/**
 * Fakes of the core's service interfaces: a call goes to the public method of the same name and
 * arity on the given object; a call the test did not expect fails it.
 */
public final class Fakes {

    private Fakes() {
    }

    public static <T> T of(Class<T> type, Object answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (Method answer : answers.getClass().getMethods()) {
                if (answer.getName().equals(method.getName()) && answer.getParameterCount() == method.getParameterCount()) {
                    answer.setAccessible(true);
                    return answer.invoke(answers, args);
                }
            }
            throw new AssertionError("unexpected call: " + type.getSimpleName() + "." + method.getName());
        }));
    }

    /**
     * The screens the router is asked for from now on, in order; a message command is kept as a
     * request under its text.
     */
    public static List<RouteRequest> routesOf(ScreenRouter router) {
        List<RouteRequest> routes = new ArrayList<>();
        Cicerone.create(router).getNavigatorHolder().setNavigator(commands -> {
            for (Command command : commands) {
                if (command instanceof Forward) {
                    routes.add((RouteRequest) ((Forward) command).getScreen());
                } else if (command instanceof ResultState) {
                    routes.add((RouteRequest) ((ResultState) command).getResult());
                } else if (command instanceof MessageState) {
                    routes.add(new RouteRequest(((MessageState) command).getMessage()));
                }
            }
        });
        return routes;
    }
}
