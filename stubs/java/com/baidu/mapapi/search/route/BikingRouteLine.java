// Stand-in for the Baidu search SDK's BikingRouteLine: a biking route and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {

    public static class BikingStep extends RouteStep {
        protected int direction;

        public int getDirection() {
            return direction;
        }
    }
}
