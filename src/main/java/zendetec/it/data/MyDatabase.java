package zendetec.it.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zendetec.it.item.DapAn;
import zendetec.it.item.ItemKanji;

/**
 * Reads the kanji and keeps the answers and scores, in the database that MyDatabaseLocal copies
 * from the assets. The constructor only keeps the context; open() must run before any read.
 */
public class MyDatabase {

	/**
	 * These names must match the schema of the shipped database file. A name that differs makes
	 * the queries fail at run time.
	 */
	public static final String TABLE_KANJI = "Kanji";
	public static final String COLUMN_KANJI_ID = "id";
	public static final String COLUMN_KANJI_CHU = "kanji";
	public static final String COLUMN_KANJI_NGHIA = "meaning";
	public static final String COLUMN_KANJI_KUN = "kun";
	public static final String COLUMN_KANJI_ON = "onyomi";

	public static final String TABLE_VIDU = "Example";
	public static final String COLUMN_VIDU_KANJI = "kanjiid";
	public static final String COLUMN_VIDU_TU = "word";
	public static final String COLUMN_VIDU_CACHDOC = "reading";
	public static final String COLUMN_VIDU_NGHIA = "meaning";
	public static final String COLUMN_VIDU_LOAI = "type";

	public static final String TABLE_KETQUA = "KetQua";
	public static final String COLUMN_KETQUA_ID = "id";
	public static final String COLUMN_KETQUA_CAUHOI = "question";
	public static final String COLUMN_KETQUA_DAPAN = "result";
	public static final String COLUMN_KETQUA_CAUTRALOI = "answer";

	public static final String TABLE_DIEMCAO = "DiemCao";
	public static final String COLUMN_DIEMCAO_TEN = "name";
	public static final String COLUMN_DIEMCAO_DIEM = "score";
	public static final String COLUMN_DIEMCAO_TRANGTHAI = "status";

	private final Context context;
	private MyDatabaseLocal myDatabaseLocal;
	/**
	 * Null until open() runs, so every read or write before open() throws.
	 */
	private SQLiteDatabase database;

	public MyDatabase(Context context) {
		this.context = context;
	}

	/**
	 * Copies the database from the assets when it is not there yet, then opens it writable.
	 */
	public void open() {
		myDatabaseLocal = new MyDatabaseLocal(context);
		try {
			myDatabaseLocal.createDataBase();
		} catch (IOException e) {
		}
		// The helper may hold a connection from before the copy; it is closed so the copy is read.
		myDatabaseLocal.close();
		database = myDatabaseLocal.getWritableDatabase();
	}

	/**
	 * After close(), call open() again before any further read or write.
	 */
	public void close() {
		myDatabaseLocal.close();
	}

	/**
	 * Every kanji in id order, without its examples.
	 */
	public List<ItemKanji> getListKanji() {
		List<ItemKanji> listItemKanji = new ArrayList<ItemKanji>();
		Cursor c = database.query(TABLE_KANJI, null, null, null, null, null, COLUMN_KANJI_ID);
		while (c.moveToNext()) {
			listItemKanji.add(getKanji(c));
		}
		c.close();
		return listItemKanji;
	}

	/**
	 * The kanji with this id and its example words, or null when there is none.
	 */
	public ItemKanji getDetailKanji(String id) {
		// Stays null when no row has this id.
		ItemKanji itemKanji = null;
		Cursor c = database.query(TABLE_KANJI, null, COLUMN_KANJI_ID + " = ?", new String[] { id },
				null, null, null);
		if (c.moveToFirst()) {
			itemKanji = getKanji(c);
			List<String> viDu = new ArrayList<String>();
			List<String> cachDoc = new ArrayList<String>();
			List<String> nghiaViDu = new ArrayList<String>();
			List<String> loai = new ArrayList<String>();
			// Examples come in rowid order, which keeps them in the shipped file's row order.
			Cursor cViDu = database.query(TABLE_VIDU, null, COLUMN_VIDU_KANJI + " = ?",
					new String[] { id }, null, null, "rowid");
			// The four lists are filled in the same pass, so index i of each list belongs to the
			// same example word.
			while (cViDu.moveToNext()) {
				viDu.add(cViDu.getString(cViDu.getColumnIndex(COLUMN_VIDU_TU)));
				cachDoc.add(cViDu.getString(cViDu.getColumnIndex(COLUMN_VIDU_CACHDOC)));
				nghiaViDu.add(cViDu.getString(cViDu.getColumnIndex(COLUMN_VIDU_NGHIA)));
				loai.add(cViDu.getString(cViDu.getColumnIndex(COLUMN_VIDU_LOAI)));
			}
			cViDu.close();
			itemKanji.setViDu(viDu);
			itemKanji.setCachDoc(cachDoc);
			itemKanji.setNghiaViDu(nghiaViDu);
			itemKanji.setLoai(loai);
		}
		c.close();
		return itemKanji;
	}

