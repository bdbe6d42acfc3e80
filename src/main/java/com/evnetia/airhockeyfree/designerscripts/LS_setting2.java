/*
 * Lays out a full-screen imageview1 under a large centred imageview2 panel, three centred strips,
 * two grids of square image views, a row of five smaller squares and one button. The squares take
 * both height and width from width, so they stay square on any aspect ratio while their tops still
 * follow height. Each top subtracts 2% of height, and the left of a centred view is derived from
 * the width set just before. Every key must exist in views, or get returns null and the next call
 * throws.
 */
package com.evnetia.airhockeyfree.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_setting2 {

public static void LS_general(HashMap<String, ViewWrapper<?>> views,int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("imageview1").setTop((int)(0));
views.get("imageview1").setLeft((int)(0));
views.get("imageview1").setHeight((int)(1.0 * height));
views.get("imageview1").setWidth((int)(1.0 * width));
views.get("imageview2").setHeight((int)(0.81 * height));
views.get("imageview2").setWidth((int)(0.84 * width));
views.get("imageview2").setTop((int)(0.0 * height));
// With width 1000, imageview2 is 840 wide and its left is 80. Its top is 0, so with height 1000 it
// spans 0 to 810.
views.get("imageview2").setLeft((int)((1.0 * width - views.get("imageview2").getWidth()) / 2.0));
views.get("imageview3").setHeight((int)(0.04 * height));
views.get("imageview3").setWidth((int)(0.33 * width));
views.get("imageview3").setTop((int)(0.05 * height - 0.02 * height));
views.get("imageview3").setLeft((int)((1.0 * width - views.get("imageview3").getWidth()) / 2.0));
views.get("imageview4").setHeight((int)(0.04 * height));
views.get("imageview4").setWidth((int)(0.49 * width));
views.get("imageview4").setTop((int)(0.37 * height - 0.02 * height));
views.get("imageview4").setLeft((int)((1.0 * width - views.get("imageview4").getWidth()) / 2.0));
views.get("imageview5").setHeight((int)(0.04 * height));
views.get("imageview5").setWidth((int)(0.33 * width));
views.get("imageview5").setTop((int)(0.56 * height - 0.02 * height));
views.get("imageview5").setLeft((int)((1.0 * width - views.get("imageview5").getWidth()) / 2.0));
// Both sides come from width, so with width 720 and height 1280, imageview6 is 108 by 108 pixels
// rather than a 108 by 192 rectangle.
views.get("imageview6").setHeight((int)(0.15 * width));
views.get("imageview6").setWidth((int)(0.15 * width));
views.get("imageview6").setTop((int)(0.12 * height - 0.02 * height));
// The grid columns sit at 22%, 43% and 64% of width, each 15% wide, leaving a 6% gap between
// columns. The rightmost column ends at 79%, so the block has 22% free on the left and 21% on the
// right.
views.get("imageview6").setLeft((int)(0.22 * width));
views.get("imageview7").setHeight((int)(0.15 * width));
views.get("imageview7").setWidth((int)(0.15 * width));
views.get("imageview7").setTop((int)(0.12 * height - 0.02 * height));
views.get("imageview7").setLeft((int)(0.43 * width));
views.get("imageview8").setHeight((int)(0.15 * width));
views.get("imageview8").setWidth((int)(0.15 * width));
views.get("imageview8").setTop((int)(0.12 * height - 0.02 * height));
views.get("imageview8").setLeft((int)(0.64 * width));
views.get("imageview9").setHeight((int)(0.15 * width));
views.get("imageview9").setWidth((int)(0.15 * width));
// The second row of the upper grid starts at 20% of height, 10% below the first row at 10%. With
// width 720 and height 1280, the rows start at about 128 and 256 and each square is 108 tall, so
// the rows don't meet.
views.get("imageview9").setTop((int)(0.22 * height - 0.02 * height));
views.get("imageview9").setLeft((int)(0.22 * width));
views.get("imageview10").setHeight((int)(0.15 * width));
views.get("imageview10").setWidth((int)(0.15 * width));
views.get("imageview10").setTop((int)(0.22 * height - 0.02 * height));
views.get("imageview10").setLeft((int)(0.43 * width));
views.get("imageview11").setHeight((int)(0.15 * width));
views.get("imageview11").setWidth((int)(0.15 * width));
views.get("imageview11").setTop((int)(0.22 * height - 0.02 * height));
views.get("imageview11").setLeft((int)(0.64 * width));
views.get("imageview12").setHeight((int)(0.15 * width));
views.get("imageview12").setWidth((int)(0.15 * width));
// The lower grid repeats the same three columns in rows at 59% and 69% of height. That is below
// imageview5, whose strip ends at 58%.
views.get("imageview12").setTop((int)(0.61 * height - 0.02 * height));
views.get("imageview12").setLeft((int)(0.22 * width));
views.get("imageview13").setHeight((int)(0.15 * width));
views.get("imageview13").setWidth((int)(0.15 * width));
views.get("imageview13").setTop((int)(0.61 * height - 0.02 * height));
views.get("imageview13").setLeft((int)(0.43 * width));
views.get("imageview14").setHeight((int)(0.15 * width));
views.get("imageview14").setWidth((int)(0.15 * width));
views.get("imageview14").setTop((int)(0.61 * height - 0.02 * height));
views.get("imageview14").setLeft((int)(0.64 * width));
views.get("imageview15").setHeight((int)(0.15 * width));
views.get("imageview15").setWidth((int)(0.15 * width));
views.get("imageview15").setTop((int)(0.71 * height - 0.02 * height));
views.get("imageview15").setLeft((int)(0.22 * width));
views.get("imageview16").setHeight((int)(0.15 * width));
views.get("imageview16").setWidth((int)(0.15 * width));
views.get("imageview16").setTop((int)(0.71 * height - 0.02 * height));
views.get("imageview16").setLeft((int)(0.43 * width));
views.get("imageview17").setHeight((int)(0.15 * width));
views.get("imageview17").setWidth((int)(0.15 * width));
views.get("imageview17").setTop((int)(0.71 * height - 0.02 * height));
views.get("imageview17").setLeft((int)(0.64 * width));
views.get("imageview18").setHeight((int)(0.11 * width));
views.get("imageview18").setWidth((int)(0.11 * width));
views.get("imageview18").setTop((int)(0.43 * height - 0.02 * height));
// The five smaller squares step across by 15% of width, from 15% to 75%, and each is 11% wide. So
// each gap is 4% and the last square ends at 86%. Their shared top of 41% of height is just under
// imageview4's strip, which ends at 39%.
views.get("imageview18").setLeft((int)(0.15 * width));
views.get("imageview19").setHeight((int)(0.11 * width));
views.get("imageview19").setWidth((int)(0.11 * width));
views.get("imageview19").setTop((int)(0.43 * height - 0.02 * height));
views.get("imageview19").setLeft((int)(0.3 * width));
views.get("imageview20").setHeight((int)(0.11 * width));
views.get("imageview20").setWidth((int)(0.11 * width));
views.get("imageview20").setTop((int)(0.43 * height - 0.02 * height));
views.get("imageview20").setLeft((int)(0.45 * width));
views.get("imageview21").setHeight((int)(0.11 * width));
views.get("imageview21").setWidth((int)(0.11 * width));
views.get("imageview21").setTop((int)(0.43 * height - 0.02 * height));
views.get("imageview21").setLeft((int)(0.6 * width));
views.get("imageview22").setHeight((int)(0.11 * width));
views.get("imageview22").setWidth((int)(0.11 * width));
views.get("imageview22").setTop((int)(0.43 * height - 0.02 * height));
views.get("imageview22").setLeft((int)(0.75 * width));
// imageview23 to imageview25 are only sized here, as squares of 19%, 13% and 19% of width. This
// method sets no left or top for them.
views.get("imageview23").setHeight((int)(0.19 * width));
views.get("imageview23").setWidth((int)(0.19 * width));
views.get("imageview24").setHeight((int)(0.13 * width));
views.get("imageview24").setWidth((int)(0.13 * width));
views.get("imageview25").setHeight((int)(0.19 * width));
views.get("imageview25").setWidth((int)(0.19 * width));
views.get("button1").setWidth((int)(0.38 * width));
views.get("button1").setHeight((int)(0.09 * height));
views.get("button1").setTop((int)(0.83 * height - 0.02 * height));
// button1 spans 57% to 95% of width, starting at 81% of height, the same box that LS_setting gives
// its button4.
views.get("button1").setLeft((int)(0.57 * width));

}
}
