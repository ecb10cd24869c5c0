// Part of the app-server stand-in: endpoints for the online map tab (beyond the map list).
package com.selterio.server;

public class MapRoutes {
    private final StubServer server;

    MapRoutes(StubServer server) {
        this.server = server;
    }
}
