/*
 * Turns one ad's JSON text into an AdItem. The constructor makes the item, parse fills its fields
 * through the read helpers, and getItem returns it. Each helper returns its default when the key
 * is missing or the value can't be converted. Because parse swallows any exception, text that is
 * not a JSON object leaves the item at its constructor values.
 */
package com.evnetia.star;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdItemParser {
    private String json;
    private AdItem item;

    public AdItemParser(String json) {
        this.json = json;
        item = new AdItem();
        // what an item whose text does not parse keeps: the tag weights and findFullScreenItem read them
        item.packageName = "";
        item.tags = new String[0];
    }

    public int readInt(JSONObject jobj, String key, int defVal) {
        int value = defVal;
        if (jobj != null && jobj.has(key)) {
            try {
                // The value is turned into text and trimmed, so both the number 7 and the string "
                // 7 " give 7. A value such as 7.5 throws NumberFormatException, which is caught,
                // and the default is returned.
                value = Integer.parseInt(jobj.get(key).toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return value;
    }

    public AdItem getItem() {
        return item;
    }

    public String readString(JSONObject jobj, String key, String defVal) {
        String value = defVal;
        if (jobj != null && jobj.has(key)) {
            try {
                // Any value type is converted to text, so the number 3 becomes "3".
                value = jobj.get(key).toString().trim();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return value;
    }

    public String[] readStringArray(JSONObject jobj, String key, String[] def) {
        String[] result = def;
        if (jobj != null && jobj.has(key)) {
            try {
                // getJSONArray throws when the value is not an array; the catch then leaves the
                // default in place.
                JSONArray jarr = jobj.getJSONArray(key);
                List<String> pks = new ArrayList();
                int len = jarr.length();
                for (int i = 0; i < len; i++) {
                    pks.add(jarr.getString(i));
                }
                // An empty JSON array gives an empty result array rather than the default.
                result = pks.toArray(new String[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;
    }

    public void parse() {
        try {
            JSONObject jobj = new JSONObject(this.json);
            if (jobj != null) {
                this.item.imageUrl = readString(jobj, "img", "");
                this.item.actionUrl = readString(jobj, "action", "");
                this.item.packageName = readString(jobj, "pname", "");
                this.item.duration = readInt(jobj, "duration", 5);
                this.item.filters = readStringArray(jobj, "filters", new String[0]);
                this.item.okBounds = readStringArray(jobj, "ok", new String[0]);
                this.item.closeBounds = readStringArray(jobj, "close", new String[0]);
                // Splitting on commas turns "a,b" into ["a","b"]. A missing tag gives [""], one
                // empty string, not an empty array.
                this.item.tags = readString(jobj, "tag", "").split(",");
            }
        } catch (JSONException e) {
        } catch (Exception e2) {
        }
    }
}
