/*
 * Wires the side drawer that both homes share. The Menu button opens it, and a tapped entry closes
 * it first. Positions 0, 1, 4 and 5 are handled here; every other position goes to the listener
 * that the home passed in.
 */
package com.developer.logistic.Smporters.drawer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.developer.logistic.Smporters.ProfileActivity;
import com.developer.logistic.Smporters.R;
import com.developer.logistic.Smporters.StartPages.LoginPage;
import com.developer.logistic.Smporters.util.MyActivity;

/**
 * The drawer of both homes: opened by the Menu button. The entries at the same place in both (About Us,
 * My Profile, Contact Us, Logout) act here; the listener gets the home's own two entries.
 */
public class DrawerActions {

    public static void setup(final MyActivity activity, ArrayAdapter<String> adapter,
                             final AdapterView.OnItemClickListener listener) {
        // The activity's layout must contain drawer_layout, drawer_list and btn_menu. findViewById
        // returns null for a missing id, and the calls below would then throw.
        final DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        ListView drawerList = activity.findViewById(R.id.drawer_list);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer closes before the action runs, so it is already shut when the user
                // comes back from a started screen.
                drawerLayout.closeDrawer(GravityCompat.START);
                // For example, position 2 falls through to default and reaches the home's listener
                // unchanged, and so does any position above 5.
                switch (position) {
                    case 0:
                        aboutUs(activity);
                        break;
                    case 1:
                        activity.startActivity(new Intent(activity, ProfileActivity.class));
                        break;
                    case 4:
                        contactUs(activity);
                        break;
                    case 5:
                        logout(activity);
                        break;
                    default:
                        listener.onItemClick(parent, view, position, id);
                }
            }
        });
        activity.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    private static void aboutUs(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.about_us)
                .setMessage(R.string.about_text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    private static void contactUs(Activity activity) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user must still place
        // the call, so no call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.contact_number))));
    }

    private static void logout(MyActivity activity) {
        // This clears every key in the default preferences, including the uid. commit writes
        // synchronously, so the key is gone before the login screen starts.
        activity.pref.edit().clear().commit();
        Intent intent = new Intent(activity, LoginPage.class);
        // NEW_TASK together with CLEAR_TASK throws away the whole back stack, so Back from the
        // login screen cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
