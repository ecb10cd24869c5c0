package com.selterio.app.bean;

/**
 * Chat account registration.
 */
public class HXRigitstResponseBean {
}
