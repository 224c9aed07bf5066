/*
 * Holds the icon and title views of one promoted-app row, looked up once when the row is created
 * so binding never searches the layout again.
 */
package com.lanrotec.wifiroutersettings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row of the cross-promotion and trending lists: the app's icon and name.
 */
public class AdItemHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public TextView titleView;

    public AdItemHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.app_icon);
        titleView = itemView.findViewById(R.id.app_name);
    }
}
