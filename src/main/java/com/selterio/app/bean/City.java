/*
 * Describes an area by its ids, name, centre point, zoom level and boundary polygons. It is
 * Serializable, and so is its nested coordinate type, so whole instances can travel in serialized
 * form, as AreaSelectBound carries a list of them.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A city or area, with its centre, zoom and boundary polygons.
 */
public class City implements Serializable {

    private int id;
    private String name;
    private int parent_id;
    private int grand_id;
    private double lat;
    private double lng;
    private int zoom;
    private List<List<CoordinatesBean>> coordinates;//one list per polygon

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public int getGrand_id() {
        return grand_id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getZoom() {
        return zoom;
    }

    public List<List<CoordinatesBean>> getCoordinates() {
        return coordinates;
    }

    public static class CoordinatesBean implements Serializable {

        /**
         * Polygon points keep latitude and longitude as strings, unlike the double centre fields,
         * so they must be parsed before use.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
