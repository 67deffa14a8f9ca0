/*
 * Stores quiz results in the SQLite file MathAppDB.db at schema version 1. The tables score and
 * bestScore share one column layout, and systemTbl holds username, desc and val rows. Every query
 * method takes the table name, which is concatenated into the SQL, while the other filter values
 * are bound as text through bindArgs. Callers count, sum, insert, update, prune the oldest entry
 * and read rows back as lists of strings. SQLiteOpenHelper creates the file on first open through
 * onCreate.
 */
package course.labs.mathly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public final class ScoreDatabaseHelper extends SQLiteOpenHelper {

    public ScoreDatabaseHelper(Context context){
        // Version 1 is handed to SQLiteOpenHelper; raising it triggers onUpgrade, which drops and
        // recreates every table. The null factory selects the default cursor.
        super(context, "MathAppDB.db", null, 1);
    }

    // Query arguments are bound as text; a null value is bound as the text "null"
    private static String[] bindArgs(String... values){
        // Each value maps in order to one placeholder, so callers must pass the values in the same
        // order as the ? marks in the SQL.
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++)
            args[i] = String.valueOf(values[i]);
        return args;
    }

    public final Integer countByDesc(String tableName, String descParam, String usernameParam){
        SQLiteDatabase db = this.getReadableDatabase();
        // count(*) always returns exactly one row, even when nothing matches, so moveToFirst
        // succeeds and getInt(0) gives 0 for no match. Among the tables created here, only
        // systemTbl has a desc column.
        Cursor cursor = db.rawQuery("select count(*) from " + tableName + " where desc=? and username=?", bindArgs(descParam, usernameParam));
        cursor.moveToFirst();
        int countVal = cursor.getInt(0);
        cursor.close();
        return countVal;
    }


    public final Integer countByCategoryType(String tableName, String categoryParam, String typeParam, Integer numQuestionsParam, String usernameParam){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        // A positive numQuestionsParam adds a num_problems filter, with the number written
        // straight into the SQL; for 10 the clause reads num_problems=10. A value of 0 or less
        // counts rows of every size. The Integer is unboxed for this comparison, so it must not be
        // null.
        if (numQuestionsParam > 0)
            cursor = db.rawQuery("select count(*) from " + tableName + " where category=? and type=? and num_problems=" + numQuestionsParam + " and username=?", bindArgs(categoryParam, typeParam, usernameParam));
        else
            cursor = db.rawQuery("select count(*) from " + tableName + " where category=? and type=? and username=?", bindArgs(categoryParam, typeParam, usernameParam));

        cursor.moveToFirst();
        int countVal = cursor.getInt(0);
        cursor.close();
        return countVal;
    }

    public final Integer sumPoints(String tableName, String categoryParam, String typeParam, String usernameParam){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        // The category "ALL" sums every row of the user, whatever its category and type. Any other
        // category must be matched together with a type. SQL sum() yields NULL rather than 0 when
        // no row matches.
        if (categoryParam.equals("ALL"))
            cursor = db.rawQuery("select sum(little_points) from " + tableName + " where username=?", bindArgs(usernameParam));
        else
            cursor = db.rawQuery("select sum(little_points) from " + tableName + " where category=? and type=? and username=?", bindArgs(categoryParam, typeParam, usernameParam));
        cursor.moveToFirst();
        int sumVal = cursor.getInt(0);
        cursor.close();
        return sumVal;
    }    


    //Create score and bestScore tables
    public final void createTables(){
        // Uses the same definitions as onCreate, and "if not exists" leaves existing tables and
        // their rows untouched on repeated calls. systemTbl is created separately by
        // createSystemTable.
        SQLiteDatabase db = this.getWritableDatabase();
        // added_on defaults to current_timestamp, which SQLite writes as UTC text in yyyy-MM-dd
        // HH:mm:ss form. insertScore relies on this default.
        db.execSQL("create table if not exists score (id integer primary key, username text, added_on TIMESTAMP NOT NULL DEFAULT current_timestamp, category text, type text, date text, num_correct integer, num_problems integer, time_taken text, little_points integer)");
        db.execSQL("create table if not exists bestScore (id integer primary key, username text, added_on TIMESTAMP NOT NULL DEFAULT current_timestamp, category text, type text, date text, num_correct integer, num_problems integer, time_taken text, little_points integer)");
    }

    public final void deleteByUser(String tableName, String usernameParam){
        SQLiteDatabase db = this.getWritableDatabase();
        // rawQuery only prepares the delete; SQLite executes it when the cursor is first stepped,
        // and that is what moveToFirst does below.
        Cursor cursor = db.rawQuery("delete from " + tableName + " where username=?", bindArgs(usernameParam));
        if (cursor != null  ) {
           cursor.moveToFirst();
           if (cursor != null && !cursor.isClosed() )
            cursor.close();
        }
    }

    public final boolean tableExists(String tableName){   
        SQLiteDatabase db = this.getReadableDatabase();
        // Looks the name up in sqlite_master, where SQLite lists each table. getCount runs the
        // query, and any matching row means the table exists.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", bindArgs(tableName));
        if(cursor!=null) {
            if(cursor.getCount()>0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    public final boolean updateScore(String tableName, Integer id, String categoryParam, String typeParam, Integer numCorrect, Integer numProblems, String timeTakenParam, Integer littlePoints, String usernameParam){
        // added_on is set explicitly here, in UTC and with the same layout as the
        // current_timestamp default, so updated and inserted rows sort together under
        // datetime(added_on).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date currentDate = new Date();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", usernameParam);
        values.put("category",categoryParam);
        values.put("type",typeParam);
        values.put("added_on",sdf.format(currentDate).toString());
        values.put("num_correct",numCorrect);
        values.put("num_problems",numProblems);
        values.put("time_taken",timeTakenParam);
        values.put("little_points",littlePoints);
        // The row is chosen by id alone, and username is written as just another column. The
        // method returns true whether or not a row matched.
        db.update(tableName, values, "id = ? ", new String[]{Integer.toString(id)});
        return true;
    }

    public final boolean insertScore(String tableName, String usernameParam, String categoryParam, String typeParam, Integer numCorrect, Integer numProblems, String timeTakenParam, Integer littlePoints){
        SQLiteDatabase db = this.getWritableDatabase();
        // id and added_on are left out, so SQLite fills them: id with the next integer primary key
        // and added_on with the current_timestamp default.
        ContentValues values = new ContentValues();
        values.put("username", usernameParam);
        values.put("category",categoryParam);
        values.put("type",typeParam);
        values.put("num_correct",numCorrect);
        values.put("num_problems",numProblems);
        values.put("time_taken",timeTakenParam);
        values.put("little_points",littlePoints);
        db.insert(tableName, null, values);
        return true;
    }

    public final Integer deleteOldest(String tablename, String categoryParam, String typeParam, String usernameParam){
        SQLiteDatabase db = this.getWritableDatabase();
        int numRows = countByCategoryType(tablename, categoryParam, typeParam, 0, usernameParam);
        // Deletes every row in the table whose added_on equals the earliest added_on among the
        // user's rows for that category and type, so rows sharing that exact timestamp are all
        // removed. The square brackets are SQLite identifier quoting. As in deleteByUser,
        // moveToFirst is what runs the statement.
        Cursor cursor = db.rawQuery("delete from " + tablename + " where [added_on] = (select min([added_on]) from " + tablename + " where category=? and type=? and username=?)", bindArgs(categoryParam, typeParam, usernameParam));
        if (cursor != null  ) {
           cursor.moveToFirst();
           if (cursor != null && !cursor.isClosed() )
            cursor.close();
        }        
        numRows = countByCategoryType(tablename, categoryParam, typeParam, 0, usernameParam);
        return 1;
    }


    public final ArrayList queryDescRows(String tableName, String descParam, String usernameParam){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList rowList = new ArrayList();
        // Each row becomes a list of four strings: columns 0 and 3 are read as integers and turned
        // into text, and columns 1 and 2 are read as strings. In systemTbl these are id, username,
        // desc and val. No match gives an empty list.
        Cursor mCur = db.rawQuery("select * from " + tableName + " where desc=? and username=?", bindArgs(descParam, usernameParam));
        if (mCur.moveToFirst()) {
            do {

                ArrayList colList = new ArrayList();
                colList.add(String.valueOf(mCur.getInt(0)));
                colList.add(mCur.getString(1));
                colList.add(mCur.getString(2));
                colList.add(String.valueOf(mCur.getInt(3)));
                rowList.add(colList);
            } while (mCur.moveToNext());
        }
        if (mCur != null && !mCur.isClosed()) 
            mCur.close();
        return rowList;
    }

    public final ArrayList queryScoreRows(String tableName, String categoryParam, String typeParam, Integer numQuestionsParam, String usernameParam){
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList rowList = new ArrayList();
        Cursor mCur;

        // The num_problems filter works as in countByCategoryType. Rows are ordered newest first
        // by datetime(added_on).
        if (numQuestionsParam > 0)
            mCur = db.rawQuery("select * from " + tableName + " where category=? and type=? and num_problems=" + numQuestionsParam + " and username=? ORDER BY datetime(added_on) DESC", bindArgs(categoryParam, typeParam, usernameParam));
        else
            mCur = db.rawQuery("select * from " + tableName + " where category=? and type=? and username=? ORDER BY datetime(added_on) DESC", bindArgs(categoryParam, typeParam, usernameParam));

        // Each row becomes a list of six strings taken by column position in the score layout: id,
        // added_on, num_correct, num_problems, time_taken and little_points. Column 2 is added_on,
        // so the date entry comes from the row's timestamp.
        if (mCur.moveToFirst()) {
            do {

                ArrayList colList = new ArrayList();
                colList.add(String.valueOf(mCur.getInt(0))); //id
                colList.add(mCur.getString(2)); //date
                colList.add(String.valueOf(mCur.getInt(6))); //num correct
                colList.add(String.valueOf(mCur.getInt(7))); //num problems
                colList.add(mCur.getString(8));  //time taken
                colList.add(String.valueOf(mCur.getInt(9))); //little points
                
                rowList.add(colList);
            } while (mCur.moveToNext());
        }
        if (mCur != null && !mCur.isClosed()) 
            mCur.close();
        return rowList;
    }
    public final void createSystemTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        // systemTbl holds per-user integer values keyed by desc, which countByDesc and
        // queryDescRows read back.
        db.execSQL("create table if not exists systemTbl (id integer primary key, username text, desc text, val integer)");
    }

	@Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists score (id integer primary key, username text, added_on TIMESTAMP NOT NULL DEFAULT current_timestamp, category text, type text, date text, num_correct integer, num_problems integer, time_taken text, little_points integer)");
        db.execSQL("create table if not exists bestScore (id integer primary key, username text, added_on TIMESTAMP NOT NULL DEFAULT current_timestamp, category text, type text, date text, num_correct integer, num_problems integer, time_taken text, little_points integer)");
        db.execSQL("create table if not exists systemTbl (id integer primary key, username text, desc text, val integer)");
    }

    /**
     * Runs when the stored version is lower than the one passed in the constructor. Every table is
     * dropped, so all scores and systemTbl rows are lost before onCreate rebuilds them empty.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Drop older table if existed
    	db.execSQL("DROP TABLE IF EXISTS score");
    	db.execSQL("DROP TABLE IF EXISTS bestScore");
    	db.execSQL("DROP TABLE IF EXISTS systemTbl");
    	// Create tables again
    	onCreate(db);
    }

}
