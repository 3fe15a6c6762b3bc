/*
 * Declares an empty public class with no fields or methods.
 */
package com.tellenix.app;

public class Placeholder {
}
