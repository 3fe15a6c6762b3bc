package com.fn.sdk.library;

import java.util.List;
import java.util.Map;

/**
 * The body and headers of a successful answer from the ad backend.
 */
public class HttpResponse {

    private String body;
    private Map<String, List<String>> headers;

    public HttpResponse(String body, Map<String, List<String>> headers) {
        this.body = body;
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
