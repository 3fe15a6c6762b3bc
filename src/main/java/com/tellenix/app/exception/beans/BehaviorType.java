/*
 * getBehaviorType maps an ordinal back to its constant, returning null for any index outside 0 to
 * 2.
 */
package com.tellenix.app.exception.beans;

public enum BehaviorType {
	Count, Properties, Numerical;

	public static final BehaviorType getBehaviorType(int index) {
		for (BehaviorType behaviorType : BehaviorType.values()) {
			if (behaviorType.ordinal() == index) {
				return behaviorType;
			}
		}
		return null;
	}
}
