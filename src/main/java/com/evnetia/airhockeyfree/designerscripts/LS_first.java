/*
 * Lays out five buttons and five image views, each sized as a fraction of width and height. Each
 * is placed either at a fixed fraction or centred by subtracting half its width from the midpoint.
 * imageview4 covers the whole area, buttons 2 to 5 form a centred column, and button1 with
 * imageview1 to imageview3 sit at fixed offsets toward the sides. Every key used must exist in
 * views, or get returns null and the next call throws.
 */
package com.evnetia.airhockeyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_first {

public static void LS_general(HashMap<String, ViewWrapper<?>> views,int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("button1").setWidth((int)(0.13 * width));
views.get("button1").setHeight((int)(0.08 * height));
views.get("button1").setLeft((int)(0.8 * width));
views.get("button1").setTop((int)(0.45 * height));
views.get("button2").setWidth((int)(0.44 * width));
views.get("button2").setHeight((int)(0.12 * height));
// Left is the midpoint minus half the width just set, so the width line must come first. With
// width 1000, button2 is 440 wide and its left is 500 - 220 = 280.
views.get("button2").setLeft((int)(0.5 * width - (views.get("button2").getWidth() / 2.0)));
views.get("button2").setTop((int)(0.37 * height));
views.get("button3").setWidth((int)(0.44 * width));
views.get("button3").setHeight((int)(0.12 * height));
views.get("button3").setLeft((int)(0.5 * width - (views.get("button3").getWidth() / 2.0)));
views.get("button3").setTop((int)(0.52 * height));
views.get("button4").setWidth((int)(0.44 * width));
views.get("button4").setHeight((int)(0.12 * height));
views.get("button4").setLeft((int)(0.5 * width - (views.get("button4").getWidth() / 2.0)));
views.get("button4").setTop((int)(0.67 * height));
views.get("button5").setWidth((int)(0.44 * width));
views.get("button5").setHeight((int)(0.12 * height));
views.get("button5").setLeft((int)(0.5 * width - (views.get("button5").getWidth() / 2.0)));
// button5 ends up in the same box as button3: the same size, the same left and a top of 52% of
// height.
views.get("button5").setTop((int)(0.52 * height));
views.get("imageview1").setWidth((int)(0.13 * width));
views.get("imageview1").setHeight((int)(0.06 * height));
views.get("imageview1").setLeft((int)(0.8 * width));
views.get("imageview1").setTop((int)(0.38 * height));
views.get("imageview2").setWidth((int)(0.13 * width));
views.get("imageview2").setHeight((int)(0.06 * height));
views.get("imageview2").setLeft((int)(0.8 * width));
views.get("imageview2").setTop((int)(0.54 * height));
views.get("imageview3").setWidth((int)(0.18 * width));
views.get("imageview3").setHeight((int)(0.09 * height));
views.get("imageview3").setLeft((int)(0.06 * width));
views.get("imageview3").setTop((int)(0.44 * height));
views.get("imageview4").setWidth((int)(1.0 * width));
views.get("imageview4").setHeight((int)(1.0 * height));
views.get("imageview4").setLeft((int)(0));
views.get("imageview4").setTop((int)(0));
views.get("imageview5").setWidth((int)(0.58 * width));
views.get("imageview5").setHeight((int)(0.13 * height));
views.get("imageview5").setLeft((int)(0.5 * width - (views.get("imageview5").getWidth() / 2.0)));
// With height 1000, imageview5 is 130 tall and its top is 590, so it spans 590 to 720.
views.get("imageview5").setTop((int)(height * 0.59));

}
}
