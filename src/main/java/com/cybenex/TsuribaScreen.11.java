package com.cybenex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.Iterator;

public class TsuribaScreen extends Activity implements Runnable{
	
	private ArrayList<SplashRear>  splashrear;
	private ArrayList<Splash> splash;
	private float dispSizeV;	// Display size height
	private Bitmap bitmapBite1_1;
	private Bitmap bitmapSplash1_1;
	private Bitmap bitmapSplash1_2;
	private Bitmap bitmapSplash1_3;
	private Bitmap bitmapSplash1_4;
	private Bitmap bitmapSplash2_1;
	private Bitmap bitmapSplash2_2;
	private Bitmap bitmapSplash2_3;
	private Bitmap bitmapSplash2_4;
	private int castArea;
	private float left;
	private float top;
	private float horizon;
	private int lureDirection;
	public int lureBite;
	private float jarkCount;
	private int hitTop;	// Fish and lure hit y cordinate
	private int hitLeft;	// Fish and lure hit x cordinate
	private Boolean mSplashAdd;
	private Boolean mSplashPeraAdd;
	private int mSplashMotion;
	private int mSlashPera;

	class MySurfaceView extends SurfaceView implements Runnable , SurfaceHolder.Callback{
		private Paint paint = new Paint();

        /**
         * Draws the splash effects for one frame and advances their state. It is meant to be
         * called once per frame, since every counter and list here moves one step per call.
         */
        private void drawSplash(Canvas canvas, int width, int height) {
    
    		Rect src = new Rect(0,0,bitmapBite1_1.getWidth(),bitmapBite1_1.getHeight());

        	// Sizes are scaled by the distance from the horizon
        	if(mSplashMotion > 0){
	    		Rect src1 = new Rect(0,0,bitmapSplash1_1.getWidth(),bitmapSplash1_1.getHeight());
	    		// The scale factor is (castArea+1-(castArea-hitTop)*horizon)/castArea, so splashes
	    		// shrink toward the horizon. For example, with castArea=100 and horizon=0.5,
	    		// hitTop=100 gives 1.01 and hitTop=0 gives 0.51. castArea must not be zero.
	    		Rect dst1 = new Rect((int)(hitLeft-(bitmapSplash1_1.getWidth()*(castArea+1-((castArea-hitTop)*horizon))/castArea/2)-width/2),(int)(hitTop-(bitmapSplash1_1.getHeight()*(castArea+1-((castArea-hitTop)*horizon))/castArea)), 
	    				(int)(hitLeft+(bitmapSplash1_1.getWidth()*(castArea+1-((castArea-hitTop)*horizon))/castArea)-width/2), (int)(hitTop+(bitmapSplash1_1.getHeight()*(castArea+1-((castArea-hitTop)*horizon))/castArea)+(bitmapSplash1_1.getWidth()/800)*dispSizeV));
	    		// The hit splash is drawn only while mSplashMotion runs from 36 down to 21. From
	    		// 20 down to 1 it keeps counting down with nothing drawn.
	    		if(mSplashMotion > 35){
	    			canvas.drawBitmap(bitmapSplash1_1,src1, dst1, null);	    			
	    		}else if(mSplashMotion > 30){
	    			canvas.drawBitmap(bitmapSplash1_2,src1, dst1, null);	    			
	    		}else if(mSplashMotion > 25){
	    			canvas.drawBitmap(bitmapSplash1_3,src1, dst1, null);	    			
	    		}else if(mSplashMotion > 20){
	    			canvas.drawBitmap(bitmapSplash1_4,src1, dst1, null);	    			
	    		}
	    		mSplashMotion --;
        	}
        	
        	// While the lure is unbitten, this adds one rear splash every frame until jarkCount
        	// reaches zero or below, so a larger jarkCount gives a longer trail.
        	if(mSplashPeraAdd == true && lureBite <= 0){
        		splashrear.add(new SplashRear( splashrear.size(),(int) (left-(width/2)), (int)top, 100, 100, lureDirection, (int)(jarkCount*50), (int)jarkCount));
        		if(jarkCount <=0){
        			mSplashPeraAdd = false;
        		}
        	}

    		// All four pictures are cut with the size of bitmapSplash1_1, so they must share its
    		// dimensions.
    		Rect src2 = new Rect(0,0,bitmapSplash1_1.getWidth(),bitmapSplash1_1.getHeight());
        	if(splashrear.size() > 0){
            	for (Iterator<SplashRear> iterator = splashrear.iterator(); iterator.hasNext();) {
            		SplashRear ball = (SplashRear)iterator.next();
            		ball.splash();
	    			// One Paint is shared by all splashes, so alpha has to be set again before
	    			// each draw.
	    			paint.setAlpha(ball.alpha);
	    			// Using ball.y-100 in the scale puts rear splashes 100 pixels nearer the
	    			// horizon than their y. The bottom edge sits on ball.y.
	    			Rect dst2 = new Rect((int)(ball.x-bitmapSplash1_1.getWidth()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*0.08f), (int)(ball.y-(bitmapSplash1_1.getHeight()-(200-ball.amount*40))*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*1.0f), (int)(ball.x+bitmapSplash1_1.getWidth()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*0.75f), (ball.y));
	    			if(ball.pict == 1){	canvas.drawBitmap(bitmapSplash1_1,src2, dst2, paint);	}else
	    				if(ball.pict == 2){	canvas.drawBitmap(bitmapSplash1_2,src2, dst2, paint);	}else
	    					if(ball.pict == 3){	canvas.drawBitmap(bitmapSplash1_3,src2, dst2, paint);	}else
	    						if(ball.pict == 4){	canvas.drawBitmap(bitmapSplash1_4,src2, dst2, paint);	}
            		// Removing through the iterator is the only way to drop an element here
            		// without a ConcurrentModificationException.
            		if(ball.duration <= 0){
    	    			iterator.remove();
            		}
    			}
        	}else{
        		// Once the lure is bitten and no rear splashes are left, the trail stops for good.
        		if(lureBite > 0){
	        		mSplashPeraAdd = false;
            	}
        	}

        	if(mSplashAdd == true && lureBite <= 0){
        		// This adds a single splash per request and clears the flag right away. A bite
        		// cancels any pending request.
        		splash.add(new Splash(splash.size(),(int) (left-(width/2)), (int)top, 100, 100, lureDirection, (int)(jarkCount*50), (int)jarkCount));
        		mSplashAdd = false;
        	}else{
        		if(lureBite > 0){
	        		mSplashAdd = false;
            	}
        	}

        	if(splash.size() > 0){
            	for (Iterator<Splash> iterator = splash.iterator(); iterator.hasNext();) {
	    			Splash ball = (Splash)iterator.next();
            		ball.splash();
	    			Rect dst3 = new Rect((int)(ball.x-bitmapSplash1_1.getWidth()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*0.1), (int)(ball.y-(bitmapSplash1_1.getHeight()-(200-ball.amount*40))*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*1.0f), (int)(ball.x+bitmapSplash1_1.getWidth()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*1.0f), (int)(ball.y+bitmapSplash1_1.getHeight()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*1.0f));
	    			paint.setAlpha(ball.alpha);
	    			// The type 0 pictures are also cut with the size of bitmapSplash1_1. A pict
	    			// outside 1 to 4, or a type other than 0 or 1, draws nothing but still ages
	    			// and is removed.
	    			Rect src3 = new Rect(0,0,bitmapSplash1_1.getWidth(),bitmapSplash1_1.getHeight());
	    			if(ball.type == 0){
		    			if(ball.pict == 1){	canvas.drawBitmap(bitmapSplash2_1,src3, dst3, paint);	}else
		    				if(ball.pict == 2){	canvas.drawBitmap(bitmapSplash2_2,src3, dst3, paint);	}else
		    					if(ball.pict == 3){	canvas.drawBitmap(bitmapSplash2_3,src3, dst3, paint);	}else
		    						if(ball.pict == 4){	canvas.drawBitmap(bitmapSplash2_4,src3, dst3, paint);	}
	    			}else if(ball.type == 1){
		    			if(ball.pict == 1){	canvas.drawBitmap(bitmapSplash1_1,src3, dst3, paint);	}else
		    				if(ball.pict == 2){	canvas.drawBitmap(bitmapSplash1_2,src3, dst3, paint);	}else
		    					if(ball.pict == 3){	canvas.drawBitmap(bitmapSplash1_3,src3, dst3, paint);	}else
		    						if(ball.pict == 4){	canvas.drawBitmap(bitmapSplash1_4,src3, dst3, paint);	}
	    			}
	    			if(ball.duration <= 0){
	    				iterator.remove();
	    			}
            	}
        	}
    	}

	}
}
