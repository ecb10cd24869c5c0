package com.selterio.app.bean;

/**
 * One article of the article lists.
 */
public class ArticleModel {
}
