// Stand-in for Cicerone (ru.terrakok.cicerone:cicerone, the Screen-based API), class
// ru.terrakok.cicerone.Router: the library's own router. The app sends its commands through its own
// routers (subclasses of BaseRouter), so no member of this one is called.
package ru.terrakok.cicerone;

public class Router extends BaseRouter {
}
