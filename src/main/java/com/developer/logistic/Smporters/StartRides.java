/*
 * Screen for starting a ride. It shows the order held in VendorBookingRides.OrderId and takes the
 * start kilometre reading. Start posts the order id and reading, and the reply comes back through
 * onSuccess with the tag "startRide". The exact message "Ride Started Successfully" opens
 * RidingDetails and closes this screen. Any other message is shown as a toast.
 */
package com.developer.logistic.Smporters;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRides extends MyActivity implements View.OnClickListener {
    EditText edt_start_km;
    Button btn_start_ride;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_rides);

        TextView ride_order_id = findViewById(R.id.ride_order_id);
        // The order id is read from the static field once, when the screen is created. A later
        // change to that field is not shown.
        ride_order_id.setText("Order " + VendorBookingRides.OrderId);
        edt_start_km = findViewById(R.id.edt_start_km);
        btn_start_ride = findViewById(R.id.btn_start_ride);
        btn_start_ride.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_start_ride) {
            String start_km = edt_start_km.getText().toString();
            // Only emptiness is checked here, and the reading is sent as typed.
            if (start_km.isEmpty()) {
                edt_start_km.setError("Enter start km");
                edt_start_km.requestFocus();
            } else {
                RequestParams params = new RequestParams();
                params.put("order_id", VendorBookingRides.OrderId);
                params.put("start_km", start_km);
                common.callWebService(this, null, params, "https://admin.freight-portal.example/api/startRide", "startRide", false, "");
            }
        }
    }

    @Override
    public void onSuccess(String response, String tag) {
        Log.d("###", response);
        if (tag.equals("startRide")) {
            try {
                String msg = new JSONObject(response).getString("msg");
                // Only this exact text counts as success; anything else is treated as an error
                // message.
                if (msg.equals("Ride Started Successfully")) {
                    startActivity(new Intent(this, RidingDetails.class));
                    // Finishing here takes this screen off the back stack, so Back from
                    // RidingDetails does not return to the start form.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), " " + msg + " ", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply only prints a stack trace, and the user can press Start again.
                e.printStackTrace();
            }
        }
        super.onSuccess(response, tag);
    }
}
