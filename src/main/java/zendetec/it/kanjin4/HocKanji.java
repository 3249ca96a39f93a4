/*
 * Shows every kanji character in a grid and opens ChiTietKanji on the tapped entry. onCreate first
 * runs the local database helper's create and open steps, then reads the list through MyDatabase
 * and hands it to the grid adapter. The click handler reads the activity's listItemKanji field,
 * which MyTaskLoadKanji can also replace with data fetched from a server while a progress dialog
 * is shown.
 */
package zendetec.it.kanjin4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import zendetec.it.data.LoadDataFromServer;
import zendetec.it.data.MyDatabase;
import zendetec.it.data.MyDatabaseLocal;
import zendetec.it.dialog.ProgressDialogLoading;
import zendetec.it.item.ItemKanji;

public class HocKanji extends Activity {

	private MyDatabase myDatabase;
	private List<ItemKanji> listItemKanji;
	private GridView gridView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hockanji);
		gridView = (GridView) findViewById(R.id.grid);
		// Runs before MyDatabase reads; IOException and SQLException are swallowed, so the query
		// below goes ahead even if setup failed.
		MyDatabaseLocal myDbHelper = new MyDatabaseLocal(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {

		}
		try {
			myDbHelper.openDataBase();

		} catch (SQLException sqle) {

		}
		myDbHelper.close();

		myDatabase = new MyDatabase(HocKanji.this);
		myDatabase.open();
		listItemKanji = myDatabase.getListKanji();
		myDatabase.close();
		MyAdapterGridView myAdapterGridView = new MyAdapterGridView(HocKanji.this,
				listItemKanji);
		gridView.setAdapter(myAdapterGridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentListView, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(HocKanji.this, ChiTietKanji.class);
				// Passes the entry's own id, not the grid position; ChiTietKanji subtracts one to
				// find the page.
				intent.putExtra("keyKanji", listItemKanji.get(position)
						.getId());
				startActivity(intent);
				overridePendingTransition(R.animator.next_right_in,
						R.animator.next_left_out);
			}
		});
	}

	@SuppressLint("InflateParams")
	public class MyAdapterGridView extends BaseAdapter {

		private Context context;
		private List<ItemKanji> listItemKanji;

		public MyAdapterGridView(Context context, List<ItemKanji> listItemKanji) {
			this.context = context;
			this.listItemKanji = listItemKanji;
		}

		@Override
		public int getCount() {
			return listItemKanji.size();
		}

		@Override
		public Object getItem(int position) {
			return listItemKanji.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id.
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflates a new view on every call and ignores the recycled view; with a null parent
			// the root's layout params from XML are not applied.
			View view1 = layoutInflater.inflate(R.layout.item_kanji, null);
			TextView textView = (TextView) view1.findViewById(R.id.tvKanji);
			textView.setText(listItemKanji.get(position).getChuKanji());
			return view1;
		}

	}

	public class MyTaskLoadKanji extends AsyncTask<String, Void, Void> {

		private ProgressDialogLoading loadingDataProgressDialog;

		@Override
		protected void onPreExecute() {
			Log.v("", "onPreExecute");
			loadingDataProgressDialog = new ProgressDialogLoading(HocKanji.this);
			loadingDataProgressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// Runs off the main thread and assigns the activity's listItemKanji field directly.
			listItemKanji = LoadDataFromServer.getKanji(HocKanji.this);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dismissLoadingDataProcessbar();
			super.onPostExecute(result);
		}

		private void dismissLoadingDataProcessbar() {
			// Checks both null and isShowing so the dismiss is skipped if the dialog was never
			// created or is already gone.
			if (loadingDataProgressDialog != null
					&& loadingDataProgressDialog.isShowing()) {
				loadingDataProgressDialog.dismiss();
			}
		}
	}
}
