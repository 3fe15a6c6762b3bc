/*
 * Declares one method that takes no arguments and returns a long value.
 */
package org.webrtc;

public interface ba {
    
  long a();
}
