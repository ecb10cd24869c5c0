// Stand-in for the Baidu search SDK's MassTransitRouteResult: passed to the listener, never read by the app.
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}
