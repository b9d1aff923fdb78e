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

/**
 * Row adapter for the item screen lists; each row shows the equipped mark, the item's icon, its name
 * colored by rarity, its quantity and its durability.
 */
public class CustomAdapter_Item extends ArrayAdapter<CustomData>{
	private LayoutInflater layoutInflater_;
	//レアリティの値 (Consts.RARELITY_*, 1 = common)
	private static final String ITEM_RARE_UNCOMMON = "2";
	private static final String ITEM_RARE_RARE = "3";
	private static final String ITEM_RARE_S_RARE = "4";
	private static final String ITEM_RARE_LEGEND = "5";
	public CustomAdapter_Item(Context context, int textViewResourceId, List<CustomData> objects) {
		super(context, textViewResourceId, objects);
		layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public View getView(int position, View convertView, ViewGroup parent) {
         // 特定の行(position)のデータを得る
        CustomData item = (CustomData)this.getItem(position);

        // convertViewは使い回しされている可能性があるのでnullの時だけ新しく作る
        if (null == convertView) {
            convertView = layoutInflater_.inflate(R.layout.itemscreen_row, null);
        }

        // CustomDataのデータをViewの各Widgetにセットする (equipped mark, icon)
        ImageView imageView;
        imageView = (ImageView)convertView.findViewById(R.id.imageViewLoadingBg);
        imageView.setImageBitmap(item.getImageData());
        imageView = (ImageView)convertView.findViewById(R.id.imageView2);
        imageView.setImageBitmap(item.getImageData2());

        TextView label_itemname = (TextView)convertView.findViewById(R.id.textViewLp);
        
        //レアリティで色変える
        label_itemname.setText(item.getTextData_itemname());
        String rare = item.getRare(); 
		if(rare != null)
		{
			if(rare.equals(ITEM_RARE_UNCOMMON))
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
        label_quantity.setText("  " + item.getTextData_quantity());
        // ItemScreen keeps the durability in the "undefined" field
        TextView Label_deblib = (TextView)convertView.findViewById(R.id.textView3);
        Label_deblib.setText(" durability:" + item.getTextData_undefined());
        
        return convertView;
	}
}
