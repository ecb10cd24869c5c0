// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address found for a point (none here).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

    private AddressComponent addressDetail;

    /** 没有结果时为null */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {
        public String city;
    }
}
