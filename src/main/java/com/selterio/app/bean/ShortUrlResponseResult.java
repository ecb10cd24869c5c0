package com.selterio.app.bean;

/**
 * Short url.
 */
public class ShortUrlResponseResult {
}
