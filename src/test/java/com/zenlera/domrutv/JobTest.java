package com.zenlera.domrutv;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import middleware.MiddlewareServer;

/** A job's test class: the middleware stand-in runs from before App starts until the class ends. */
public abstract class JobTest {

    protected static MiddlewareServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = UserClicks.startMiddleware();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }
}
