/*
 * Public type that extends WebRtcAudioRecord.e and adds no members.
 */
package com.qiniu.droid.rtc;

import org.webrtc.voiceengine.WebRtcAudioRecord;

public interface AudioCaptureCallback extends WebRtcAudioRecord.e {

}
