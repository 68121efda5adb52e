/*
 * Stores system messages and notifications in a local SQLite database, one table per kind, and
 * tags each row with the current user's phone number. The class is a lazily created singleton.
 * initilize must run before insertData or queryMsgAll, because it creates the DataBaseHelper and
 * both tables. Each insert and query opens the writable database and closes it before returning.
 */
package com.torsaria.explore.activity.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.DataBaseHelper;
import com.torsaria.explore.model.message.NoticeBox;

import java.util.ArrayList;
import java.util.List;

public class MessageHelper {

    /**
     * Null until initilize runs; every other method uses it.
     */
    private DataBaseHelper dataBaseHelper;

    /**
     * Callers pass these table names in; they are joined directly into the CREATE statement.
     */
    public static final String TABLE_SYS = "sys_table";

    public static final String TABLE_NOTICE = "notice_table";

    /**
     * Id column name; the CREATE statement writes _id literally rather than using this constant.
     */
    private final String ID = "_id";

    private final String FROM = "_from";

    private final String TIME = "_time";

    private final String MSG  = "_msg";

    private final String PHONE = "_phone";

    public static MessageHelper getInstance(){
        return Holder.instance;
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call.
     */
    private static class Holder{
        private static MessageHelper instance = new MessageHelper();
    }

    private MessageHelper(){

    }

    public void initilize(Context context){
        // The tables use CREATE TABLE IF NOT EXISTS, so calling initilize again does not fail on
        // tables that already exist.
        dataBaseHelper = new DataBaseHelper(context,"message.db",null,1);
        createMessageTable(TABLE_SYS);
        createMessageTable(TABLE_NOTICE);
    }

    /**
     * 创建消息表
     */
    public void createMessageTable(String tableName){
        // 创建表
        SQLiteDatabase sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        // _id INTEGER PRIMARY KEY aliases the rowid, so each insert gets a fresh id. Every other
        // column is NOT NULL, so an insert with any null field fails.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+tableName+" (_id INTEGER PRIMARY KEY ,"+PHONE+" TEXT "+
                "NOT NULL, "+FROM+" TEXT NOT NULL, "+TIME+" TEXT NOT NULL, "+
                MSG+" TEXT NOT NULL)");
    }

    /**
     * 插入数据
     */
    public boolean insertData(NoticeBox.MsgBean msgBean,String tableName){
        SQLiteDatabase sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FROM,msgBean.getForm());
        values.put(TIME,msgBean.getTime());
        values.put(MSG,msgBean.getMessage());
        // Rows are tagged with the logged-in user's phone number, so a user must be set before
        // inserting.
        values.put(PHONE, AppConfig.getInstance().getUser().getPhonenumber());
        // insert returns the new row id, or -1 on failure; new rowids start at 1, so the result is
        // true exactly when a row was written.
        boolean b = sqLiteDatabase.insert(tableName,null,values) > 0;
        sqLiteDatabase.close();
        return b;
    }

    /**
     * 全量查询
     */
    public List<NoticeBox.MsgBean> queryMsgAll(String tableName){
        SQLiteDatabase sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        // Only this user's rows are read, with no ORDER BY; callers treat the last element as the
        // newest.
        Cursor cursor = sqLiteDatabase.query(tableName,null,PHONE+"=?",new String[]{AppConfig.getInstance().getUser().getPhonenumber()},null,null,null);
        List<NoticeBox.MsgBean> msgBeans = new ArrayList<>();
        if (cursor != null){
            while (cursor.moveToNext()){
                NoticeBox.MsgBean msgBean = new NoticeBox.MsgBean();
                msgBean.setForm(cursor.getString(cursor.getColumnIndex(FROM)));
                msgBean.setMessage(cursor.getString(cursor.getColumnIndex(MSG)));
                msgBean.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
                msgBeans.add(msgBean);
            }
            cursor.close();
        }
        sqLiteDatabase.close();
        return msgBeans;
    }
}
