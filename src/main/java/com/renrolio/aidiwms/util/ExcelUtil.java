/*
 * Builds .xls files with the jxl library in two steps: a file is first created with its header,
 * and rows are later appended by reopening it, copying the workbook and writing the copy back over
 * the same file. Errors are logged with their stack trace, not thrown, and only the append reports
 * failure to its caller. Each method closes what it opened in a finally block.
 */
package com.renrolio.aidiwms.util;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes .xls files: initExcel creates the file with a header row, writeObjListToExcel adds rows
 * under what the first sheet holds.
 */
public class ExcelUtil {

    /**
     * 新建表格（已有的文件被覆盖），第一行为列名
     */
    public static void initExcel(String fileName, String[] colName) {
        WritableWorkbook workbook = null;
        try {
            File file = new File(fileName);
            // createWorkbook opens an output stream on the file, and that fails when the parent
            // directory is missing, so missing directories are created first.
            file.getParentFile().mkdirs();
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col]));
            }
            // write puts the header cells into the file; close in finally then releases the
            // workbook, also after an exception.
            workbook.write();
        } catch (Exception e) {
            LogUtils.e(HelpUtil.getErrorInfo(e));
        } finally {
            close(workbook);
        }
    }

    /**
     * 每个内层列表写成一行，接在第一张表已有的行后面；写入失败返回 false
     */
    public static boolean writeObjListToExcel(List<List<String>> objList, String fileName, Context c) {
        Workbook workbook = null;
        WritableWorkbook writebook = null;
        try {
            File file = new File(fileName);
            // A workbook read from a file is read-only in jxl, so a writable copy aimed at the
            // same file is made from it.
            workbook = Workbook.getWorkbook(file);
            writebook = Workbook.createWorkbook(file, workbook);
            WritableSheet sheet = writebook.getSheet(0);
            // getRows counts the rows already used. With only a header present it returns 1, so
            // two inner lists land on rows 1 and 2, right below the header.
            int firstRow = sheet.getRows();
            for (int row = 0; row < objList.size(); row++) {
                List<String> rowData = objList.get(row);
                for (int col = 0; col < rowData.size(); col++) {
                    sheet.addCell(new Label(col, firstRow + row, rowData.get(col)));
                }
            }
            writebook.write();
            return true;
        } catch (Exception e) {
            LogUtils.e(HelpUtil.getErrorInfo(e));
            return false;
        } finally {
            // Both workbooks are released, the writable copy first and then the read one it was
            // copied from.
            close(writebook);
            if (workbook != null) {
                workbook.close();
            }
        }
    }

    private static void close(WritableWorkbook workbook) {
        if (workbook == null) {
            return;
        }
        try {
            workbook.close();
        } catch (Exception e) {
            LogUtils.e(HelpUtil.getErrorInfo(e));
        }
    }
}
