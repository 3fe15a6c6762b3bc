package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer-service SDK's consultation source (not served by any
 * registry): where the user opened the service from, the goods card and the staff group.
 */
public class ConsultSource {

    private final String sourceUri;
    private final String sourceTitle;
    private final String custom;
    public ProductDetail productDetail;
    public long groupId;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
