/*
 * Stores phase-report records in ReportRecordTable of the phase-result database and reads them
 * back by trace id. Records are kept as hex text, and queryByTraceId turns each one back into a
 * CSReportPhaseResult through the Jce decoder. Every instance uses the single writable handle that
 * PhaseResultDbHelper caches.
 */
package com.tencent.tmf.report.core.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.base.api.utils.ConvertUtil;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.report.db.PhaseResultDbHelper;
import com.tencent.tmf.report.protocol.CSReportPhaseResult;

import java.util.ArrayList;

public class PhaseRecordDao {
    private SQLiteDatabase db;

    public PhaseRecordDao(Context context) {
        // The handle is opened on first use and then shared by every DAO, so this constructor is
        // cheap after the first one.
        this.db = PhaseResultDbHelper.getDatabase(context);
    }

    /**
     * SQLiteDatabase.insert returns the new row id or -1 on error, so true means a row was
     * written. Row ids come from the table's autoincrement column.
     */
    public boolean insert(String id, String record, String timeStamp, String traceId) {
        ContentValues cv = new ContentValues();
        cv.put("record", record);
        cv.put("timeStamp", timeStamp);
        cv.put("traceId", traceId);
        long row = this.db.insert("ReportRecordTable", null, cv);
        return row != -1;
    }

    public ArrayList<CSReportPhaseResult> queryByTraceId(String traceId) {
        String selection = "traceId=?";
        // A null projection selects every column. The trace id is bound as a selection argument
        // instead of being pasted into the SQL.
        Cursor cursor = this.db.query("ReportRecordTable",
                null, selection, new String[]{String.valueOf(traceId)}, null, null, null);
        ArrayList<CSReportPhaseResult> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Each record cell is hex text. It is turned into bytes and decoded into a fresh
                // CSReportPhaseResult, so insert must be given the hex of an encoded
                // CSReportPhaseResult for this to read it back.
                JceStruct reportPhaseResult = JceStructUtil.getJceStruct(
                        ConvertUtil.hexStringToByte(cursor.getString(cursor.getColumnIndex("record"))),
                        new com.tencent.tmf.report.protocol.CSReportPhaseResult(),
                        false
                );
                list.add((com.tencent.tmf.report.protocol.CSReportPhaseResult) reportPhaseResult);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    public boolean deleteByTraceId(String traceId) {
        String selection = "traceId=?";
        long success = this.db.delete("ReportRecordTable", selection, new String[]{String.valueOf(traceId)});
        return success != -1;
    }
}
