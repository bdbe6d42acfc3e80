/*
 * Static helpers for the banner views: opening an ad's link and choosing distinct random indices.
 */
package com.evnetia.star.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evnetia.star.GameApplication;

import java.util.Random;

public class GameUtils
{
	public static void openUrl(Activity activity, String url) {
		if(url != null) {
			try {
		        Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    		GameApplication application = (GameApplication)activity.getApplication();
	    		if(application.isVendingInstalled() && url.startsWith("market://")) {
	        		intent.setComponent(application.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
	    		}
	    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
			catch(ActivityNotFoundException e) {
			}
		}
	}

	/**
	 * Partial shuffle of the range: each pick takes a random pool slot, moves the last live entry
	 * into it and shrinks the pool, so picks never repeat. For 0..5 and 4 picks: with a pool of 6,
	 * slot 2 yields 2 and 5 moves into slot 2, leaving 0,1,5,3,4. Returns null if the range is
	 * reversed or too small for numOfPick.
	 */
	public static int[] pickRandomIndices(int startIndex, int endIndex, int numOfPick) {
		
		int nCount = endIndex - startIndex + 1;
		
		if(endIndex < startIndex || numOfPick > nCount)
		{
			return null;
		}
		
		int[] tempData = new int[nCount];
		
		for( int i = startIndex; i < startIndex + nCount; i++)
		{
			tempData[i - startIndex] = i;
		}
		
		int iRand = 0;
		int[] pRandIndices = new int[numOfPick];
		Random rand = new Random();
		
		for( int n = 0; n < pRandIndices.length; ++n ) {
			
			iRand = rand.nextInt();
			// The remainder lies strictly between -nCount and nCount, so its absolute value is
			// always a valid slot.
			iRand = Math.abs(iRand % nCount);
			
			pRandIndices[n]= tempData[iRand];
			tempData[iRand] = tempData[ nCount-1 ]; 
			
			--nCount;
		}
		
		return pRandIndices;
	}
}
