// Stand-in for the Baidu search SDK's GeoCodeResult: passed to the listener, never read by the app.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
