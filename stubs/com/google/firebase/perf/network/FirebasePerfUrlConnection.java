// Stand-in for Firebase Performance Monitoring
// (com.google.firebase.perf.network.FirebasePerfUrlConnection): wraps a URL connection to measure
// its requests. The stand-in measures and reports nothing and hands the connection back as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
