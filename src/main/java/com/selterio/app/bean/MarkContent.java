/*
 * Holds three public text fields (title, snippet and description), filled by the constructor and
 * writable afterward.
 */
package com.selterio.app.bean;

public class MarkContent {

    public String title;
    public String snippet;
    public String description;

    public MarkContent(String title, String snippet, String desc) {
        this.title = title;
        this.snippet = snippet;
        this.description = desc;
    }
}
