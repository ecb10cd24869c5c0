// Part of the app-server stand-in: endpoints for travel records.
package com.selterio.server;

public class TravelRoutes {
    private final StubServer server;

    TravelRoutes(StubServer server) {
        this.server = server;
    }
}
