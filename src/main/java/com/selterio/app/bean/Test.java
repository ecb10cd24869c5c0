/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.selterio.app.bean;

public class Test {
}
