package com.fn.sdk.library;

import android.content.ContentValues;
import android.content.Context;

/**
 * Keeps each channel result of a request as a row of 请求上报 in fn_report.db, with no report time
 * until it has been reported.
 */
public class ReportStrategy {

    private final ReportDbHelper dbHelper;

    public ReportStrategy(Context context) {
        dbHelper = new ReportDbHelper(context.getApplicationContext());
    }

    public void record(String orderId, String channelId, String fnAppId, String fnAdsId,
                       String thAppId, String thAdsId, String reportState) {
        ContentValues values = new ContentValues();
        values.put("order_id", orderId);
        values.put("channel_id", channelId);
        values.put("fn_appid", fnAppId);
        values.put("fn_adsid", fnAdsId);
        values.put("th_appid", thAppId);
        values.put("th_adsid", thAdsId);
        values.put("report_state", reportState);
        values.put("create_time", String.valueOf(System.currentTimeMillis()));
        dbHelper.getWritableDatabase().insert("请求上报", null, values);
    }
}
