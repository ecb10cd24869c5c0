package com.selterio.app.bean;

/**
 * One article of the article lists. FlowActivity shows the list as JSON, so the fields are read
 * only through Gson.
 */
public class ArticleModel {

    private int id;
    private String name;
}
