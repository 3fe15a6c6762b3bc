/*
 * Reports whether the home guide can be used.
 */
package com.market.sdk.homeguide;

public interface HomeGuideChecker {

  boolean isAvailable();
}
