/*
 * Turns a list of CustomData items into rows of the itemscreen_row layout for a shop list. Each
 * row gets two images, the item name in a colour chosen by its rarity code, the quantity and a
 * fixed "STAR" label. It also fills the equip, durability, undefined and kind labels and then
 * hides them. Row views handed back by the list are reused, so a new view is inflated only when
 * none is supplied.
 */
package com.cybenex;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter_ShopSpecial extends ArrayAdapter<CustomData>{
	private LayoutInflater layoutInflater_;
	//レアリティの値 (Consts.RARELITY_*, 1 = common)
	private static final String ITEM_RARE_NORMAL = "1";
	private static final String ITEM_RARE_MAGIC = "2";
	private static final String ITEM_RARE_RARE = "3";
	private static final String ITEM_RARE_S_RARE = "4";
	private static final String ITEM_RARE_LEGEND = "5";
	/**
	 * Gets the inflater from the context once, and getView reuses it for every new row.
	 */
	public CustomAdapter_ShopSpecial(Context context, int textViewResourceId, List<CustomData> objects) {
		super(context, textViewResourceId, objects);
		layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Runs for each visible row. Every widget is set again on each call because a reused view
	 * still holds the previous item's values.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
         // 特定の行(position)のデータを得る
        CustomData item = this.getItem(position);

        // convertViewは使い回しされている可能性があるのでnullの時だけ新しく作る
        if (null == convertView) {
            // Inflated with no parent, so nothing is attached here; the list attaches the view
            // this method returns.
            convertView = layoutInflater_.inflate(R.layout.itemscreen_row, null);
        }

        // CustomDataのデータをViewの各Widgetにセットする
        ImageView imageView;
        imageView = (ImageView)convertView.findViewById(R.id.imageViewLoadingBg);
        imageView.setImageBitmap(item.getImageData());
        imageView = (ImageView)convertView.findViewById(R.id.imageView2);
        imageView.setImageBitmap(item.getImageData2());

        TextView label_itemname = (TextView)convertView.findViewById(R.id.textViewLp);
        
        //レアリティで色変える
        label_itemname.setText(item.getTextData_itemname());
        // setRare stores String.valueOf of an int, so rarity 3 becomes "3", matches ITEM_RARE_RARE
        // and turns the name green. When rare is null, no colour is set and a reused row keeps
        // whatever colour it last had.
        String rare = item.getRare(); 
		if(rare != null)
		{
			// Rarity codes are compared as strings. "1" and any unknown code fall through to
			// black.
			if(rare.equals(ITEM_RARE_MAGIC))
			label_itemname.setTextColor(Color.BLUE);
			else if(rare.equals(ITEM_RARE_RARE))
			label_itemname.setTextColor(Color.GREEN);
			else if(rare.equals(ITEM_RARE_S_RARE))
			label_itemname.setTextColor(Color.MAGENTA);
			else if(rare.equals(ITEM_RARE_LEGEND))
				label_itemname.setTextColor(Color.RED);
			else
			label_itemname.setTextColor(Color.BLACK);
		}

        TextView label_quantity = (TextView)convertView.findViewById(R.id.textView2);
        // The quantity is already a string from setTextData_quantity, so 12 shows as "  12". If it
        // was never set, concatenation shows "  null".
        label_quantity.setText("  " + item.getTextData_quantity());
        TextView label_STAR = (TextView)convertView.findViewById(R.id.textView3);
        label_STAR.setText("STAR");

        TextView label_equip = (TextView)convertView.findViewById(R.id.textView4);
        label_equip.setText(item.getTextData_equip());
        
        //ここからは未定義項目
        TextView label_durability = (TextView)convertView.findViewById(R.id.textView5);
        label_durability.setText(" durability:" + item.getTextData_durability());
        TextView label_undefined = (TextView)convertView.findViewById(R.id.textView6);
        label_undefined.setText(" undefined:" + item.getTextData_undefined());
        TextView label_kind = (TextView)convertView.findViewById(R.id.textView7);
        label_kind.setText(" kind:" + item.getTextData_kind());
        
        //不要項目は非表示にする
        label_equip.setVisibility(View.GONE);
        label_durability.setVisibility(View.GONE);
        label_undefined.setVisibility(View.GONE);
        label_kind.setVisibility(View.GONE);
        
        
        return convertView;
	}
}
