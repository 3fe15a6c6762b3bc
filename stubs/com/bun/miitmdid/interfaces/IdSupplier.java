package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's identifier supplier (device-id SDK, not served by any
 * registry). The stand-in never hands one out: no device here supports OAID.
 */
public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}
