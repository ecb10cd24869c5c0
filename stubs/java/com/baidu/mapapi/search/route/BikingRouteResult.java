// Stand-in for the Baidu search SDK's BikingRouteResult: the biking routes found (none here).
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteResult {

    private List<BikingRouteLine> routeLines = new ArrayList<>();

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }
}
