/*
 * Booking form for a user. On creation it asks the backend for the vehicle list and the goods
 * list, and onSuccess fills a list and adapter for each reply by its tag. The weight bar's maximum
 * follows the capacity that VehicleAdapter holds statically, whenever that adapter reports a full
 * change. Next checks the fields in a fixed order and starts NextActivity only when all pass.
 * DrawerActions handles the shared drawer entries, and this screen handles order history and
 * sharing.
 */
package com.developer.logistic.Smporters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.logistic.Smporters.Model.GoodModel;
import com.developer.logistic.Smporters.Model.VehicleModel;
import com.developer.logistic.Smporters.adapter.GoodAdapter;
import com.developer.logistic.Smporters.adapter.VehicleAdapter;
import com.developer.logistic.Smporters.drawer.AdapterDrawer;
import com.developer.logistic.Smporters.drawer.DrawerActions;
import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapLocationActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * These are static, so they outlive this screen. This class only reads vehicleid and only
     * writes pincode, and it never touches vehicle_model or rate.
     */
    public static String vehicle_model, rate, vehicleid, pincode;

    EditText edt_source, edt_destination, edt_pincode;
    RecyclerView vehicleRecyclerView, goodsRecyclerView;
    SeekBar capacityBar;
    TextView capacityValue;
    Button btn_next;
    /**
     * Each reply appends its entries to these lists and never clears them, so the lists hold
     * everything received so far for that tag.
     */
    ArrayList<VehicleModel> vehicleList = new ArrayList<>();
    ArrayList<GoodModel> goodList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);

        edt_source = findViewById(R.id.edt_source);
        edt_destination = findViewById(R.id.edt_destination);
        edt_pincode = findViewById(R.id.edt_pincode);
        capacityValue = findViewById(R.id.capacity_value);
        capacityBar = findViewById(R.id.capacity_bar);
        // Each progress change rewrites the label. The bar starts with its layout maximum until a
        // vehicle adapter reports a change.
        capacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress number fills the weight_kg format string, so progress 250 becomes
                // that string formatted with 250.
                capacityValue.setText(getString(R.string.weight_kg, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        vehicleRecyclerView = findViewById(R.id.vehicle_recycler);
        // Vehicles scroll sideways in one row, while goods use the default vertical layout.
        vehicleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodsRecyclerView = findViewById(R.id.goods_recycler);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        // The user menu fills the drawer, and positions that DrawerActions does not handle come
        // back to onItemClick below.
        DrawerActions.setup(this, new AdapterDrawer(this, getResources().getStringArray(R.array.user_menu)), this);

        // Both requests go out together and their replies may come back in either order. The tag
        // strings are what onSuccess uses to tell the replies apart.
        common.callWebService(this, null, new RequestParams(), "https://admin.freight-app.example/api/vehicleList", "vehicleList", false, "");
        common.callWebService(this, null, new RequestParams(), "https://admin.freight-app.example/api/goodsList", "goodsList", false, "");
    }

    @Override
    public void onSuccess(String response, String tag) {
        Log.d("###", response);
        try {
            // The reply must be a JSON object with a "data" array; any other shape throws and ends
            // up in the catch below.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // The tag is checked for each entry, so one reply fills only its own list. A
                // vehicle entry needs all five string fields, and a goods entry needs only "name".
                if (tag.equals("vehicleList")) {
                    vehicleList.add(new VehicleModel(object.getString("id"), object.getString("vehicle_model"),
                            object.getString("rate"), object.getString("image"), object.getString("capacity")));
                } else if (tag.equals("goodsList")) {
                    goodList.add(new GoodModel(object.getString("name")));
                }
            }
            // The adapter is built only after the loop has finished. A missing field in any entry
            // throws out of the loop, and then no adapter is set for that tag.
            if (tag.equals("vehicleList")) {
                VehicleAdapter vehicleAdapter = new VehicleAdapter(this, vehicleList);
                // a picked vehicle sets the most weight it can carry
                vehicleAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // For example, a capacity of "1000" sets the maximum to 1000, and the
                        // SeekBar pulls any higher progress down to 1000.
                        capacityBar.setMax(Integer.parseInt(VehicleAdapter.capacity));
                    }
                });
                vehicleRecyclerView.setAdapter(vehicleAdapter);
            } else if (tag.equals("goodsList")) {
                goodsRecyclerView.setAdapter(new GoodAdapter(this, goodList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base onSuccess in MyActivity is empty, so this call adds nothing here.
        super.onSuccess(response, tag);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            String source = edt_source.getText().toString();
            String destination = edt_destination.getText().toString();
            // The pincode is stored in the static field before any check runs, so even a rejected
            // attempt overwrites the value that other code reads.
            pincode = edt_pincode.getText().toString();

            // Only the first failing check is reported, in this order: source, destination,
            // pincode, vehicle, goods type, weight.
            if (source.isEmpty()) {
                edt_source.setError("Enter source address");
                edt_source.requestFocus();
            } else if (destination.isEmpty()) {
                edt_destination.setError("Enter destination address");
                edt_destination.requestFocus();
            } else if (!pincode.matches("[0-9]{6}")) {
                edt_pincode.setError("Enter 6 digit pincode");
                edt_pincode.requestFocus();
            } else if (vehicleid == null) {
                Toast.makeText(getApplicationContext(), " Please select a vehicle ", Toast.LENGTH_SHORT).show();
            } else if (GoodAdapter.str_goodtype == null) {
                Toast.makeText(getApplicationContext(), " Please select goods type ", Toast.LENGTH_SHORT).show();
            } else if (capacityBar.getProgress() == 0) {
                Toast.makeText(getApplicationContext(), " Please select weight ", Toast.LENGTH_SHORT).show();
            } else {
                // The vehicle and the pincode are not put into the extras. They stay in the static
                // fields of this class.
                Intent intent = new Intent(this, NextActivity.class);
                intent.putExtra("Source", source);
                intent.putExtra("Destination", destination);
                intent.putExtra("Goodtypes", GoodAdapter.str_goodtype);
                // The weight travels as text, so progress 300 is sent as "300".
                intent.putExtra("CapacityBar", String.valueOf(capacityBar.getProgress()));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 2 opens the order history, and position 3 shares the app's share text through a
        // chooser titled with the app name.
        switch (position) {
            case 2:
                startActivity(new Intent(this, OrderHistory.class));
                break;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                startActivity(Intent.createChooser(share, getString(R.string.app_name)));
                break;
        }
    }
}
