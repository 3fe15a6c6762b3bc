/*
 * Names eight lifecycle points, including view creation and destruction, passed to
 * LifeCycleCallback.
 */
package com.tellenix.app.exception.beans;

public enum LifeCycleStatus {
	Create, Resume, Pause, Start, Destroy, CreateView, ViewCreated, DestroyView
}
