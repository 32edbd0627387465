/*
 * Vendor home screen: it shows its layout, fills the drawer with the vendor menu and leaves the
 * shared entries to DrawerActions. Only drawer positions 2 and 3 lead anywhere from here: booking
 * rides and history.
 */
package com.developer.logistic.Smporters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.developer.logistic.Smporters.d.VendorAdapterDrawer;
import com.developer.logistic.Smporters.drawer.DrawerActions;
import com.developer.logistic.Smporters.util.MyActivity;

public class HomeActivity extends MyActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        DrawerActions.setup(this, new VendorAdapterDrawer(this, getResources().getStringArray(R.array.vendor_menu)), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // DrawerActions forwards every position it does not handle itself, so any position other
        // than 2 or 3 reaches this switch and does nothing.
        switch (position) {
            case 2:
                startActivity(new Intent(this, VendorBookingRides.class));
                break;
            case 3:
                startActivity(new Intent(this, VendorHistoryDetails.class));
                break;
        }
    }
}
