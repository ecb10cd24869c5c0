package com.selterio.app.livedata.base;

/**
 * 接口返回的通用外壳
 */
public class BaseModel<T> {
}
