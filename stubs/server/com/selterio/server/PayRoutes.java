// Part of the app-server stand-in: endpoints for VIP, payment and coins.
package com.selterio.server;

public class PayRoutes {
    private final StubServer server;

    PayRoutes(StubServer server) {
        this.server = server;
    }
}
