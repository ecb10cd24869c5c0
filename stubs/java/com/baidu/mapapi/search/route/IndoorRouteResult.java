// Stand-in for the Baidu search SDK's IndoorRouteResult: passed to the listener, never read by the app.
package com.baidu.mapapi.search.route;

public class IndoorRouteResult {
}
