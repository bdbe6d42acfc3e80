/*
 * Lays out a full-screen imageview1 with six image views and four buttons on top of it, all sized
 * and placed as fractions of width and height. Every top after the background is its fraction of
 * height minus 2% of height, so the whole layout sits shifted up by that amount. Centred views
 * compute their left from the width set just before, so width must be assigned first. Each key
 * must be present in views, or get returns null and the next call throws.
 */
package com.evnetia.airhockeyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_setting {

public static void LS_general(HashMap<String, ViewWrapper<?>> views,int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("imageview1").setLeft((int)(0));
views.get("imageview1").setTop((int)(0));
views.get("imageview1").setWidth((int)(1.0 * width));
views.get("imageview1").setHeight((int)(1.0 * height));
views.get("imageview2").setWidth((int)(0.94 * width));
views.get("imageview2").setHeight((int)(0.69 * height));
// The 2% shift is subtracted before the single int cast. With height 1000, imageview2's top is 120
// - 20 = 100, and with its 690 height it reaches 790.
views.get("imageview2").setTop((int)(0.12 * height - 0.02 * height));
views.get("imageview2").setLeft((int)((1.0 * width - views.get("imageview2").getWidth()) / 2.0));
views.get("imageview3").setWidth((int)(0.18 * width));
views.get("imageview3").setHeight((int)(0.18 * height));
views.get("imageview3").setTop((int)(0.33 * height - 0.02 * height));
// imageview3 and imageview4 have the same size and top, placed at 11% and 71% of width. With width
// 1000 they span 110 to 290 and 710 to 890, mirror images around the centre.
views.get("imageview3").setLeft((int)(0.11 * width));
views.get("imageview4").setWidth((int)(0.18 * width));
views.get("imageview4").setHeight((int)(0.18 * height));
views.get("imageview4").setTop((int)(0.33 * height - 0.02 * height));
views.get("imageview4").setLeft((int)(0.71 * width));
views.get("imageview5").setWidth((int)(0.58 * width));
views.get("imageview5").setHeight((int)(0.08 * height));
// imageview5 is the topmost view: with height 1000 its top is 30 - 20 = 10.
views.get("imageview5").setTop((int)(0.03 * height - 0.02 * height));
views.get("imageview5").setLeft((int)((1.0 * width - views.get("imageview5").getWidth()) / 2.0));
views.get("imageview6").setWidth((int)(0.6 * width));
views.get("imageview6").setHeight((int)(0.05 * height));
views.get("imageview6").setTop((int)(0.17 * height - 0.02 * height));
views.get("imageview6").setLeft((int)((1.0 * width - views.get("imageview6").getWidth()) / 2.0));
views.get("imageview7").setWidth((int)(0.33 * width));
views.get("imageview7").setHeight((int)(0.33 * height));
views.get("imageview7").setTop((int)(0.24 * height - 0.02 * height));
views.get("imageview7").setLeft((int)((1.0 * width - views.get("imageview7").getWidth()) / 2.0));
views.get("button1").setWidth((int)(0.06 * width));
views.get("button1").setHeight((int)(0.06 * height));
views.get("button1").setTop((int)(0.42 * height - 0.02 * height));
// button1 and button2 share a row at 400 for height 1000, at 5% and 89% of width. Each is 6% wide,
// so each keeps a 5% margin to its side edge.
views.get("button1").setLeft((int)(0.05 * width));
views.get("button2").setWidth((int)(0.06 * width));
views.get("button2").setHeight((int)(0.06 * height));
views.get("button2").setTop((int)(0.42 * height - 0.02 * height));
views.get("button2").setLeft((int)(0.89 * width));
views.get("button3").setWidth((int)(0.76 * width));
views.get("button3").setHeight((int)(0.09 * height));
views.get("button3").setTop((int)(0.69 * height - 0.02 * height));
views.get("button3").setLeft((int)((1.0 * width - views.get("button3").getWidth()) / 2.0));
views.get("button4").setWidth((int)(0.38 * width));
views.get("button4").setHeight((int)(0.09 * height));
views.get("button4").setTop((int)(0.83 * height - 0.02 * height));
// button4 is not centred: with width 1000 it spans 570 to 950, so its right edge keeps the same 5%
// margin as button2.
views.get("button4").setLeft((int)(0.57 * width));

}
}
