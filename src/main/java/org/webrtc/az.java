/*
 * Declares one method that maps a String argument to a boolean result.
 */
package org.webrtc;

public interface az {
    
  boolean a(String paramString);
}
