/*
 * Lists the application's more-apps entries whose package is not installed, keeping the
 * application's category order; the filtering happens once, when the screen is created. Each row
 * shows the entry's name and description, plus its icon if the image is already in ImageCache. A
 * tap opens the action link of the entry at that position in the filtered list.
 */
package com.evnetia.star.moreexchange;

import android.app.ListActivity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetia.star.GameApplication;
import com.evnetia.star.moreexchange.cache.ImageCache;
import com.evnetia.star.moreexchange.data.AppData;
import com.evnetia.star.util.GameUtils;
import com.evnetia.star.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/** The more-games screen: the listed apps that are not installed; a tap opens the app's link. */
public class MoreGamesActivity extends ListActivity {
    /**
     * Filtered copy that backs the adapter; onListItemClick indexes it by row position, so it must
     * hold the same items in the same order as the adapter.
     */
    private final List<AppData> apps = new ArrayList<AppData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayout(this, "common_moregames_activity"));
        GameApplication app = (GameApplication) getApplication();
        for (AppData data : app.getAppList()) {
            if (!app.isInstalled(data.pname)) apps.add(data);
        }
        // A resource id of 0 is safe here because getView inflates its own row layout and never
        // uses the adapter's default one.
        setListAdapter(new ArrayAdapter<AppData>(this, 0, apps) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // The ListView recycles rows, so only a new row is inflated; every field is set
                // below, so a reused row keeps no old icon.
                if (row == null) {
                    row = getLayoutInflater().inflate(ResourceHelper.getLayout(getContext(), "common_more_listitem"), parent, false);
                }
                AppData data = getItem(position);
                ((TextView) row.findViewById(ResourceHelper.getId(getContext(), "appName"))).setText(data.name);
                ((TextView) row.findViewById(ResourceHelper.getId(getContext(), "appDesc"))).setText(data.desc);
                Bitmap icon = null;
                if (data.icon != null) {
                    // named as the download names it: the hash of the part after the last '/'
                    int slash = data.icon.lastIndexOf('/');
                    // The name is split only when slash > 0; a name with no '/' or only a leading
                    // one is hashed whole. For example, a/b/icon.png gives the key img- followed
                    // by the hash of icon.png.
                    String file = slash > 0 ? data.icon.substring(slash + 1) : data.icon;
                    icon = ImageCache.getBitmapFromCache("img-" + file.hashCode());
                }
                ((ImageView) row.findViewById(ResourceHelper.getId(getContext(), "appIcon"))).setImageBitmap(icon);
                return row;
            }
        });
    }

    @Override
    protected void onListItemClick(ListView list, View row, int position, long id) {
        GameUtils.openUrl(this, apps.get(position).action);
    }
}
