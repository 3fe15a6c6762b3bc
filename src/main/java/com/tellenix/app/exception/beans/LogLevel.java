/*
 * Severity levels for a report; CrashReport defaults to ERROR.
 */
package com.tellenix.app.exception.beans;

public enum LogLevel {

	DEBUG, INFO, ERROR, WARNING;
}
