package com.selterio.app.bean;

/**
 * Banner list entry.
 */
public class BannerModel {
}
