// Part of the app-server stand-in: endpoints for search, discovery and long press.
package com.selterio.server;

public class SearchRoutes {
    private final StubServer server;

    SearchRoutes(StubServer server) {
        this.server = server;
    }
}
