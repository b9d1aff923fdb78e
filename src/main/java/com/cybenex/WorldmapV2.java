package com.cybenex;

import android.app.ListActivity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: lists each field's points; choosing one makes it the current Field and area and
 * opens the fishing screen there.
 */
public class WorldmapV2 extends ListActivity {
	private List<int[]> mPoints = new ArrayList<int[]>();

	@Override
	public void onResume() {
		super.onResume();
		Context c = getApplicationContext();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item1);
		mPoints.clear();
		// Field codes go by 100 from FIELD_ARAKO to FIELD_NAGOYA_PORT; a field's points are the codes after it.
		for (int field = Consts.FIELD_ARAKO; field <= Consts.FIELD_NAGOYA_PORT; field += 100) {
			// The scan stops at the first code with no name. A field's point codes must therefore
			// run consecutively from field + 1, or every point after a gap is hidden.
			for (int point = field + 1; !DBHelper_GameData.getPointName(c, point).equals(""); point++) {
				mPoints.add(new int[] { field, point });
				adapter.add(DBHelper_GameData.getFieldName(c, field) + " " + DBHelper_GameData.getPointName(c, point));
			}
		}
		setContentView(R.layout.list_screen);
		setListAdapter(adapter);
		((TextView) findViewById(R.id.textViewListScreen)).setText(getString(R.string.worldmap_title));
		Common.fitUnderAd(this, findViewById(R.id.listFrame));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		DBHelper_fish dbhelper = DBHelper_fish.getInstance(getApplicationContext(),
				Common.getAccountName(getApplicationContext()));
		// Field and area are stored as strings.
		dbhelper.set_mystatus2(1, "Field", String.valueOf(mPoints.get(position)[0]));
		dbhelper.set_mystatus2(1, "area", String.valueOf(mPoints.get(position)[1]));
		ParentActivity.showTsuribaScreen();
	}
}
