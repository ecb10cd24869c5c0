// Stand-in for the Baidu search SDK's BikingRoutePlanOption: a biking route request.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {

    int ridingType;
    PlanNode from;
    PlanNode to;

    public BikingRoutePlanOption ridingType(int ridingType) {
        this.ridingType = ridingType;
        return this;
    }

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
