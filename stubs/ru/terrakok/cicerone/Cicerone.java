// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), class
// ru.terrakok.cicerone.Cicerone: pairs a router with the navigator holder its commands go to.
package ru.terrakok.cicerone;

public class Cicerone<T extends BaseRouter> {

    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }

    public T getRouter() {
        return router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T customRouter) {
        return new Cicerone<>(customRouter);
    }
}
