/*
 * Holds the values for one list row: two bitmaps, item text fields, a rarity code and seven stat
 * offsets. Setters that take an int turn it into a decimal string with String.valueOf. Most
 * getters therefore return a String, or null if the field was never set. getTextData_sub is the
 * exception and falls back to "0". The shop adapter reads the name, both images, the quantity, the
 * rarity and the hidden detail fields. The recycle methods free bitmap memory once a row's images
 * are no longer drawn.
 */
package com.cybenex;

import android.graphics.Bitmap;

/**
 * custom_adapterの表示部分のクラス
 * 
 *  値の保持、渡しのためのクラスと言える
 *  1.画像x2のとこにはセットと渡すのをそれぞれ
 *  2.文字のとこにはセットと渡すのを別々に作り変数はひとつだけ
 */
public class CustomData {
	//画像用Bitmapと文字列（キーやID）のために複数のsetterを用意する
    private Bitmap imageData_;//アイテムの画像
    /**
     * Read back through either getImagaData2 or getImageData2; both return this same field.
     */
    private Bitmap imageData2_;//特殊操作アイコン用

    private String textData_;//アイテム名用
    private String textData2_;//アイテム個数用
	private String textData3_;//アイテムID
	private String textData4_;//汎用項目
	private String textData5_;//耐久度
	private String textData6_;//未設定　(ＤＢ用)
	private String textData7_;//アイテムの種類　(ＤＢ用)
	private String textData8_;//ID　(ＤＢ用)
	private String textData9_;//ショップサブ：Boxの消費個数など
	
	/**
	 * The offset fields are kept exactly as the strings given, with no parsing or checks.
	 */
	private String offsetHP_;
	private String offsetSP_;
	private String offsetATK_;
	private String offsetDEF_;
	private String offsetHIT_;
	private String offsetFLEE_;
	private String offsetSPD_;
	private String rare_;//レア度
	
	/**
	 * recycle frees the bitmap's pixel memory, so the image must not be drawn afterwards.
	 * imageData_ must be set before this is called.
	 */
	public void clearImagaData(){imageData_.recycle();}
	public void clearImagaData2(){imageData2_.recycle();}
	
    public void setImagaData(Bitmap image){imageData_ = image;}
    public Bitmap getImageData(){return imageData_;}
    
    public void setImagaData2(Bitmap image){imageData2_= image;}
    public Bitmap getImagaData2(){return imageData2_;}
    public Bitmap getImageData2(){return imageData2_;}

    public void setTextData_itemname(String itemname){textData_ = itemname;}
	public String getTextData_itemname(){return textData_;}
	
	/**
	 * Stored as text, so quantity 5 is kept as "5" and the adapter can append it directly.
	 */
	public void setTextData_quantity(int quantity){ textData2_ = String.valueOf(quantity);}
	public void setTextData_sub(int s){ textData9_ = String.valueOf(s);}
	/**
	 * Unlike the other getters, this one never returns null. An unset value becomes "0" and that
	 * default is written back into the field.
	 */
	public String getTextData_sub(){if(textData9_ == null)textData9_= "0";return textData9_;}
	public String getTextData_quantity(){return textData2_;}
	
    public void setTextData_itemid(int itemid){textData3_ = String.valueOf(itemid);}
    public String getTextData_itemid(){return textData3_;}
    
	public void setTextData_equip(String text){textData4_ = text;}
	public String getTextData_equip(){return textData4_;}
	
	public void setTextData_durability(int text){textData5_ = String.valueOf(text);}
	public String getTextData_durability(){return textData5_;}
	
	public void setTextData_undefined(int text){ textData6_ = String.valueOf(text);}
	public String getTextData_undefined(){return textData6_;}
	
	public void setTextData_kind(int text){textData7_ = String.valueOf(text);}
	public String getTextData_kind(){return textData7_;}
	
	public void setTextData_id(String text){textData8_ = text;}
	public String getTextData_id(){return textData8_;}
	
	
	/**
	 * Stored as a string because the adapter compares rarity with string constants. Rarity 5
	 * becomes "5", which shows the name in red.
	 */
	public void setRare(int text){rare_ = String.valueOf(text);}
	public String getRare(){return rare_;}
	
	public void set_OffsetHP(String text){offsetHP_ = text;}
	public String get_OffsetHP(){return offsetHP_;}
	
	public void set_OffsetSP(String text){offsetSP_ = text;}
	public String get_OffsetSP(){return offsetSP_;}
	
	public void set_OffsetATK(String text){offsetATK_ = text;}
	public String get_OffsetATK(){return offsetATK_;}
	
	public void set_OffsetDEF(String text){offsetDEF_ = text;}
	public String get_OffsetDEF(){return offsetDEF_;}
	
	public void set_OffsetHIT(String text){offsetHIT_ = text;}
	public String get_OffsetHIT(){return offsetHIT_;}
	
	public void set_OffsetFLEE(String text){offsetFLEE_ = text;}
	public String get_OffsetFLEE(){return offsetFLEE_;}
	
	public void set_OffsetSPD(String text){offsetSPD_ = text;}
	public String get_OffsetSPD(){return offsetSPD_;}
	
	/**
	 * Recycles both bitmaps at once, so both must be set before the call and neither may be shown
	 * after it.
	 */
	public void osouji(){
	imageData_.recycle();
	imageData2_.recycle();
	}
}
