package com.cybenex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Row adapter for the item screen lists: the special shop's row (equipped mark, icon, name colored
 * by rarity, quantity), with the item's durability where the shop shows "STAR".
 */
public class CustomAdapter_Item extends CustomAdapter_ShopSpecial {
	public CustomAdapter_Item(Context context, int textViewResourceId, List<CustomData> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super builds the whole row first. Only textView3 is then overwritten, for example with "
		// durability:100".
		View row = super.getView(position, convertView, parent);
		// ItemScreen keeps the durability in the "undefined" field
		((TextView) row.findViewById(R.id.textView3)).setText(" durability:" + getItem(position).getTextData_undefined());
		return row;
	}
}
