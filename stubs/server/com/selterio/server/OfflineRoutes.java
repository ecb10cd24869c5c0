// Part of the app-server stand-in: endpoints for offline map areas.
package com.selterio.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OfflineRoutes {
    /** zoom codes of the City bean: 1 province, 2 city, 3 district */
    private static final int PROVINCE = 1, CITY = 2, DISTRICT = 3;
    private final StubServer server;
    /** the area tree, held as data: a country (id 0), its provinces, their cities and districts */
    private final List<Map<String, Object>> areas = new ArrayList<>();

    OfflineRoutes(StubServer server) {
        this.server = server;
        area(0, -1, "中国", 35.0, 105.0, PROVINCE, ring(18.2, 73.5, 53.5, 135.0));
        // 北京, 上海 and 广州 keep the ids of the hot cities
        area(1, 0, "北京市", 39.9042, 116.4074, PROVINCE, ring(39.44, 115.42, 41.06, 117.51));
        area(101, 1, "东城区", 39.9288, 116.4163, DISTRICT, ring(39.87, 116.38, 39.97, 116.45));
        area(102, 1, "朝阳区", 39.9215, 116.4433, DISTRICT, ring(39.82, 116.45, 40.09, 116.64));
        // 上海: the mainland and 崇明岛, two rings
        area(2, 0, "上海市", 31.2304, 121.4737, PROVINCE, ring(30.68, 120.86, 31.40, 121.98), ring(31.45, 121.20, 31.86, 121.98));
        area(201, 2, "黄浦区", 31.2317, 121.4846, DISTRICT, ring(31.19, 121.46, 31.25, 121.51));
        area(202, 2, "浦东新区", 31.2215, 121.5447, DISTRICT, ring(30.85, 121.50, 31.40, 121.98));
        area(4, 0, "广东省", 23.1317, 113.2663, PROVINCE, ring(20.2, 109.7, 25.5, 117.3));
        area(3, 4, "广州市", 23.1291, 113.2644, CITY, ring(22.56, 112.95, 23.93, 114.05));
        area(301, 3, "天河区", 23.1248, 113.3612, DISTRICT, ring(23.10, 113.30, 23.24, 113.44));
        area(302, 3, "越秀区", 23.1290, 113.2668, DISTRICT, ring(23.11, 113.23, 23.16, 113.32));
        area(5, 4, "深圳市", 22.5431, 114.0579, CITY, ring(22.44, 113.75, 22.86, 114.63));
        area(501, 5, "南山区", 22.5333, 113.9304, DISTRICT, ring(22.47, 113.85, 22.62, 114.00));
        area(502, 5, "福田区", 22.5410, 114.0550, DISTRICT, ring(22.50, 113.99, 22.59, 114.10));
        // the offline download picker and the map's area strip both list the children of parent_id
        server.route("dituapi/tool/getDownloadArea", req -> children(req.getInt("parent_id")));
        server.route("dituapi/tool/getMapAreas", req -> children(req.getInt("parent_id")));
    }

    /** the stored area of this id, as the app reads it (a test reads its boundary) */
    public Map<String, Object> area(int id) {
        for (Map<String, Object> a : areas) {
            if ((int) a.get("id") == id) {
                return a;
            }
        }
        return null;
    }

    private Object children(int parentId) {
        if (area(parentId) == null) {
            return StubServer.fail("没有这个区域");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : areas) {
            if ((int) a.get("parent_id") == parentId) {
                list.add(a);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return StubServer.ok(data);
    }

    @SafeVarargs
    private final void area(int id, int parentId, String name, double lat, double lng, int zoom, List<Map<String, String>>... rings) {
        Map<String, Object> parent = area(parentId);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", id);
        a.put("name", name);
        a.put("parent_id", parentId);
        a.put("grand_id", parent == null ? -1 : parent.get("parent_id"));
        a.put("lat", lat);
        a.put("lng", lng);
        a.put("zoom", zoom);
        List<List<Map<String, String>>> coordinates = new ArrayList<>();
        for (List<Map<String, String>> r : rings) {
            coordinates.add(r);
        }
        a.put("coordinates", coordinates);
        areas.add(a);
    }

    /** a boundary ring through the four corners; the app reads lat and lng as strings */
    private static List<Map<String, String>> ring(double south, double west, double north, double east) {
        List<Map<String, String>> ring = new ArrayList<>();
        ring.add(point(north, west));
        ring.add(point(north, east));
        ring.add(point(south, east));
        ring.add(point(south, west));
        return ring;
    }

    private static Map<String, String> point(double lat, double lng) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("lat", String.valueOf(lat));
        p.put("lng", String.valueOf(lng));
        return p;
    }
}
