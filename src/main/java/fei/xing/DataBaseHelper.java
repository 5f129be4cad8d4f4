/*
 * Manages a SQLite database that ships prebuilt as the raw resource data and is copied into the
 * app's databases directory. SetupDataBase creates that directory and copies the file when it is
 * absent, then opens it read-write into the public db field. SearchValue queries db, so it needs a
 * successful setup first. The cursor it returns is also kept in a field that close() closes.
 * onCreate and onUpgrade both delete the file and route back to SetupDataBase.
 */
package fei.xing;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

public class DataBaseHelper extends SQLiteOpenHelper{ 
	//The version of database
    private static final int DB_VERSION = 6;
    
    //存入data.db的路径名 ＋ 名称
    private static String DB_PATH_DB_NAME;
    private static String DB_PATH;
    private static String sPackName;
    private static final String DB_NAME = "data.db";
    private static final String DB_TABLE = "feixingtable";
    
    //Database
    public SQLiteDatabase db = null;
    private Context myContext;
    
    //Cursor
    private Cursor cursor;

    public DataBaseHelper(Context context) 
    { 
        // The static path fields are filled from the package name on each construction;
        // SetupDataBase and onCreate read them, so an instance must exist before either runs.
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
        
		sPackName = myContext.getPackageName();
		DB_PATH = "/data/data/" + sPackName + "/databases/";
		DB_PATH_DB_NAME = DB_PATH + DB_NAME;
    }
    
    /** 
     * Search Value from Database Function
     * 
     * @param database_table table name
     * @param column_search column name
     * @param degree degree to look up
     * @return cursor over the matching rows
     * @throws SQLException
     */
	public Cursor SearchValue(String database_table, String column_search, float degree) throws SQLException
	{
		// The degree is written into the SQL as text. With degree 12.5 the filter reads "12.5>=
		// degree_from and 12.5<= degree_to", so a row matches when its range includes both bounds.
		// On a hit, the cursor is left on the first row.
		cursor = db.rawQuery("SELECT _id, " + column_search + " FROM " + database_table + 
						" WHERE " + degree + ">= degree_from and " + degree + "<= degree_to", null);
		
		//检查是否有查询结果
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			Log.d("SearchValue()", "Search success");
		}
		else
			Log.d("SearchValue()", "Search failure");
		return cursor;
	}
	
    /** 
     * Setup Database Function
     */
    public void SetupDataBase() 
    {
        try {
    	    //检测资料库存放目录是否存在
    		File dir = new File(DB_PATH);
    		if(!dir.exists())    
    		{
    			dir.mkdirs();
    			Log.d("SetupDataBase()", "Make Directory Finished");
    		}
    	
    		//数据库文件是否存在，如果不存在则从资源复制
    		File f = new File(DB_PATH_DB_NAME);
    		// An existing file is never overwritten. The raw resource is streamed across in
    		// 8192-byte chunks until read returns no more bytes.
    		if (!f.exists()) 
    		{
   			 	InputStream is = myContext.getResources().openRawResource(R.raw.data);
   			 	FileOutputStream fos = new FileOutputStream(DB_PATH_DB_NAME);
   			 	byte[] buffer = new byte[8192];
   			 	int count = 0;
   			 	while ((count = is.read(buffer)) > 0) {
   				 	fos.write(buffer, 0, count);
			 	}
    		 
   			 	//关闭文件流
   			 	fos.close();
   			 	is.close();
    		}
	
    		Log.d("SetupDataBase()", "Copy Data Finished");
    		db = SQLiteDatabase.openDatabase(DB_PATH_DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            db.setLocale(Locale.getDefault());
            db.setLockingEnabled(true);
            // The copied file is stamped with DB_VERSION, so a later open through the helper finds
            // the expected version.
            db.setVersion(DB_VERSION);
    		Log.d("SetupDataBase()", "Open database Success");
    	} catch (Exception e) {
    		// Any failure in the copy or open ends here and is only logged; db keeps its previous
    		// value, which is null if it was never opened.
    		Log.d("SetupDataBase()", "Copy Data Failure");
    	} 
    }
    
    @Override
    public void close() 
    {
    	try {
    		if (db != null) {
    			db.close();
    		}
    		
    		cursor.close();
    		Log.d("close()", "db closed");
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
	@Override
	public void onCreate(SQLiteDatabase dbsql) 
	{
        // Creation means copying the prebuilt file, not building a schema through dbsql. The file
        // the helper opened is removed first, since SetupDataBase copies only where none exists.
        SQLiteDatabase.deleteDatabase(new File(DB_PATH_DB_NAME));
        SetupDataBase();
        Log.d("onCreate()", "SetupDataBase Completed");
    }

    @Override
    public void onUpgrade(SQLiteDatabase dbsql, int oldVersion, int newVersion) 
    {
        Log.w("onUpgrade", "Upgrading DB from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // Dropping the table leaves the file in place; onCreate then deletes it and copies the
        // resource in again whole.
        dbsql.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
        onCreate(dbsql);
    }
}
