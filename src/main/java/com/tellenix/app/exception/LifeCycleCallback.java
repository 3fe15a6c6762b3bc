/*
 * Declares one generic callback that receives any context object and its LifeCycleStatus.
 */
package com.tellenix.app.exception;

import com.tellenix.app.exception.beans.LifeCycleStatus;

public interface LifeCycleCallback {

	public <T> void onLifeCycle(T ctx, LifeCycleStatus status);
}