	/**
	 * Reads the cursor's current row. The caller moves the cursor to the row and closes it. The
	 * queries ask for every column, so all five are present.
	 */
	private ItemKanji getKanji(Cursor c) {
		ItemKanji itemKanji = new ItemKanji();
		itemKanji.setId(c.getString(c.getColumnIndex(COLUMN_KANJI_ID)));
		itemKanji.setChuKanji(c.getString(c.getColumnIndex(COLUMN_KANJI_CHU)));
		itemKanji.setyNghia(c.getString(c.getColumnIndex(COLUMN_KANJI_NGHIA)));
		itemKanji.setAmKung(c.getString(c.getColumnIndex(COLUMN_KANJI_KUN)));
		itemKanji.setAmOn(c.getString(c.getColumnIndex(COLUMN_KANJI_ON)));
		return itemKanji;
	}

	/**
	 * Saves one answered question: its text, "1" or "0" for right or wrong, and the right answer.
	 */
	public void createDataKetQua(String cauHoi, String dapAn, String cauTraLoi) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_KETQUA_CAUHOI, cauHoi);
		values.put(COLUMN_KETQUA_DAPAN, dapAn);
		values.put(COLUMN_KETQUA_CAUTRALOI, cauTraLoi);
		database.insert(TABLE_KETQUA, null, values);
	}

	public void deleteTatCaKetQuaTraLoi() {
		// Removes every saved answer. With none left, getSoCauTraLoiDung returns 0 and
		// getListDapAn returns an empty list.
		database.delete(TABLE_KETQUA, null, null);
	}

	public int getSoCauTraLoiDung() {
		// Only a flag equal to the string "1" counts as right. The long count is narrowed to int.
		return (int) DatabaseUtils.queryNumEntries(database, TABLE_KETQUA,
				COLUMN_KETQUA_DAPAN + " = ?", new String[] { "1" });
	}

	/**
	 * The answers of the last test in the order they were given.
	 */
	public List<DapAn> getListDapAn() {
		List<DapAn> listDapAn = new ArrayList<DapAn>();
		Cursor c = database.query(TABLE_KETQUA, null, null, null, null, null, COLUMN_KETQUA_ID);
		while (c.moveToNext()) {
			DapAn dapAn = new DapAn();
			dapAn.setNoiDung(c.getString(c.getColumnIndex(COLUMN_KETQUA_CAUHOI)));
			dapAn.setDapAn(c.getString(c.getColumnIndex(COLUMN_KETQUA_DAPAN)));
			dapAn.setCauTraLoi(c.getString(c.getColumnIndex(COLUMN_KETQUA_CAUTRALOI)));
			listDapAn.add(dapAn);
		}
		c.close();
		return listDapAn;
	}

	/**
	 * Adds a high-score row. The score is stored as text: for example, 13 of 20 right is saved as
	 * "65".
	 */
	public void createDataDiemCao(String ten, String diem, String trangThai) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_DIEMCAO_TEN, ten);
		values.put(COLUMN_DIEMCAO_DIEM, diem);
		values.put(COLUMN_DIEMCAO_TRANGTHAI, trangThai);
		database.insert(TABLE_DIEMCAO, null, values);
	}
}
