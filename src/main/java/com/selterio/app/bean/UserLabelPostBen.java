/*
 * Holds one label: an anchor latitude and longitude, layer order, map and file ids, type, token,
 * add time, a zoom range and a show flag, plus lists of points, lines and surfaces. A Point is one
 * position with label text and an icon reference, and a Line is a titled polyline of LineBean
 * vertices with colour and width. A Suface is a titled polygon of SufaceBean vertices with outline
 * colour, width, fill colour and alpha. All five classes are Serializable, so a label and its
 * nested lists can be written out as one object graph.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A label: points, lines and surfaces, with where and when it shows. Sent to the server as JSON and kept on the phone.
 */
public class UserLabelPostBen implements Serializable {

    /**
     * id is a String while mapid and fileid are ints; nothing generates it here, so a new label
     * has a null id until setId is called.
     */
    private String id;
    private String title;
    private String des;
    /**
     * lat and lng are the label's own anchor, separate from the coordinates inside the nested
     * lists; nothing here keeps them in step.
     */
    private double lat;
    private double lng;
    /**
     * zindex, mapid and type are plain ints that default to 0, with no range checked here.
     */
    private int zindex;
    private int mapid;
    private int type;
    /**
     * type, token and fileid have setters but no getters, so they can be read back only by
     * serializing the whole object or by reflection.
     */
    private String token;
    private int fileid;
    private long add_time;
    /**
     * minShowLevel and maxShowLevel are not checked against each other, so a minimum above the
     * maximum is stored as given.
     */
    private int minShowLevel;
    private int maxShowLevel;
    private boolean show;
    private boolean select;//local flag
    private boolean statue;//local flag
    /**
     * points, lines and sufaces start as null rather than empty lists, so code must check for null
     * or set them before iterating.
     */
    private List<Point> points;
    private List<Line> lines;
    private List<Suface> sufaces;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getZindex() {
        return zindex;
    }

    public void setZindex(int zindex) {
        this.zindex = zindex;
    }

    public int getMapid() {
        return mapid;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getMinShowLevel() {
        return minShowLevel;
    }

    public void setMinShowLevel(int minShowLevel) {
        this.minShowLevel = minShowLevel;
    }

    public int getMaxShowLevel() {
        return maxShowLevel;
    }

    public void setMaxShowLevel(int maxShowLevel) {
        this.maxShowLevel = maxShowLevel;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isStatue() {
        return statue;
    }

    public void setStatue(boolean statue) {
        this.statue = statue;
    }

    public List<Point> getPoints() {
        return points;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list change this label too; setLines
     * and setSufaces do the same.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public List<Suface> getSufaces() {
        return sufaces;
    }

    public void setSufaces(List<Suface> sufaces) {
        this.sufaces = sufaces;
    }

    /**
     * A single marker; lat and lng are doubles here, while YyPlatePointBean keeps coordinates as
     * strings.
     */
    public static class Point implements Serializable {

        private double lat;
        private double lng;
        private String label;
        private String locationIconUrlType;//icon url

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLocationIconUrlType() {
            return locationIconUrlType;
        }

        public void setLocationIconUrlType(String locationIconUrlType) {
            this.locationIconUrlType = locationIconUrlType;
        }
    }

    /**
     * A polyline whose lineBeans list gives its vertices in list order; the list stays null until
     * setLineBeans is called.
     */
    public static class Line implements Serializable {

        private String title;
        /**
         * lineColor is a free-form string and lineWidth an int; no colour format or width bound is
         * checked here.
         */
        private String lineColor;
        private int lineWidth;
        private List<LineBean> lineBeans;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLineColor() {
            return lineColor;
        }

        public void setLineColor(String lineColor) {
            this.lineColor = lineColor;
        }

        public int getLineWidth() {
            return lineWidth;
        }

        public void setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        public List<LineBean> getLineBeans() {
            return lineBeans;
        }

        public void setLineBeans(List<LineBean> lineBeans) {
            this.lineBeans = lineBeans;
        }
    }

    /**
     * One vertex of a Line, a type distinct from SufaceBean and TravelRecordPostBean.LineBean
     * despite the same two fields.
     */
    public static class LineBean implements Serializable {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * A polygon with title, lineColor and lineWidth as in Line, plus faceClore as the fill colour
     * string and alpha as an int with no range checked here.
     */
    public static class Suface implements Serializable {

        private String title;
        private String lineColor;
        private int lineWidth;
        private String faceClore;
        private int alpha;
        /**
         * sufaceBean is the polygon's vertex list and, like the other lists, is null until set.
         */
        private List<SufaceBean> sufaceBean;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLineColor() {
            return lineColor;
        }

        public void setLineColor(String lineColor) {
            this.lineColor = lineColor;
        }

        public int getLineWidth() {
            return lineWidth;
        }

        public void setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        public String getFaceClore() {
            return faceClore;
        }

        public void setFaceClore(String faceClore) {
            this.faceClore = faceClore;
        }

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public List<SufaceBean> getSufaceBean() {
            return sufaceBean;
        }

        // Callers read this list as getSufaceBean() and write it as setSufaceBeans().
        public void setSufaceBeans(List<SufaceBean> sufaceBeans) {
            this.sufaceBean = sufaceBeans;
        }
    }

    public static class SufaceBean implements Serializable {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
