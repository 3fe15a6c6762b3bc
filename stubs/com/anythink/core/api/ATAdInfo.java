package com.anythink.core.api;

/**
 * Stand-in for the AnyThink (TopOn) ad SDK's shown-ad details (ad SDK, not served by any
 * registry). No ad is ever shown here, so none is handed out.
 */
public class ATAdInfo {
}
