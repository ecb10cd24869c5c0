// Part of the app-server stand-in: endpoints for labels, label folders and icons.
package com.selterio.server;

public class LabelRoutes {
    private final StubServer server;

    LabelRoutes(StubServer server) {
        this.server = server;
    }
}
