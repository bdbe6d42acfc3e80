/*
 * Sizes and places the views of one screen as fractions of the given width and height. imageview1
 * fills the whole area, imageview2 and buttons 3 to 5 are centred horizontally, and buttons 1 and
 * 2 share one row. Every key used must be in views, because get returns null for a missing key and
 * the call after it throws.
 */
package com.evnetia.airhockeyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_diff {

public static void LS_general(HashMap<String, ViewWrapper<?>> views,int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("imageview1").setTop((int)(0));
views.get("imageview1").setLeft((int)(0));
views.get("imageview1").setHeight((int)(1.0 * height));
views.get("imageview1").setWidth((int)(1.0 * width));
views.get("imageview2").setHeight((int)(0.08 * height));
views.get("imageview2").setWidth((int)(0.68 * width));
views.get("imageview2").setTop((int)(0.09 * height));
// Centring reads back the width set two lines earlier, so width must be set before left. With
// width 1000, imageview2 is 680 wide and its left becomes (1000 - 680) / 2 = 160.
views.get("imageview2").setLeft((int)((1.0 * width - views.get("imageview2").getWidth()) / 2.0));
views.get("button1").setHeight((int)(0.09 * height));
views.get("button1").setWidth((int)(0.41 * width));
views.get("button1").setTop((int)(0.25 * height));
views.get("button1").setLeft((int)(0.06 * width));
views.get("button2").setHeight((int)(0.09 * height));
views.get("button2").setWidth((int)(0.41 * width));
views.get("button2").setTop((int)(0.25 * height));
// Buttons 1 and 2 are each 41% wide, at 6% and 53%, so they end at 47% and 94%. That leaves a 6%
// gap at the left edge, between them and at the right edge.
views.get("button2").setLeft((int)(0.53 * width));
views.get("button3").setHeight((int)(0.12 * height));
views.get("button3").setWidth((int)(0.52 * width));
views.get("button3").setTop((int)(0.42 * height));
views.get("button3").setLeft((int)((1.0 * width - views.get("button3").getWidth()) / 2.0));
views.get("button4").setHeight((int)(0.12 * height));
views.get("button4").setWidth((int)(0.52 * width));
views.get("button4").setTop((int)(0.55 * height));
views.get("button4").setLeft((int)((1.0 * width - views.get("button4").getWidth()) / 2.0));
views.get("button5").setHeight((int)(0.12 * height));
views.get("button5").setWidth((int)(0.52 * width));
views.get("button5").setTop((int)(0.68 * height));
views.get("button5").setLeft((int)((1.0 * width - views.get("button5").getWidth()) / 2.0));

}
}
