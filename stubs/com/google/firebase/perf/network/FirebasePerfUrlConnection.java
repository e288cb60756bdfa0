// Stand-in for Firebase Performance Monitoring (not served by Maven Central): called members only. It
// measures nothing; instrument returns the connection it is given.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
