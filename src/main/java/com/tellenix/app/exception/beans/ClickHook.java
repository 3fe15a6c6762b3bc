/*
 * Inserts before-click and after-click hooks into a view's click handling. hookClickListener reads
 * the current listener from View's private ListenerInfo by reflection and swaps in a ClickDelegate
 * that calls this object's onBeforeClick and onAfterClick around it. When isClickHooked says no
 * listener exists, it sets a fresh delegate with no inner listener instead. Subclasses override
 * the two hooks to observe clicks.
 */
package com.tellenix.app.exception.beans;

import android.view.View;

import java.lang.reflect.Field;

public class ClickHook {

	public void hookClickListener(View v) {
		try {
			// isClickHooked is true when a listener is present or when its reflective lookup
			// threw, so both cases take the reflective path; any failure there is silently
			// swallowed.
			if (isClickHooked(v)) {
				// View mListenerInfo - mOnClickListener
				Field mListenerInfo = View.class.getDeclaredField("mListenerInfo");
				if (mListenerInfo == null) {
					return;
				}
				if (!mListenerInfo.isAccessible()) {
					mListenerInfo.setAccessible(true);
				}
				Object listenerInfo = mListenerInfo.get(v);
				if (listenerInfo == null) {
					return;
				}
				Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
				if (listenerInfoClass == null) {
					return;
				}
				Field mOnClickListener = listenerInfoClass.getDeclaredField("mOnClickListener");
				if (mOnClickListener == null) {
					return;
				}
				if (!mOnClickListener.isAccessible()) {
					mOnClickListener.setAccessible(true);
				}
				View.OnClickListener listener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
				// The existing listener, possibly null, becomes the delegate's inner listener, so
				// it still runs between the hooks.
				mOnClickListener.set(listenerInfo, new ClickDelegate(listener) {
					@Override
					protected void onBeforeClick(View v) {
						ClickHook.this.onBeforeClick(v);
					}

					@Override
					protected void onAfterClick(View v) {
						ClickHook.this.onAfterClick(v);
					}
				});
			} else {
				// setOnClickListener also makes the view clickable, and this delegate only runs
				// the two hooks.
				v.setOnClickListener(new ClickDelegate(null) {
					@Override
					protected void onBeforeClick(View v) {
						ClickHook.this.onBeforeClick(v);
					}

					@Override
					protected void onAfterClick(View v) {
						ClickHook.this.onAfterClick(v);
					}
				});
			}
		} catch (Exception e) {
		}
	}

	private static boolean hasClickListener(Class<?> cls, View v) {
		try {
			Field mListenerInfo = cls.getDeclaredField("mListenerInfo");
			if (mListenerInfo == null) {
				return false;
			}
			if (!mListenerInfo.isAccessible()) {
				mListenerInfo.setAccessible(true);
			}
			Object listenerInfo = mListenerInfo.get(v);
			if (listenerInfo == null) {
				return false;
			}
			Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
			if (listenerInfoClass == null) {
				return false;
			}
			Field mOnClickListener = listenerInfoClass.getDeclaredField("mOnClickListener");
			if (mOnClickListener == null) {
				return false;
			}
			if (!mOnClickListener.isAccessible()) {
				mOnClickListener.setAccessible(true);
			}
			View.OnClickListener listener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
			if (listener == null) {
				return false;
			}
		} catch (Exception ex) {
			// Any reflection failure counts as having a listener, sending hookClickListener down
			// the reflective branch rather than replacing the listener outright.
			return true;
		}
		return true;
	}

	public static boolean isClickHooked(View v) {
		return hasClickListener(View.class, v);
	}

	protected void onBeforeClick(View v) {
	}

	protected void onAfterClick(View v) {
	}
}
