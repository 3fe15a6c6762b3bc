/*
 * Declares one callback that takes two strings and a Logging.Severity and returns nothing.
 */
package org.webrtc;

public interface aw {
    
  void a(String paramString1, Logging.Severity paramSeverity, String paramString2);
}
