/*
 * Keeps the "more apps" rows in a single SQLite table. onCreate fills the table once, from the
 * string array R.array.apps, and stamps every row with that day's date. getTodayAppData and
 * getAppdata split the rows by whether their date equals today's. MainActivity concatenates the
 * two results.
 */
package com.selvinor.sketchphotomaker.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.beans.AppDataBeans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The "more apps" rows. The table is filled from the shipped app list when the database is created,
 * each row stamped with that day's date.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {

    private final Context context;

    public DatabaseAdapter(Context context) {
        // Version 1 with an empty onUpgrade means onCreate runs only when the database file is
        // first created.
        super(context, "AppData.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE AppData (name TEXT, package TEXT, date TEXT)");
        String today = today();
        // Each shipped entry is "name|package".
        for (String app : context.getResources().getStringArray(R.array.apps)) {
            // The pipe is escaped because split takes a regex. An entry without a pipe leaves
            // parts[1] out of range.
            String[] parts = app.split("\\|");
            db.execSQL("INSERT INTO AppData (name, package, date) VALUES (?, ?, ?)",
                    new Object[]{parts[0], parts[1], today});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<AppDataBeans> getTodayAppData() {
        // Only rows stamped on the day the database was created match, and only while that day
        // lasts. Afterwards every row falls to getAppdata.
        return getRows("date = ?");
    }

    public ArrayList<AppDataBeans> getAppdata() {
        return getRows("date <> ?");
    }

    private ArrayList<AppDataBeans> getRows(String where) {
        ArrayList<AppDataBeans> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name, package FROM AppData WHERE " + where, new String[]{today()});
        while (cursor.moveToNext()) {
            rows.add(new AppDataBeans(cursor.getString(0), cursor.getString(1)));
        }
        // The cursor is closed once every row has been copied into beans.
        cursor.close();
        return rows;
    }

    private static String today() {
        // Locale.US keeps the yyyy-MM-dd digits identical on every device, so the equality test
        // against stored dates holds.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
