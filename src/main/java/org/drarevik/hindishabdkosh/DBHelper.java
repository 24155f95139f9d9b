/*
 * Ships a prebuilt SQLite dictionary in the app's assets and copies it into the app's database
 * folder. The copy happens when no file is there or when the file's version is below VERSION. The
 * constructor runs the whole check, copy and open sequence, so a new DBHelper can be queried at
 * once unless an exception was printed. Queries use the myDataBase handle, opened read-write,
 * rather than the helper's own getReadableDatabase or getWritableDatabase. Read methods return
 * cursors already moved to the first row; setBookmarks writes the bookmark column back to the same
 * table.
 */
package org.drarevik.hindishabdkosh;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The folder SQLiteOpenHelper uses for DB_NAME; the constructor takes it from the context.
     */
    private static String DB_PATH;

    /**
     * Used both as the asset file name and as the on-disk file name.
     */
    private static String DB_NAME = "HindiDict.db";

    /**
     * Passed to SQLiteOpenHelper and compared with the on-disk file's version; raising it makes
     * the next construction copy the asset again.
     */
    private static final int VERSION = 6;

    public SQLiteDatabase myDataBase;

    private Context context;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
        // The parent folder of getDatabasePath plus a slash; every path below joins it with
        // DB_NAME.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        System.out.println(DB_PATH);
        boolean dbexist = checkdatabase();
        try {
            if (dbexist) {
                System.out.println("Database exists");
            } else {
                System.out.println("Database doesn't exist");
                 // Going through the helper creates the database folder and an empty file; close
                 // then releases that handle before the copy overwrites the file.
                 getReadableDatabase();
                 close();
                // Overwriting replaces the whole file, so bookmark flags saved in an older copy
                // are replaced by the asset's values.
                copydatabase();
            }
            opendatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db)
    {
        super.onOpen(db);
        // Journaling stays in rollback mode, so the database's contents live in the single file
        // the copy writes.
        db.disableWriteAheadLogging();
    }


    private boolean checkdatabase() {
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
            if (checkdb) {
                myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
                // A file older than VERSION counts as missing, so the constructor replaces it.
                if (myDataBase.getVersion() < VERSION) {
                    myDataBase.close();
                    checkdb = false;
                } else {
                    myDataBase.close();
                }
            }
        } catch (SQLiteException e) {
            System.out.println("Ex Database doesn't exist");
        }

        return checkdb;
    }


    private void copydatabase() throws IOException {
        //Open your local db as the input stream
        InputStream myinput = context.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outfilename = DB_PATH + DB_NAME;
        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // The loop stops when read returns -1 at end of stream.
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }

        //Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();
        System.out.println("Copied Database");
    }


    @Override
    public synchronized void close() {
        // Also closes the direct handle, which the superclass does not know about.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }


    /**
     * The schema and data come from the copied asset, so nothing is created or migrated here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void opendatabase() {
        String outfilename = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(outfilename, null, SQLiteDatabase.OPEN_READWRITE);

    }

    public Cursor getWords() {
        Cursor cursor = myDataBase.rawQuery("select id, word from HindiDict;", null);
        // The cursor comes back on row 0; for an empty result it is already past the end.
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getData(int id) {
        // Returns every column of the row whose id matches.
        String query = "select * from HindiDict where id=" + id + ";";
        Cursor cursor = myDataBase.rawQuery(query, null);
        cursor.moveToFirst();
        return cursor;
    }

    public Cursor getBookmarks() {
        String query = "select id, word from HindiDict where bookmark=1;";
        Cursor cursor = myDataBase.rawQuery(query, null);
        cursor.moveToFirst();
        return cursor;
    }


    /**
     * Any nonzero isbookmarked stores 1.
     */
    public void setBookmarks(int id, int isbookmarked){
        if(isbookmarked==0){
            myDataBase.execSQL("update HindiDict set bookmark=0 where id="+id);
        }else{
            myDataBase.execSQL("update HindiDict set bookmark=1 where id="+id);
        }
    }
}
