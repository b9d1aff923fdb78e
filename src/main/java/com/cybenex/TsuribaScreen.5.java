package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

// Cached bitmap fields and the method that loads each image on demand,
// decoding it again when it is missing or recycled.
public class TsuribaScreen extends Activity  implements Runnable {

	private Bitmap bitmapmenu;
	private Bitmap bitmapPickup;
	private Bitmap bitmapprev;
	private Bitmap bitmaphelp;
	private Bitmap bitmaphelpoff;
	private Bitmap bitmaphelppopup;
	private Bitmap bitmaphungry;
	private Bitmap bitmapBite1_1;
	private Bitmap bitmapBite1_2;
	private Bitmap bitmapBite1_3;
	private Bitmap bitmapBite1_4;
	private Bitmap bitmapBite2_1;
	private Bitmap bitmapBite2_2;
	private Bitmap bitmapBite2_3;
	private Bitmap bitmapBite2_4;
	private Bitmap bitmapBite3_1;
	private Bitmap bitmapBite3_2;
	private Bitmap bitmapBite3_3;
	private Bitmap bitmapBite3_4;
	private Bitmap bitmapBite4_1;
	private Bitmap bitmapBite4_2;
	private Bitmap bitmapBite4_3;
	private Bitmap bitmapBite4_4;
	private Bitmap bitmapBite4_5;
	private Bitmap bitmapBite5_1;
	private Bitmap bitmapBite5_2;
	private Bitmap bitmapBite5_3;
	private Bitmap bitmapBite5_4;
	private Bitmap bitmapBite6_1;
	private Bitmap bitmapBite6_2;
	private Bitmap bitmapBite6_3;
	private Bitmap bitmapBite6_4;
	private Bitmap bitmapBite10_1;
	private Bitmap bitmapBite10_2;
	private Bitmap bitmapBite10_3;
	private Bitmap bitmapBite10_4;
	private Bitmap bitmapSplash1_1;
	private Bitmap bitmapSplash1_2;
	private Bitmap bitmapSplash1_3;
	private Bitmap bitmapSplash1_4;
	private Bitmap bitmapSplash2_1;
	private Bitmap bitmapSplash2_2;
	private Bitmap bitmapSplash2_3;
	private Bitmap bitmapSplash2_4;
	private Bitmap bitmapRain;
	private Bitmap bitmapArrowLeft;
	private Bitmap bitmapArrowRight;
	private Bitmap bitmapRise1_1;
	private Bitmap bitmapRise1_2;
	private Bitmap bitmapRise1_3;
	private Bitmap bitmapRise1_4;
    private Bitmap bitmapMatsuri1_1;
    private Bitmap bitmapMatsuri1_2;
    private Bitmap bitmapMatsuri1_3;
    private Bitmap bitmapMatsuri1_4;
    private Bitmap bitmapMatsuri1_5;
    private Bitmap bitmapMatsuri2_1;
    private Bitmap bitmapMatsuri2_2;
    private Bitmap bitmapMatsuri2_3;
    private Bitmap bitmapMatsuri2_4;
    private Bitmap bitmapMatsuri2_5;
    private static Matrix biteMat;
	private Context my_context;
    /**
     * Ensures every cached bitmap in this class is present and usable before drawing. A field is
     * decoded only when it is null or has been recycled, so calling this repeatedly costs nothing
     * for images that are already loaded. After a recycle, a second call rebuilds exactly the
     * released images and leaves the rest untouched. my_context must be set before the first call,
     * because every decode reads resources through it.
     */
    private void initBitmap(){

		// One options object is shared by every decode below, so any change here applies to all
		// images at once, including the Matsuri1 sources that the Matsuri2 copies are built from.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Marks the decoded pixel data as purgeable, which lets the system release it under memory
		// pressure. The Bitmap objects themselves stay referenced by the fields.
		opts.inPurgeable          = true;
		// RGB_565 stores two bytes per pixel and keeps no alpha channel. A 100x100 image then
		// takes 20,000 bytes instead of 40,000 with ARGB_8888. Any transparency in these drawables
		// is lost when they are decoded.
		opts.inPreferredConfig    = Bitmap.Config.RGB_565;

		// The button and popup images use a nested null/recycled check, while the animation frames
		// further down use two consecutive checks. Both forms decode in the same cases: when the
		// field is null or when its bitmap was recycled.
		if(bitmapmenu == null){
			bitmapmenu    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_menu, opts);
		}else{
			if(bitmapmenu.isRecycled()){
				bitmapmenu    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_menu, opts);
			}
		}
		if(bitmapPickup == null){
			bitmapPickup  = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_pickup, opts);
		}else{
			if(bitmapPickup.isRecycled()){
				bitmapPickup  = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_pickup, opts);
			}
		}
		if(bitmapprev == null){
			bitmapprev    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_prev, opts);
		}else{
			if(bitmapprev.isRecycled()){
				bitmapprev    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_prev, opts);
			}
		}
		if(bitmaphelp == null){
			bitmaphelp    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_help, opts);
		}else{
			if(bitmaphelp.isRecycled()){
				bitmaphelp    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_help, opts);
			}
		}
		if(bitmaphelpoff == null){
			bitmaphelpoff     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_help_off, opts);
		}else{
			if(bitmaphelpoff.isRecycled()){
				bitmaphelpoff     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_help_off, opts);
			}
		}
		if(bitmaphelppopup == null){
			bitmaphelppopup     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.help_popup, opts);
		}else{
			if(bitmaphelppopup.isRecycled()){
				bitmaphelppopup     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.help_popup, opts);
			}
		}
		if(bitmaphungry == null){
			bitmaphungry     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.hungry, opts);
		}else{
			if(bitmaphungry.isRecycled()){
				bitmaphungry     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.hungry, opts);
			}
		}
		// From here on, the recycled check runs right after the null check. It relies on the field
		// holding a bitmap by then, because isRecycled is called on it directly.
		if(bitmapBite1_1 == null){
			bitmapBite1_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_1, opts);
		}
		// A recycled bitmap cannot be drawn, so it is replaced with a fresh decode from the same
		// resource.
		if(bitmapBite1_1.isRecycled()){
			bitmapBite1_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_1, opts);
		}
		if(bitmapBite1_2 == null){
			bitmapBite1_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_2, opts);
		}
		if(bitmapBite1_2.isRecycled()){
			bitmapBite1_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_2, opts);
		}
		if(bitmapBite1_3 == null){
			bitmapBite1_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_3, opts);
		}
		if(bitmapBite1_3.isRecycled()){
			bitmapBite1_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_3, opts);
		}
		if(bitmapBite1_4 == null){
			bitmapBite1_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_4, opts);
		}
		if(bitmapBite1_4.isRecycled()){
			bitmapBite1_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_4, opts);
		}
		if(bitmapBite2_1 == null){
			bitmapBite2_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_1, opts);
		}
		if(bitmapBite2_1.isRecycled()){
			bitmapBite2_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_1, opts);
		}
		if(bitmapBite2_2 == null){
			bitmapBite2_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_2, opts);
		}
		if(bitmapBite2_2.isRecycled()){
			bitmapBite2_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_2, opts);
		}
		if(bitmapBite2_3 == null){
			bitmapBite2_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_3, opts);
		}
		if(bitmapBite2_3.isRecycled()){
			bitmapBite2_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_3, opts);
		}
		if(bitmapBite2_4 == null){
			bitmapBite2_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_4, opts);
		}
		if(bitmapBite2_4.isRecycled()){
			bitmapBite2_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_4, opts);
		}
		if(bitmapBite3_1 == null){
			bitmapBite3_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_1, opts);
		}
		if(bitmapBite3_1.isRecycled()){
			bitmapBite3_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_1, opts);
		}
		if(bitmapBite3_2 == null){
			bitmapBite3_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_2, opts);
		}
		if(bitmapBite3_2.isRecycled()){
			bitmapBite3_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_2, opts);
		}
		if(bitmapBite3_3 == null){
			bitmapBite3_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_3, opts);
		}
		if(bitmapBite3_3.isRecycled()){
			bitmapBite3_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_3, opts);
		}
		if(bitmapBite3_4 == null){
			bitmapBite3_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_4, opts);
		}
		if(bitmapBite3_4.isRecycled()){
			bitmapBite3_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_4, opts);
		}
		if(bitmapBite4_1 == null){
			bitmapBite4_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_1, opts);
		}
		if(bitmapBite4_1.isRecycled()){
			bitmapBite4_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_1, opts);
		}
		if(bitmapBite4_2 == null){
			bitmapBite4_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_2, opts);
		}
		if(bitmapBite4_2.isRecycled()){
			bitmapBite4_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_2, opts);
		}
		if(bitmapBite4_3 == null){
			bitmapBite4_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_3, opts);
		}
		if(bitmapBite4_3.isRecycled()){
			bitmapBite4_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_3, opts);
		}
		if(bitmapBite4_4 == null){
			bitmapBite4_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_4, opts);
		}
		if(bitmapBite4_4.isRecycled()){
			bitmapBite4_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_4, opts);
		}
		if(bitmapBite4_5 == null){
			bitmapBite4_5     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_5, opts);
		}
		if(bitmapBite4_5.isRecycled()){
			bitmapBite4_5     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_5, opts);
		}
		if(bitmapBite5_1 == null){
			bitmapBite5_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_1, opts);
		}
		if(bitmapBite5_1.isRecycled()){
			bitmapBite5_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_1, opts);
		}
		if(bitmapBite5_2 == null){
			bitmapBite5_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_2, opts);
		}
		if(bitmapBite5_2.isRecycled()){
			bitmapBite5_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_2, opts);
		}
		if(bitmapBite5_3 == null){
			bitmapBite5_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_3, opts);
		}
		if(bitmapBite5_3.isRecycled()){
			bitmapBite5_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_3, opts);
		}
		if(bitmapBite5_4 == null){
			bitmapBite5_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_4, opts);
		}
		if(bitmapBite5_4.isRecycled()){
			bitmapBite5_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_4, opts);
		}
		if(bitmapBite6_1 == null){
			bitmapBite6_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_1, opts);
		}
		if(bitmapBite6_1.isRecycled()){
			bitmapBite6_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_1, opts);
		}
		if(bitmapBite6_2 == null){
			bitmapBite6_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_2, opts);
		}
		if(bitmapBite6_2.isRecycled()){
			bitmapBite6_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_2, opts);
		}
		if(bitmapBite6_3 == null){
			bitmapBite6_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_3, opts);
		}
		if(bitmapBite6_3.isRecycled()){
			bitmapBite6_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_3, opts);
		}
		if(bitmapBite6_4 == null){
			bitmapBite6_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_4, opts);
		}
		if(bitmapBite6_4.isRecycled()){
			bitmapBite6_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_4, opts);
		}
		if(bitmapBite10_1 == null){
			bitmapBite10_1    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_1, opts);
		}
		if(bitmapBite10_1.isRecycled()){
			bitmapBite10_1    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_1, opts);
		}
		if(bitmapBite10_2 == null){
			bitmapBite10_2    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_2, opts);
		}
		if(bitmapBite10_2.isRecycled()){
			bitmapBite10_2    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_2, opts);
		}
		if(bitmapBite10_3 == null){
			bitmapBite10_3    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_3, opts);
		}
		if(bitmapBite10_3.isRecycled()){
			bitmapBite10_3    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_3, opts);
		}
		if(bitmapBite10_4 == null){
			bitmapBite10_4    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_4, opts);
		}
		if(bitmapBite10_4.isRecycled()){
			bitmapBite10_4    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_4, opts);
		}
		if(bitmapSplash1_1 == null){
			bitmapSplash1_1   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_1, opts);
		}
		if(bitmapSplash1_1.isRecycled()){
			bitmapSplash1_1   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_1, opts);
		}
		if(bitmapSplash1_2 == null){
			bitmapSplash1_2   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_2, opts);
		}
		if(bitmapSplash1_2.isRecycled()){
			bitmapSplash1_2   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_2, opts);
		}
		if(bitmapSplash1_3 == null){
			bitmapSplash1_3   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_3, opts);
		}
		if(bitmapSplash1_3.isRecycled()){
			bitmapSplash1_3   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_3, opts);
		}
		if(bitmapSplash1_4 == null){
			bitmapSplash1_4   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_4, opts);
		}
		if(bitmapSplash1_4.isRecycled()){
			bitmapSplash1_4   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_4, opts);
		}
		// The Splash2 fields are filled from the splash3_* drawables, so each field name and its
		// resource name differ here. Keep the pairing as written when renaming either side.
		if(bitmapSplash2_1 == null){
			bitmapSplash2_1   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_1, opts);
		}
		if(bitmapSplash2_1.isRecycled()){
			bitmapSplash2_1   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_1, opts);
		}
		if(bitmapSplash2_2 == null){
			bitmapSplash2_2   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_2, opts);
		}
		if(bitmapSplash2_2.isRecycled()){
			bitmapSplash2_2   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_2, opts);
		}
		if(bitmapSplash2_3 == null){
			bitmapSplash2_3   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_3, opts);
		}
		if(bitmapSplash2_3.isRecycled()){
			bitmapSplash2_3   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_3, opts);
		}
		if(bitmapSplash2_4 == null){
			bitmapSplash2_4   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_4, opts);
		}
		if(bitmapSplash2_4.isRecycled()){
			bitmapSplash2_4   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_4, opts);
		}
		// The single images that follow use the same null-then-recycled pattern as the frame sets
		// above.
		if(bitmapRain == null){
			bitmapRain = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rain, opts);
		}
		if(bitmapRain.isRecycled()){
			bitmapRain = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rain, opts);
		}
		if(bitmapArrowLeft == null){
			bitmapArrowLeft = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.arrow_left, opts);
		}
		if(bitmapArrowLeft.isRecycled()){
			bitmapArrowLeft = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.arrow_left, opts);
		}
		if(bitmapArrowRight == null){
			bitmapArrowRight = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.arrow_right, opts);
		}
		if(bitmapArrowRight.isRecycled()){
			bitmapArrowRight = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.arrow_right, opts);
		}
		if(bitmapRise1_1 == null){
			bitmapRise1_1 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_1, opts);
		}
		if(bitmapRise1_1.isRecycled()){
			bitmapRise1_1 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_1, opts);
		}
		if(bitmapRise1_2 == null){
			bitmapRise1_2 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_2, opts);
		}
		if(bitmapRise1_2.isRecycled()){
			bitmapRise1_2 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_2, opts);
		}
		if(bitmapRise1_3 == null){
			bitmapRise1_3 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_3, opts);
		}
		if(bitmapRise1_3.isRecycled()){
			bitmapRise1_3 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_3, opts);
		}
		if(bitmapRise1_4 == null){
			bitmapRise1_4 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_4, opts);
		}
		if(bitmapRise1_4.isRecycled()){
			bitmapRise1_4 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_4, opts);
		}
        // The Matsuri1 frames must be decoded before the Matsuri2 block below, because each
        // Matsuri2 bitmap is derived from the Matsuri1 bitmap with the same index. Moving this
        // block after the Matsuri2 block would read null or stale sources.
        if(bitmapMatsuri1_1 == null){
            bitmapMatsuri1_1 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi1, opts);
        }
        if(bitmapMatsuri1_1.isRecycled()){
            bitmapMatsuri1_1 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi1, opts);
        }
        if(bitmapMatsuri1_2 == null){
            bitmapMatsuri1_2 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi2, opts);
        }
        if(bitmapMatsuri1_2.isRecycled()){
            bitmapMatsuri1_2 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi2, opts);
        }
        if(bitmapMatsuri1_3 == null){
            bitmapMatsuri1_3 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi3, opts);
        }
        if(bitmapMatsuri1_3.isRecycled()){
            bitmapMatsuri1_3 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi3, opts);
        }
        if(bitmapMatsuri1_4 == null){
            bitmapMatsuri1_4 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi4, opts);
        }
        if(bitmapMatsuri1_4.isRecycled()){
            bitmapMatsuri1_4 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi4, opts);
        }
        if(bitmapMatsuri1_5 == null){
            bitmapMatsuri1_5 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi5, opts);
        }
        if(bitmapMatsuri1_5.isRecycled()){
            bitmapMatsuri1_5 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi5, opts);
        }
        // Matsuri2_n is a full-size copy of Matsuri1_n, drawn through the shared static biteMat
        // matrix. The source region always starts at 0,0 and spans the source's own width and
        // height, so the whole frame is transformed. Filtering is off (false), which gives
        // nearest-neighbour sampling. The result's size follows from the matrix: a pure mirror
        // keeps the same width and height, while a scale changes them.
        if(bitmapMatsuri2_1 == null){
            // biteMat is static, so it is shared by every instance of this screen. Whatever
            // transform it holds at the time of this call is baked into the copy, and later
            // changes to the matrix do not update copies that already exist.
            bitmapMatsuri2_1 = Bitmap.createBitmap(bitmapMatsuri1_1, 0, 0, bitmapMatsuri1_1.getWidth(), bitmapMatsuri1_1.getHeight(), biteMat, false);
        }
        // If Matsuri1_1 was recycled and then re-decoded above, this copy still holds its own
        // pixels. It is rebuilt only when it is null or recycled itself, not when its source
        // changes.
        if(bitmapMatsuri2_1.isRecycled()){
            bitmapMatsuri2_1 = Bitmap.createBitmap(bitmapMatsuri1_1, 0, 0, bitmapMatsuri1_1.getWidth(), bitmapMatsuri1_1.getHeight(), biteMat, false);
        }
        // The same derivation is repeated for frames 2 to 5, each reading only its matching
        // Matsuri1 frame.
        if(bitmapMatsuri2_2 == null){
            bitmapMatsuri2_2 = Bitmap.createBitmap(bitmapMatsuri1_2, 0, 0, bitmapMatsuri1_2.getWidth(), bitmapMatsuri1_2.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_2.isRecycled()){
            bitmapMatsuri2_2 = Bitmap.createBitmap(bitmapMatsuri1_2, 0, 0, bitmapMatsuri1_2.getWidth(), bitmapMatsuri1_2.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_3 == null){
            bitmapMatsuri2_3 = Bitmap.createBitmap(bitmapMatsuri1_3, 0, 0, bitmapMatsuri1_3.getWidth(), bitmapMatsuri1_3.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_3.isRecycled()){
            bitmapMatsuri2_3 = Bitmap.createBitmap(bitmapMatsuri1_3, 0, 0, bitmapMatsuri1_3.getWidth(), bitmapMatsuri1_3.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_4 == null){
            bitmapMatsuri2_4 = Bitmap.createBitmap(bitmapMatsuri1_4, 0, 0, bitmapMatsuri1_4.getWidth(), bitmapMatsuri1_4.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_4.isRecycled()){
            bitmapMatsuri2_4 = Bitmap.createBitmap(bitmapMatsuri1_4, 0, 0, bitmapMatsuri1_4.getWidth(), bitmapMatsuri1_4.getHeight(), biteMat, false);
        }
        // This is the last derived frame. All five Matsuri2 frames exist only as transformed
        // copies and have no drawable of their own, so recreating them always needs the Matsuri1
        // source frames.
        if(bitmapMatsuri2_5 == null){
            bitmapMatsuri2_5 = Bitmap.createBitmap(bitmapMatsuri1_5, 0, 0, bitmapMatsuri1_5.getWidth(), bitmapMatsuri1_5.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_5.isRecycled()){
            bitmapMatsuri2_5 = Bitmap.createBitmap(bitmapMatsuri1_5, 0, 0, bitmapMatsuri1_5.getWidth(), bitmapMatsuri1_5.getHeight(), biteMat, false);
        }
	}

}
