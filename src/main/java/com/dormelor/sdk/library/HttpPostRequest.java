/*
 * Sends form-encoded parameters as an HTTP POST and reports the outcome through two channels: a
 * Message to an optional Handler and the stored RequestCallback. A result counts as a success only
 * when the HTTP status is 200 and the JSON body has "code" equal to 0. Every outcome fills one
 * ApiResult, which goes to both channels. A socket timeout retries the whole request by calling
 * post again with a higher counter, so only the final attempt reports anything.
 */
package com.dormelor.sdk.library;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HttpPostRequest {
    public String url;
    /**
     * Passed unchanged to every callback method so the caller can tell requests apart; the
     * constructor does not set it.
     */
    public String tag;
    public Map<String, String> params;
    public RequestManager.RequestCallback callback;
    /**
     * Optional; when null, applyHeaders adds nothing, not even its default entries.
     */
    public Map<String, String> headers;

    public HttpPostRequest(String str, Map<String, String> map, RequestManager.RequestCallback reqListener) {
        url = str;
        params = map;
        callback = reqListener;
    }

    /**
     * Runs after Content-Type is set, so a "Content-Type" entry here replaces the form type. It
     * writes Connection and Charset into the caller's map itself, so they stay in that map
     * afterwards.
     */
    public final void applyHeaders(HttpURLConnection httpURLConnection) {
        if (headers != null) {
            headers.put("Connection", "Keep-Alive");
            headers.put("Charset", "UTF-8");
            for (Map.Entry<String, String> entry : headers.entrySet())
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The counter i drives the retry: a first call with 0 gets one retry after a timeout, and a
     * call with 1 or more gets none. The recursive call can re-enter because Java monitors are
     * reentrant.
     */
    public final synchronized void post(String str, Map<String, String> map, Handler handler, int i) {
        HttpURLConnection httpURLConnection;
        ApiResult localBlarPameterNew;
        InputStream inputStream;
        String msg;
        localBlarPameterNew = new ApiResult();
        StringBuffer localStringBuffer = new StringBuffer();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String val = entry.getValue();
            // Key and value are percent-encoded separately and joined as key=value. For example,
            // {a:"x y", b:"1"} becomes "a=x%20y&b=1", in the map's iteration order. An empty map
            // gives an empty body.
            localStringBuffer.append(Uri.encode(key)).append('=').append(Uri.encode(val));
            if (iterator.hasNext()) localStringBuffer.append('&');
        }
        // The encoded text is pure ASCII, so the platform default charset does not change the
        // bytes.
        byte[] datas = localStringBuffer.toString().getBytes();

        InputStream iStream = null;
        httpURLConnection = null; // HttpURLConnection

        try {
            long startTime = System.nanoTime();
            URL url = new URL(str);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(true);
            httpURLConnection.setConnectTimeout(3000);
            // Both limits are 3 seconds. A read that runs past its limit raises
            // SocketTimeoutException and goes to the retry path.
            httpURLConnection.setReadTimeout(3000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            applyHeaders(httpURLConnection);

            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(datas);

            long delay = System.nanoTime() - startTime;
            TimeUnit.NANOSECONDS.toMillis(delay);
            // Any status other than 200, including other 2xx codes, is a failure that carries the
            // HTTP status as the code.
            if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                localBlarPameterNew.message = "服务开了个小差,请稍后重试![code:" + httpURLConnection.getResponseCode() + ", message:" + httpURLConnection.getResponseMessage() + "] " ;
                localBlarPameterNew.code = httpURLConnection.getResponseCode();
                localBlarPameterNew.body = "";
                if (handler != null) {
                    Message localMessage = new Message();
                    localMessage.obj = localBlarPameterNew;
                    localMessage.what = 201;
                    handler.sendMessage(localMessage);
                }
                if (this.callback != null)
                    this.callback.onFailure(this.tag, localBlarPameterNew.code, localBlarPameterNew.message);
            } else {

                inputStream = httpURLConnection.getInputStream();
                iStream = inputStream;
                // readLine drops line breaks, so a body spread over several lines is parsed and
                // stored as one joined line.
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String val;
                while ((val = in.readLine()) != null) {
                    response.append(val);
                }

                JSONObject json = new JSONObject(response.toString());
                // A body without "code" or "msg", or text that is not JSON, throws here and ends
                // in the generic catch with code -1.
                int code = json.getInt("code");
                msg = json.getString("msg");

                // A nonzero business code is reported as what 202, with the server's msg and an
                // empty body.
                if (code != 0) {
                    localBlarPameterNew.message = (msg);
                    localBlarPameterNew.code = (code);
                    localBlarPameterNew.body = "";

                    if (handler != null) {
                        Message localMessage = new Message();
                        localMessage.obj = localBlarPameterNew;
                        localMessage.what = 202;
                        handler.sendMessage(localMessage);
                    }
                    if (this.callback != null)
                        this.callback.onFailure(this.tag, localBlarPameterNew.code, localBlarPameterNew.message);
                    return;
                } else {
                    // "sign" is optional, and a missing key is swallowed, leaving the field at its
                    // default value.
                    try {
                        String sign = "sign";

                        if (!TextUtils.isEmpty(sign))
                            localBlarPameterNew.sign = (json.getString("sign"));
                    } catch (Exception ignored) {
                    }
                    // On success the message is the HTTP reason phrase, not the JSON msg, and the
                    // body is the full JSON text.
                    localBlarPameterNew.message = (httpURLConnection.getResponseMessage());
                    localBlarPameterNew.code = (code);
                    localBlarPameterNew.body = (response.toString());
                    if (handler != null) {
                        Message localMessage = new Message();
                        localMessage.obj = localBlarPameterNew;
                        localMessage.what = 200;
                        handler.sendMessage(localMessage);
                    }
                    if (this.callback != null) {
                        this.callback.onSuccess(this.tag, localBlarPameterNew);
                    }
                    return;
                }

            }

        } catch (SocketTimeoutException localSocketTimeoutException) {
            // The retry reuses the original arguments. This call then reports nothing itself,
            // because the nested call sends the result.
            if (i < 1) {
                i = i + 1;
                msg = "" + i + "]";
                post(str, map, handler, i);
            } else {
                msg = "" + i + "]" + localSocketTimeoutException.getMessage();
                localBlarPameterNew.message = "";
                // A timeout after the retry is reported as code -2 and what 203, through onError.
                localBlarPameterNew.code = -2;
                if (handler != null) {
                    Message localMessage = new Message();
                    localMessage.obj = localBlarPameterNew;
                    localMessage.what = 203;//请求超时
                    handler.sendMessage(localMessage);
                }
                if (this.callback != null)
                    this.callback.onError(this.tag, localBlarPameterNew.code, localBlarPameterNew.message);
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
            msg = "Network exception, please try again later: " + localException1.getMessage();
            localBlarPameterNew.message = "";
            // This shares what 201 with the HTTP-status failure, so handlers tell them apart by
            // code, -1 here versus the HTTP status there.
            localBlarPameterNew.code = -1;
            localBlarPameterNew.body = "";
            if (handler != null) {
                Message localMessage = new Message();
                localMessage.obj = localBlarPameterNew;
                localMessage.what = 201;//网络异常
                handler.sendMessage(localMessage);
            }
            if (this.callback != null)
                this.callback.onError(this.tag, localBlarPameterNew.code, localBlarPameterNew.message);
        } finally {
            // The finally block also runs after the early returns above, so the connection is
            // disconnected on every path.
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
            if (iStream != null) try {
                iStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
