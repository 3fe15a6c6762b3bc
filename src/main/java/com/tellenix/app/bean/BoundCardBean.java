/*
 * An empty class with no fields or methods of its own.
 */
package com.tellenix.app.bean;

public class BoundCardBean {
}
