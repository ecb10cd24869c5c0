// Part of the app-server stand-in: endpoints for collections, finds and own maps.
package com.selterio.server;

public class CollectionRoutes {
    private final StubServer server;

    CollectionRoutes(StubServer server) {
        this.server = server;
    }
}
