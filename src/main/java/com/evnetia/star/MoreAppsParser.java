/*
 * Flattens a JSON object into a list of AppData. Its keys are category names and its values are
 * arrays of app objects. parse walks every key, and parseEntries reads each object's action, icon,
 * name, desc and pname with "" defaults and tags it with the category. A bad element drops only
 * that element. A non-array value stops the categories after it, and text that is not a JSON
 * object yields an empty list.
 */
package com.evnetia.star;

import com.evnetia.star.moreexchange.data.AppData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsParser {
    private String json;
    private List items;

    public MoreAppsParser(String json) {
        this.json = json;
        this.items = new ArrayList();
    }

    private void parseEntries(JSONArray jsonArray, String category) {
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            try {
                AppData item = new AppData();
                // getJSONObject is called again for each field; it throws when the element is not
                // an object, which skips that element.
                item.action = readString(jsonArray.getJSONObject(i), "action", "");
                item.icon = readString(jsonArray.getJSONObject(i), "icon", "");
                item.name = readString(jsonArray.getJSONObject(i), "name", "");
                item.desc = readString(jsonArray.getJSONObject(i), "desc", "");
                item.pname = readString(jsonArray.getJSONObject(i), "pname", "");
                item.category = category;
                this.items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public String readString(JSONObject jsonObj, String key, String defVal) {
        String value = defVal;
        if (jsonObj != null && jsonObj.has(key)) {
            try {
                // Any value type is converted to trimmed text, so the number 12 becomes "12".
                value = jsonObj.get(key).toString().trim();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return value;
    }

    public List getItems() {
        return this.items;
    }

    public void parse() {
        try {
            JSONObject jobj = new JSONObject(this.json);
            if (jobj != null) {
                // names() returns null for an empty object; the NullPointerException that follows
                // is caught below, so {} yields an empty list.
                JSONArray arr = jobj.names();
                int len = arr.length();
                for (int i = 0; i < len; i++) {
                    String category = (String) arr.get(i);
                    parseEntries(jobj.getJSONArray((String) arr.get(i)), category);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
