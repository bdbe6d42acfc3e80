/*
 * Builds a horizontal strip of four app icons, sized to one of three banner widths, and fills it
 * with randomly chosen apps that are not installed on the device. The constructor calls build,
 * which fixes the container and per-icon layout once; show must be called later with an Activity
 * to pick the apps, load their icons from ImageCache and attach click listeners. Results reach the
 * listener given to setAdListener as a LinearBannerHandler message, 101 for loaded and 102 for
 * failed, so the callback is queued rather than called inline.
 */
package com.evnetia.star.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnetia.star.Constant;
import com.evnetia.star.GameApplication;
import com.evnetia.star.anim.SlideAnimation;
import com.evnetia.star.anim.SlideDirection;
import com.evnetia.star.moreexchange.cache.ImageCache;
import com.evnetia.star.moreexchange.data.AppData;
import com.evnetia.star.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class LinearBannerView extends LinearLayout {

	private LinearLayout container;
	private LinearLayout.LayoutParams itemParams;		
	/**
	 * Read by LinearBannerHandler when a result message arrives; while it is null, results are
	 * dropped.
	 */
	BannerLoadListener adListener = null;
	private List apps= null;
	private Handler handler = new LinearBannerHandler(this);

	public LinearBannerView(Context context)
	{
		super(context);
		build(context);
	}

	private void build(Context context)
	{
		container = new LinearLayout(context);
		container.setBackgroundResource(ResourceHelper.getDrawableId(context, "dm_featured_gamemobistar"));
		container.setOrientation(LinearLayout.HORIZONTAL);

		int screenWidth;
		int screenWidthInDp;
		float density;
		LinearLayout.LayoutParams layoutParams;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = context.getResources().getDisplayMetrics().density;
		// Width in dp: for example, 1080 px at density 3.0 gives 360, which selects the 320 dp
		// layout below.
		screenWidthInDp = (int)(metrics.widthPixels/density); 

		// Each branch picks a banner width of 320, 468 or 728 dp with a matching height and icon
		// size; weight 1 lets the four icons share any extra row space equally.
		if(screenWidthInDp >= 320 && screenWidthInDp < 468) {
			screenWidth = (int)(320*density);
			layoutParams = new LinearLayout.LayoutParams(screenWidth, (int)(55*density));
			layoutParams.gravity = Gravity.CENTER;
			addView(container, layoutParams);

			itemParams = new LinearLayout.LayoutParams((int)(45*density), (int)(45*density));
			itemParams.weight = 1;
		}
		else if(screenWidthInDp >= 468 && screenWidthInDp < 728) {
			screenWidth = (int)(468*density);
			layoutParams = new LinearLayout.LayoutParams(screenWidth, (int)(60*density));
			layoutParams.gravity = Gravity.CENTER;
			addView(container, layoutParams);

			itemParams = new LinearLayout.LayoutParams((int)(50*density), (int)(50*density));
			itemParams.weight = 1;
		}
		else if(screenWidthInDp >= 728) {
			screenWidth = (int)(728*density);
			layoutParams = new LinearLayout.LayoutParams(screenWidth, (int)(90*density));
			layoutParams.gravity = Gravity.CENTER;
			addView(container, layoutParams);

			itemParams = new LinearLayout.LayoutParams((int)(72*density), (int)(72*density));
			itemParams.weight = 1;
		}
		else {
			screenWidth = (int)(320*density);
			layoutParams = new LinearLayout.LayoutParams(screenWidth, (int)(55*density));
			layoutParams.gravity = Gravity.CENTER;
			addView(container, layoutParams);

			itemParams = new LinearLayout.LayoutParams((int)(45*density), (int)(45*density));
			itemParams.weight = 1;
		}
	}

	public void show(Activity activity)
	{
		GameApplication application = (GameApplication)activity.getApplication();
		
		apps = new ArrayList();
		
		apps.addAll(application.getAppList());
		
		// drop apps that are already installed
		for(int i=0; i < apps.size(); i++ )
		{
			// getPackageInfo throws when the package is absent, so reaching remove means the app
			// is installed; i-- rechecks the element that shifted into this slot.
			try {
				activity.getPackageManager().getPackageInfo(((AppData)(apps.get(i))).pname,0);
				apps.remove(i);
				i--;
			}
			catch(Exception e) {
				continue;
			}
		}
		
		// Four distinct apps are needed, which also guarantees that pickRandomIndices gets a large
		// enough range and does not return null.
		if(apps == null || apps.size() < 4) {
			handler.sendEmptyMessage(102); // onAdFailed
			return;
		}

		List items = new ArrayList();
		items.add(new ImageView(getContext()));
		items.add(new ImageView(getContext()));
		items.add(new ImageView(getContext()));
		items.add(new ImageView(getContext()));

		AppData data;
		Bitmap bm = null;
		int[] randIndex = com.evnetia.star.util.GameUtils.pickRandomIndices(0,apps.size() -1, 4); 

		for(int i = 0; i < 4; i++) {
			data = (AppData)apps.get(randIndex[i]);
			// If anything in this block throws, the icon stays blank and gets no click listener,
			// but it is still added to the strip below.
			try {
				// The key hashes the part after the last slash, so .../a/b.png hashes b.png; with
				// no slash, or only a leading one, the whole string is hashed.
				String cacheKey = "img-"+data.icon.hashCode();
				int lastIndex = data.icon.lastIndexOf('/');
				if(lastIndex > 0) {
					cacheKey = "img-"+data.icon.substring(lastIndex+1).hashCode();
				}
				System.out.println("---------------------"+cacheKey);
				bm = ImageCache.getBitmapFromCache(cacheKey);
				((ImageView)(items.get(i))).setImageBitmap(bm);
				((ImageView)(items.get(i))).setOnClickListener(new LinearBannerClickListener(this,activity,data));
			}
			catch(Exception ex) {
			}
		}

		for (ImageView image : (List<ImageView>)items) {
			container.addView(image, itemParams);
		}

		// Success is reported once the icons are attached, whether or not the animation below
		// runs.
		handler.sendEmptyMessage(101); // onAdLoaded

		if(Constant.myBanner_anim) {
			container.startAnimation(new SlideAnimation(700, SlideDirection.DOWN));
		}
	}

	public void setAdListener(BannerLoadListener listener)
	{
		adListener = listener;
	}
}
