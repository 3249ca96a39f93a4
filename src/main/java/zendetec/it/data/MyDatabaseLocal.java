/*
 * Installs a read-only SQLite question bank shipped in the app's assets and reads random quiz
 * questions from it. createDataBase copies the asset into the databases folder when checkDataBase
 * cannot open an existing copy. openDataBase must then be called before getListCauHoi or getLinks,
 * because both query through the myDataBase handle it sets. close releases that handle together
 * with any database the helper itself opened.
 */
package zendetec.it.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import zendetec.it.item.ItemCauHoi;

public class MyDatabaseLocal extends SQLiteOpenHelper {
	
    private static String URL_DEFAULT="data";
    private String DB_PATH = null;
    private static String DB_NAME ="Arial.tff";
    private SQLiteDatabase myDataBase;
    public static final String TABLE_DATA = "Question";  
    public static final String COLUMN_DATA_ID = "id";
    public static final String COLUMN_DATA_CONTENT = "question";
    public static final String COLUMN_DATA_TRUE = "casea";
    public static final String COLUMN_DATA_FALSE1 = "caseb";
    public static final String COLUMN_DATA_FALSE2 = "casec";
    public static final String COLUMN_DATA_FALSE3 = "cased";
    public static final String COLUMN_DATA_LEVEL = "level";
    
    private final Context myContext;

    public MyDatabaseLocal(Context context){
    	// Version 1 with empty onCreate and onUpgrade: the helper never builds or migrates a
    	// schema, so every table comes from the copied asset.
    	super(context, DB_NAME, null, 1);
        this.myContext = context;
        // The app's databases folder, with a trailing "/". DB_NAME is appended to it when opening
        // or copying.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent()+"/";
    }		

    public void createDataBase() throws IOException{
 
    	boolean dbExist = checkDataBase();
 
    	if(dbExist){
    		Log.v("", "Database loclalready exist");
    	}else{
    		// by calling this method and empty database will be created
        	// into the default system path of your application
        	// so we are going to be able to overwrite that database with our database.
        	this.getReadableDatabase();
 
        	// A copy failure is only logged, not rethrown, so callers of createDataBase see no
        	// exception in that case.
        	try {
    			copyDataBase();
    		} catch (IOException e) {
        		Log.e("","Error copying database");
        	}
    	}
    }
 
    /**
     * Existence is tested by opening the file read-only; any SQLiteException, whether the file is
     * missing or cannot be opened, counts as absent, and a handle that did open is closed at once.
     */
    private boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH +DB_NAME;
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		//Neu ko tim dc DB local
    		Log.e("", "Database local does't exist yet.");
    	}
    	if(checkDB != null){
    		checkDB.close();
    	}
    	return checkDB != null;
    }
    
    private void copyDataBase() throws IOException{
    	// The asset under "font/" with the same name is copied byte for byte over the empty file
    	// that getReadableDatabase created at DB_PATH + DB_NAME.
    	InputStream myInput = myContext.getAssets().open("font/"+DB_NAME);
    	String outFileName = DB_PATH + DB_NAME;
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	try {
    		byte[] buffer = new byte[1024];
    		int length;
    		// read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written
    		// as chunks of 1024, 1024 and 452.
    		while ((length = myInput.read(buffer))>0){
    			myOutput.write(buffer, 0, length);
    		}
    		myOutput.flush();
    	} finally {
    		myOutput.close();
    		myInput.close();
    	}
    }
    
    /**
     * Throws if the file cannot be opened; the query methods depend on the handle this stores.
     */
    public void openDataBase() throws SQLException{
    	String myPath = DB_PATH + DB_NAME;
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
 
	@Override
	public synchronized void close() {
    	    // myDataBase stays null when openDataBase never ran; super.close closes what
    	    // getReadableDatabase opened.
    	    if(myDataBase != null)
    		    myDataBase.close();
    	    super.close();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
 
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
 
    /**
     * Returns up to num rows of one level in random order, fresh on each call: level 2 and num 10
     * with six matching rows gives six items. When no row matches it returns null, not an empty
     * list.
     */
    public List<ItemCauHoi> getListCauHoi(int level,int num){
    	List<ItemCauHoi> listItemCauHoi = new ArrayList<ItemCauHoi>();
    	String selectQuery = "select * from "+TABLE_DATA+" WHERE level = "+level+" ORDER BY RANDOM() LIMIT "+ num;
    	Cursor c = myDataBase.rawQuery(selectQuery, null);
    	if(c.getCount()>=1){
    		// Indexes are looked up once before the loop; the level column is not read into the
    		// items.
    		int cId = c.getColumnIndex(COLUMN_DATA_ID);
    		int cNoiDung= c.getColumnIndex(COLUMN_DATA_CONTENT);
    		int cDapAnDung = c.getColumnIndex(COLUMN_DATA_TRUE);
    		int cDapAn2 = c.getColumnIndex(COLUMN_DATA_FALSE1);
    		int cDapAn3 = c.getColumnIndex(COLUMN_DATA_FALSE2);
    		int cDapAn4 = c.getColumnIndex(COLUMN_DATA_FALSE3);
    		c.moveToFirst();
    		while (c.isAfterLast() == false) {
			ItemCauHoi itemCauHoi = new ItemCauHoi();
			itemCauHoi.setId(c.getString(cId));
			itemCauHoi.setCauHoi(c.getString(cNoiDung));
			itemCauHoi.setDapAnDung(c.getString(cDapAnDung));
			itemCauHoi.setDapAn2(c.getString(cDapAn2));
			itemCauHoi.setDapAn3(c.getString(cDapAn3));
			itemCauHoi.setDapAn4(c.getString(cDapAn4));
			listItemCauHoi.add(itemCauHoi);
			c.moveToNext();
		}
    	}else{
    		c.close();
    		return null;
    	}
    	c.close();
    	return listItemCauHoi;
    }

	/**
	 * Returns the question column of the first row whose id matches; the id is compared against a
	 * quoted string literal.
	 */
	public String getLinks(int id) {
		String links = null;
		Cursor cursor = myDataBase.rawQuery("select * from " + TABLE_DATA + " where "
				+ COLUMN_DATA_ID + " = '" + id + "'", null);
		if (cursor != null) {
			int cEncrypt = cursor.getColumnIndex(COLUMN_DATA_CONTENT);
			cursor.moveToFirst();
			links = cursor.getString(cEncrypt);
			cursor.close();
		}
		return links;
	}
}
