/*
 * Adapter for the router ListView. It keeps the full list and a shown list, which start as the
 * same list. getView binds each shown RouterItem's four fields into a recycled row. The Filter
 * builds a new match list on Android's filter worker thread, then on the main thread swaps it in
 * as the shown list and redraws. Counts, items and ids always refer to the shown list.
 */
package com.lanrotec.wifiroutersettings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanrotec.wifiroutersettings.R;
import com.lanrotec.wifiroutersettings.RouterItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the router list: name, IP address, user name and password. getFilter() keeps the routers
 * whose name contains the typed text, ignoring case.
 */
public class RouterListAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final ArrayList<RouterItem> allItems;
    /**
     * Only publishResults replaces this list, and it is never edited in place; allItems stays the
     * unfiltered source that every query searches.
     */
    private ArrayList<RouterItem> shownItems;

    public RouterListAdapter(Context context, ArrayList<RouterItem> items) {
        this.context = context;
        this.allItems = items;
        this.shownItems = items;
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public RouterItem getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a router's id changes when filtering moves its row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the ListView has no old row to recycle; otherwise the old row's four
        // texts are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.router_listitem, parent, false);
        }
        RouterItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.routerName)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.routerIp)).setText(item.getIpAddress());
        ((TextView) convertView.findViewById(R.id.routerUser)).setText(item.getUserName());
        ((TextView) convertView.findViewById(R.id.routerPassword)).setText(item.getPassword());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes an empty query, which every name contains, so clearing
                // the search shows all routers again. Locale.ROOT keeps the lowercasing the same
                // whatever the device language; for example, a query of "LINK" becomes "link".
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                ArrayList<RouterItem> matches = new ArrayList<>();
                // The scan runs over allItems, not the shown list, so a new query never narrows an
                // earlier result, and matches keep their original order.
                for (RouterItem item : allItems) {
                    if (item.getName().toLowerCase(Locale.ROOT).contains(query)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList in values.
                shownItems = (ArrayList<RouterItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
