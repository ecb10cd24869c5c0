// Stand-in for the Baidu search SDK's DrivingRouteLine: a driving route and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    private List<PlanNode> wayPoints = new ArrayList<>();

    /** 途经点 */
    public List<PlanNode> getWayPoints() {
        return wayPoints;
    }

    public static class DrivingStep extends RouteStep {
        protected int direction;

        public int getDirection() {
            return direction;
        }
    }
}
