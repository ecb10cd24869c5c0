// Part of the app-server stand-in: endpoints for offline map areas.
package com.selterio.server;

public class OfflineRoutes {
    private final StubServer server;

    OfflineRoutes(StubServer server) {
        this.server = server;
    }
}
