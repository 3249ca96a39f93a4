package zendetec.it.data;

import android.content.Context;

import java.util.List;

import zendetec.it.item.ItemCauHoi;
import zendetec.it.item.ItemKanji;

/**
 * Loads the test's questions and the kanji from the database that ships with the app.
 */
public class LoadDataFromServer {

	// The JLPT level this app teaches, and the number of questions in one test.
	private static final int LEVEL = 4;
	private static final int SO_CAU_HOI = 20;

	/**
	 * Random questions of the level for one test; null when they cannot be loaded.
	 */
	public static List<ItemCauHoi> getDataCauHoi(Context context) {
		// Any failure here, including the copy or the open, comes back as null, so callers must
		// check for null.
		try {
			MyDatabaseLocal myDatabaseLocal = new MyDatabaseLocal(context);
			myDatabaseLocal.createDataBase();
			myDatabaseLocal.openDataBase();
			// This draws SO_CAU_HOI (20) questions of LEVEL 4; the tests expect the header "1/20"
			// to match.
			List<ItemCauHoi> listCauHoi = myDatabaseLocal.getListCauHoi(LEVEL, SO_CAU_HOI);
			myDatabaseLocal.close();
			return listCauHoi;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Unlike getDataCauHoi, this does not catch, so any failure other than the copy's IOException
	 * reaches the caller.
	 */
	public static List<ItemKanji> getKanji(Context context) {
		MyDatabase myDatabase = new MyDatabase(context);
		myDatabase.open();
		List<ItemKanji> listItemKanji = myDatabase.getListKanji();
		myDatabase.close();
		return listItemKanji;
	}
}
