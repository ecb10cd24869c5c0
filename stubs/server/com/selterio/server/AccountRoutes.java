// Part of the app-server stand-in: endpoints for account and user centre.
package com.selterio.server;

public class AccountRoutes {
    private final StubServer server;

    AccountRoutes(StubServer server) {
        this.server = server;
    }
}
