/*
 * Integer result codes: one success value and negative error values.
 */
package com.market.pm.api;

public interface MarketErrorCodes {
  int ERROR_CANCELLED = -300;
  int ERROR_NOT_SUPPORTED = -300;
  int ERROR_UNKNOWN = -299;

  int RESULT_OK = 1;
}
