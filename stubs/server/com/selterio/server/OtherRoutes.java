// Part of the app-server stand-in: endpoints for groups, scenes, entertainment and the rest.
package com.selterio.server;

public class OtherRoutes {
    private final StubServer server;

    OtherRoutes(StubServer server) {
        this.server = server;
    }
}
