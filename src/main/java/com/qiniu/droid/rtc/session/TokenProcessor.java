/*
 * Turns a room token into an app id, room name and user id, then uses them to request an access
 * token and session id from the configured server. Results are kept in package fields and errors
 * are returned as RtcError, where code 0 means success. parseRoomToken2 must succeed before
 * fetchAccessToken, because the request URL is built from the parsed fields.
 */
package com.qiniu.droid.rtc.session;

import android.content.Context;

import com.qiniu.droid.rtc.core.RtcError;
import com.qiniu.droid.rtc.util.HttpRequest;
import com.qiniu.droid.rtc.util.StatsUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

class TokenProcessor {

    Context appContext;
    String region;

    String appId;
    String roomName;
    String userId;
    String accessToken;
    String sessionId;

    /**
     * Keeps the application context rather than the context passed in.
     */
    TokenProcessor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    // 重置由 token 解析和鉴权得到的字段
    protected void clearTokenFields() {
        appId = null;
        roomName = null;
        userId = null;
        accessToken = null;
        sessionId = null;
    }

    /**
     * The token must split on ':' into exactly three parts, and the third is decoded to JSON text.
     * Missing keys become empty strings through optString, and on any failure the previously
     * stored fields are left unchanged.
     */
    RtcError parseRoomToken2(String token2) {
        Logging.b("TokenProcessor", "parseRoomToken()");

        if (token2 == null) {
            return new RtcError(20103,
                    "parseRoomToken error: roomToken is null!");
        }

        String[] parts = token2.split(":");
        if (parts.length != 3) {
            return new RtcError(20103,
                    "parseRoomToken error: roomToken does not match the rules that have been agreed!");
        }

        String utf8 = StatsUtils.decode(parts[2]);

        if (utf8 == null) {
            return new RtcError(20103,
                    "parseRoomToken error: roomToken contain illegal characters!");
        }

        JSONObject obj;
        try {
            obj = new JSONObject(utf8);
            appId = obj.optString("appId");
            roomName = obj.optString("roomName");
            userId = obj.optString("userId");
        } catch (JSONException e) {
            String errorTip = "parseRoomToken error: " + e.getMessage();
            return new RtcError(20103, errorTip);
        }

        return new RtcError(0, null);
    }

    RtcError fetchAccessToken(String userToken) {
        Logging.b("TokenProcessor", "fetchSignalAccessToken()");
        JSONObject obj;

        String configHost = HostConfig.getServerHost(appContext);
        String tokenUrl = configHost + "/v3/apps/" + appId + "/rooms/" + roomName + "/auth" +
                "?user=" + userId + "&token=" + userToken;

        // A null result means the request failed; the request's error message is passed on with
        // code 20111.
        HttpRequest HTTPManager = new HttpRequest("GET", tokenUrl, null);
        String result = HTTPManager.execute(false);

        if (result == null) {
            return new RtcError(20111, HTTPManager.getErrorMessage());
        }

        try {
            obj = new JSONObject(result);
            // Missing keys in the reply leave accessToken or sessionId as empty strings rather
            // than causing an error.
            accessToken = obj.optString("accessToken");
            sessionId = obj.optString("sessionId");
        } catch (JSONException e) {
            String errorTip = "getAccessToken error: " + e.getMessage();
            return new RtcError(20111, errorTip);
        }

        return new RtcError(0, null);
    }
}
