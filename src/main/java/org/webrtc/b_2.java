/*
 * A MediaSource subclass that only forwards its long native handle to the MediaSource constructor.
 */
package org.webrtc;

public class b_2 extends MediaSource {
    
  public b_2(long nativeSource) {
    super(nativeSource);
  }
}
