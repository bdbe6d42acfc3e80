/*
 * Shows one randomly chosen app that is not installed on the device as a banner with its icon,
 * bold name, description and an arrow, and the whole banner opens the app's link when tapped.
 * build runs from the constructor and picks one of three banner sizes, preparing layout params for
 * the icon, the text block and the arrow. show is called later with an Activity; it filters out
 * installed apps, picks one, loads its icon from ImageCache and adds the views. Success or failure
 * is posted as message 101 or 102 to a RelativeBannerHandler, which forwards it to the listener
 * given to setAdListener.
 */
package com.evnetia.star.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetia.star.Constant;
import com.evnetia.star.GameApplication;
import com.evnetia.star.anim.SlideAnimation;
import com.evnetia.star.anim.SlideDirection;
import com.evnetia.star.moreexchange.cache.ImageCache;
import com.evnetia.star.moreexchange.data.AppData;
import com.evnetia.star.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class RelativeBannerView extends RelativeLayout {

	private RelativeLayout container;
	private RelativeLayout.LayoutParams imageParams;
	private RelativeLayout.LayoutParams textParams;
	private RelativeLayout.LayoutParams arrowParams;
	/**
	 * Null until setAdListener is called; RelativeBannerHandler drops results while it is null.
	 */
	BannerLoadListener adListener = null;
	private List apps= null;
	/**
	 * Banner width in dp chosen in build; every branch there sets 320, 468 or 728, and show uses
	 * the value to choose text sizes.
	 */
	private int bannerWidth = 0;
	private Handler handler = new RelativeBannerHandler(this);

	public RelativeBannerView(Context context)
	{
		super(context);
		build(context);
	}

	private void build(Context context)
	{
		container = new RelativeLayout(context);
		container.setBackgroundResource(ResourceHelper.getDrawableId(context, "dm_featured_gamemobistar"));

		int screenWidth;
		int screenWidthInDp;
		float density;
		RelativeLayout.LayoutParams layoutParams;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = context.getResources().getDisplayMetrics().density;
		// Screen width in dp: for example, 800 px at density 1.5 gives 533, which selects the 468
		// dp banner.
		screenWidthInDp = (int)(metrics.widthPixels/density); 

		// In each size the icon is centred vertically with a left margin, the text block starts at
		// a left margin just past the icon (here 5 + 45 = 50 dp, with text at 60 dp), and the
		// arrow is pinned to the right edge and centred vertically.
		if(screenWidthInDp >= 320 && screenWidthInDp < 468) {
			screenWidth = (int)(320*density);
			layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int)(55*density));
			addView(container, layoutParams);

			imageParams = new RelativeLayout.LayoutParams((int)(45*density), (int)(45*density));
			imageParams.leftMargin = (int)(5*density);
			imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
			textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			textParams.leftMargin = (int)(60*density);
			arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			arrowParams.rightMargin = (int)(5*density);
			arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bannerWidth = 320;
		}
		else if(screenWidthInDp >= 468 && screenWidthInDp < 728) {
			screenWidth = (int)(468*density);
			layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int)(60*density));
			addView(container, layoutParams);

			imageParams = new RelativeLayout.LayoutParams((int)(50*density), (int)(50*density));
			imageParams.leftMargin = (int)(5*density);
			imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
			textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			textParams.leftMargin = (int)(65*density);
			arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			arrowParams.rightMargin = (int)(5*density);
			arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bannerWidth = 468;
		}
		else if(screenWidthInDp >= 728) {
			screenWidth = (int)(728*density);
			layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int)(90*density));
			addView(container, layoutParams);

			imageParams = new RelativeLayout.LayoutParams((int)(72*density), (int)(72*density));
			imageParams.leftMargin = (int)(9*density);
			imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
			textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			textParams.leftMargin = (int)(90*density);
			arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			arrowParams.rightMargin = (int)(5*density);
			arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bannerWidth = 728;
		}
		else {
			screenWidth = (int)(320*density);
			layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int)(55*density));
			addView(container, layoutParams);

			imageParams = new RelativeLayout.LayoutParams((int)(45*density), (int)(45*density));
			imageParams.leftMargin = (int)(5*density);
			imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
			textParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			textParams.leftMargin = (int)(60*density);
			arrowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			arrowParams.rightMargin = (int)(5*density);
			arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
			bannerWidth = 320;
		}
	}

	public void show(Activity activity)
	{
		Random r = new Random();
		GameApplication application = (GameApplication)activity.getApplication();
		
		apps = new ArrayList();
		
		apps.addAll(application.getAppList());
		
		// drop apps that are already installed
		for(int i=0; i < apps.size(); i++ )
		{
			// getPackageInfo throws for a missing package, so only installed apps reach remove;
			// i-- revisits the element that shifted into slot i.
			try {
				activity.getPackageManager().getPackageInfo(((AppData)(apps.get(i))).pname,0);
				apps.remove(i);
				i--;
			}
			catch(Exception e) {
				continue;
			}
		}
		
		// Unlike the four-icon strip, a single uninstalled app is enough here.
		if(apps == null || apps.size() == 0) {
			handler.sendEmptyMessage(102); // onAdFailed
			return;
		}

		// nextInt(size) yields an index from 0 to size - 1; the empty case was handled above.
		AppData data = (AppData)apps.get(r.nextInt(apps.size()));

		ImageView itemIcon = new ImageView(getContext());
		ImageView itemArrow = new ImageView(getContext());
		itemArrow.setImageResource(ResourceHelper.getDrawableId(activity, "dm_arrowsmobistar"));
		TextView itemName = new TextView(getContext());
		itemName.setGravity(Gravity.CENTER_VERTICAL);
        itemName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        itemName.setTextColor(Color.BLACK);
		TextView itemDesc = new TextView(getContext());
        itemDesc.setGravity(Gravity.TOP);
        itemDesc.setTextColor(Color.BLACK);
        // Text sizes are in sp and grow with the banner: 14/12 at 320, 16/14 at 468 and 20/18 at
        // 728.
        if(bannerWidth == 320) {
			itemName.setTextSize(14);
			itemDesc.setTextSize(12);
        }
        else if(bannerWidth == 468) {
			itemName.setTextSize(16);
			itemDesc.setTextSize(14);
        }
        else if(bannerWidth == 728) {
			itemName.setTextSize(20);
			itemDesc.setTextSize(18);
        }

		Bitmap bm = null;

		try {
			// The key rule matches the icon strip: the hash of the name after the last slash, so
			// .../b.png gives img- plus the hash of b.png. Any exception leaves the icon empty,
			// and the banner still loads.
			String cacheKey = "img-"+data.icon.hashCode();
			int lastIndex = data.icon.lastIndexOf('/');
			if(lastIndex > 0) {
				cacheKey = "img-"+data.icon.substring(lastIndex+1).hashCode();
			}
			System.out.println("---------------------"+cacheKey);
			bm = ImageCache.getBitmapFromCache(cacheKey);
			itemIcon.setImageBitmap(bm);
		}
		catch(Exception ex) {
		}

		itemName.setText(data.name);
		itemDesc.setText(data.desc);
		// The listener sits on the container, so a tap anywhere on the banner opens data.action.
		container.setOnClickListener(new RelativeBannerClickListener(this,activity,data));

		// The icon and arrow go in before the text block, which fills the rest of the container
		// from its left margin.
		container.addView(itemIcon, imageParams);
		container.addView(itemArrow, arrowParams);

		LinearLayout nameDescLayout = new LinearLayout(getContext());
		nameDescLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams textLayoutParams;					
		// Weight 1 on both TextViews splits the column's height between the name and the
		// description.
		textLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLayoutParams.weight = 1;
		
		nameDescLayout.addView(itemName, textLayoutParams);
		nameDescLayout.addView(itemDesc, textLayoutParams);
		container.addView(nameDescLayout, textParams);

		// Posted after all views are attached; the optional slide animation below does not delay
		// it.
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
