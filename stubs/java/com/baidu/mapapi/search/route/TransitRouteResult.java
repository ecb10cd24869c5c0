// Stand-in for the Baidu search SDK's TransitRouteResult: the transit routes found (none here).
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult {

    private List<TransitRouteLine> routeLines = new ArrayList<>();

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
