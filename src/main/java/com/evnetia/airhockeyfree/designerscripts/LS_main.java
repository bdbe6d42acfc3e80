/*
 * Positions seven buttons over a full-screen imageview1. Buttons 1 to 3 form a centred column, and
 * buttons 4 to 7 are narrower ones at the left and right edges below it. Every width and height is
 * set first, because the left positions read widths back and the lower tops are chained from
 * earlier buttons' tops and heights. All keys must be present in views, or get returns null and
 * the call after it throws.
 */
package com.evnetia.airhockeyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_main {

public static void LS_general(HashMap<String, ViewWrapper<?>> views,int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("imageview1").setTop((int)(0));
views.get("imageview1").setLeft((int)(0));
views.get("imageview1").setHeight((int)(1.0 * height));
views.get("imageview1").setWidth((int)(1.0 * width));
views.get("button1").setWidth((int)(0.51 * width));
views.get("button2").setWidth((int)(0.51 * width));
views.get("button3").setWidth((int)(0.51 * width));
views.get("button4").setWidth((int)(0.19 * width));
views.get("button5").setWidth((int)(0.19 * width));
views.get("button6").setWidth((int)(0.19 * width));
views.get("button7").setWidth((int)(0.19 * width));
views.get("button1").setHeight((int)(height * 0.12));
views.get("button2").setHeight((int)(height * 0.12));
views.get("button3").setHeight((int)(height * 0.12));
views.get("button4").setHeight((int)(height * 0.12));
views.get("button5").setHeight((int)(height * 0.12));
views.get("button6").setHeight((int)(height * 0.12));
views.get("button7").setHeight((int)(height * 0.12));
views.get("button1").setLeft((int)((1.0 * width - views.get("button1").getWidth()) / 2.0));
views.get("button1").setTop((int)(0.46 * height));
views.get("button2").setLeft((int)((1.0 * width - views.get("button2").getWidth()) / 2.0));
// Each button in the column starts below the previous one with a gap of 1% of height. With height
// 1000, button1 covers 460 to 580, button2 starts at 590 and button3 at 720.
views.get("button2").setTop((int)(views.get("button1").getTop() + views.get("button1").getHeight() + 0.01 * height));
views.get("button3").setLeft((int)((1.0 * width - views.get("button3").getWidth()) / 2.0));
views.get("button3").setTop((int)(views.get("button2").getTop() + views.get("button2").getHeight() + 0.01 * height));
views.get("button4").setLeft((int)(0.01 * width));
// Buttons 4 to 7 all share one top: 7% of height below button2's bottom, not button3's, which
// gives 780 with height 1000. Buttons 4 and 5 end up in one box, and so do 6 and 7.
views.get("button4").setTop((int)(views.get("button2").getTop() + views.get("button2").getHeight() + 0.07 * height));
views.get("button5").setLeft((int)(0.01 * width));
views.get("button5").setTop((int)(views.get("button2").getTop() + views.get("button2").getHeight() + 0.07 * height));
// Subtracting the width keeps the right edge at 99% of width. With width 1000, button6 is 190
// wide, so its left is 800 and its right edge 990, mirroring the 1% margin of buttons 4 and 5.
views.get("button6").setLeft((int)(0.99 * width - views.get("button6").getWidth()));
views.get("button6").setTop((int)(views.get("button2").getTop() + views.get("button2").getHeight() + 0.07 * height));
views.get("button7").setLeft((int)(0.99 * width - views.get("button7").getWidth()));
views.get("button7").setTop((int)(views.get("button2").getTop() + views.get("button2").getHeight() + 0.07 * height));

}
}
