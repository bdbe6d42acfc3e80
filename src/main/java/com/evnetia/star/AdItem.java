/*
 * Holds one ad's parsed fields, plus the category and locale values copied in from its entry, and
 * compares items by weight in ascending order.
 */
package com.evnetia.star;

public class AdItem implements Comparable {
    public String imageUrl;
    public String actionUrl;
    public int duration;
    public String[] filters;
    public String packageName;
    public int weight = 0;
    public String[] okBounds;
    public String[] closeBounds;
    public String[] tags;
    public int sortOrder;
    public String categoryName;
    public String categoryKey;
    public String allowedLocales;
    public String blockedLocales;
    public int tagMatches;

    public int compareWeight(AdItem o) {
        // Plain subtraction puts lower weights first: weights 2 and 5 give -3.
        return this.weight - o.weight;
    }

    @Override
    public int compareTo(Object another) {
        return compareWeight((AdItem) another);
    }
}
