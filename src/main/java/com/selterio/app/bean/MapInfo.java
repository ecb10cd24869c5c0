/*
 * Describes one tile source: a base url template with its subdomains, a road layer template with
 * its own subdomains, a zoom range, a projection, attribution, a map type, cdn settings and a
 * preview picture url. It is Serializable, and DefaultMapModel, DiyMapResponse,
 * MapFoundResponseBean and MapListModel all reuse it.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * A map tile source: url templates, subdomains, zoom range and projection.
 */
public class MapInfo implements Serializable {

    private int id;
    private String name;
    /**
     * Setters exist only for the name, zoom range, projection, url templates and subdomains, so
     * only these can be changed after loading. Attribution, map type, the cdn fields and the
     * picture url are read-only.
     */
    private int minzoom;
    private int maxzoom;
    private String projection;
    /**
     * The template and subdomains are kept as raw strings and the class does no substitution, so
     * whatever builds tile urls must fill them in.
     */
    private String urlTemplate;
    private String subdomains;
    private String urlTemplate_road;//road layer over the base map
    private String subdomains_road;
    private String attribution;
    private String maptype;
    private String cdn_key;
    private int cdn_status;
    private String img_url;
    /**
     * select starts false and changes only through setSelect; no other field depends on it.
     */
    private boolean select;//local flag

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMinzoom() {
        return minzoom;
    }

    public void setMinzoom(int minzoom) {
        this.minzoom = minzoom;
    }

    public int getMaxzoom() {
        return maxzoom;
    }

    public void setMaxzoom(int maxzoom) {
        this.maxzoom = maxzoom;
    }

    public String getProjection() {
        return projection;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public void setUrlTemplate(String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    public String getSubdomains() {
        return subdomains;
    }

    public void setSubdomains(String subdomains) {
        this.subdomains = subdomains;
    }

    public String getUrlTemplate_road() {
        return urlTemplate_road;
    }

    public void setUrlTemplate_road(String urlTemplate_road) {
        this.urlTemplate_road = urlTemplate_road;
    }

    public String getSubdomains_road() {
        return subdomains_road;
    }

    public void setSubdomains_road(String subdomains_road) {
        this.subdomains_road = subdomains_road;
    }

    public String getAttribution() {
        return attribution;
    }

    public String getMaptype() {
        return maptype;
    }

    public String getCdn_key() {
        return cdn_key;
    }

    public int getCdn_status() {
        return cdn_status;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
