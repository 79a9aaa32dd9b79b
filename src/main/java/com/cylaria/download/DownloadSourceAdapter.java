/*
 * Feeds the completed-downloads list from a list of DownloadInfo items set from outside. Row views
 * are reused through the holder stored in each row's tag. getView fills in icon, name, size and
 * version, and attaches a fresh touch listener to the row's install button. setItems must be
 * called before the list first asks for a count.
 */
package com.cylaria.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cylaria.download.info.DownloadInfo;
import com.cylaria.download.view.CompletedItemView;
import com.cylaria.listparse.PackageHelper;

import java.util.ArrayList;

public final class DownloadSourceAdapter extends BaseAdapter {
    private CompletedItemView viewHolder = null;
    PackageHelper fileOpener = null;
    private ArrayList cache = null;
    private ArrayList items = null;
    private DownloadSource_Completed activity = null;

    public DownloadSourceAdapter(DownloadSource_Completed activity) {
        this.activity = activity;
        this.fileOpener = new PackageHelper(activity);
    }

    public final void setItems(ArrayList infos) {
        this.items = infos;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position itself is the id, so ids change when items are removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            // A new row keeps its holder in its tag, so a recycled row can fetch the holder back
            // without looking its views up again.
            this.viewHolder = new CompletedItemView(this.activity);
            view = this.viewHolder.getRootView();
            view.setTag(this.viewHolder);
        } else {
            this.viewHolder = (CompletedItemView) convertView.getTag();
            view = convertView;
        }
        DownloadInfo item = (DownloadInfo) this.items.get(position);
        if (item != null) {
            this.viewHolder.getIcon().setImageDrawable(item.getIcon());
            this.viewHolder.getName().setText(item.getName());
            this.viewHolder.getSize().setText(item.getSizeText());
            this.viewHolder.getVersion().setText(item.getVersionName());
            // A new listener is made on every bind, carrying this adapter and the item, so a
            // recycled button acts on the item it now shows.
            this.viewHolder.getInstallButton().setOnTouchListener(new ItemTouchListener(this, item));
        }
        return view;
    }
}
