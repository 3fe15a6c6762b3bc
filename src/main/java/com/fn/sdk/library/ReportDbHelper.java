/*
 * Opens the SQLite file fn_report.db at version 1 and, when the file is first created, defines a
 * single report table holding order, channel, app and ad ids, plus report state and times.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReportDbHelper extends SQLiteOpenHelper {

    public ReportDbHelper(Context context) {
        super(context, "fn_report.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column except the autoincrement id is varchar, times included, so their format is
        // set by whoever writes the rows.
        sqLiteDatabase.execSQL("create table 请求上报" +
                "(id integer primary key autoincrement, " +
                "order_id varchar, " +
                "channel_id varchar, " +
                "fn_appid varchar, " +
                "fn_adsid varchar, " +
                "th_appid varchar, " +
                "th_adsid varchar, " +
                "report_state varchar, " +
                "create_time varchar, " +
                "report_time varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

}
