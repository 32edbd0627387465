/*
 * Builds navigation drawer rows, pairing each label in menus with the icon at the same index of
 * images. getView inflates a new list_menu_items row on each call instead of reusing the passed
 * view, then sets its text and icon.
 */
package com.developer.logistic.Smporters.drawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.logistic.Smporters.R;

public class AdapterDrawer extends ArrayAdapter<String> {

    private final Activity context;
    String[] menus;

    /**
     * Icons are matched to labels by position, so menus can hold at most six entries; a seventh
     * position would index past this array.
     */
    int images[]={R.drawable.ic_info_black_24px,R.drawable.ic_account_circle_black_24dp,R.drawable.ic_history_black_24dp,R.drawable.ic_send_black_24dp,R.drawable.ic_call_black_24dp,R.drawable.ic_power_settings_new_black_24dp};
    public AdapterDrawer(Activity context, String[] menus) {
        super(context, R.layout.list_menu_items, menus);
        this.context = context;
        this.menus =menus;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // With a null parent the attachToRoot flag has no effect, and the inflated row is returned
        // on its own.
        View rowView = inflater.inflate(R.layout.list_menu_items, null, true);
        TextView txtTitle = rowView.findViewById(R.id.txtv_menu);
        ImageView imageView=rowView.findViewById(R.id.drwimg);
        // Concatenating with "" turns a null label into the text "null".
        txtTitle.setText(""+menus[position]);
        imageView.setImageResource(images[position]);

        return rowView;
    }

}
