/*
 * Screen for ending a ride. The driver enters the end kilometre reading, and the screen posts it
 * with the order id held in VendorBookingRides.OrderId. A reply whose message reads "Ride
 * Completed Successfully" fills in the distance, base rate and payable amount and shows the
 * payment button. Any other message is shown as a toast. The payment button opens PaymentDetails.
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

public class RidingDetails extends MyActivity implements View.OnClickListener {
    /**
     * Static, so the last payable amount received stays readable after this screen is gone. It is
     * 0 until a ride completes.
     */
    public static int payble_amt;

    EditText edt_end_km;
    TextView ride_distance, ride_base_rate, ride_payable;
    Button btn_end_ride, btn_payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riding_details);

        edt_end_km = findViewById(R.id.edt_end_km);
        ride_distance = findViewById(R.id.ride_distance);
        ride_base_rate = findViewById(R.id.ride_base_rate);
        ride_payable = findViewById(R.id.ride_payable);
        btn_end_ride = findViewById(R.id.btn_end_ride);
        btn_end_ride.setOnClickListener(this);
        btn_payment = findViewById(R.id.btn_payment);
        btn_payment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_end_ride) {
            String end_km = edt_end_km.getText().toString();
            // Only an empty field is rejected, and the text is sent exactly as typed.
            if (end_km.isEmpty()) {
                edt_end_km.setError("Enter end km");
                edt_end_km.requestFocus();
            } else {
                RequestParams params = new RequestParams();
                params.put("order_id", VendorBookingRides.OrderId);
                params.put("end_km", end_km);
                // The reply comes back through onSuccess with the tag "endRide".
                common.callWebService(this, null, params, "https://admin.freight-portal.example/api/endRide", "endRide", false, "");
            }
        } else if (v.getId() == R.id.btn_payment) {
            startActivity(new Intent(this, PaymentDetails.class));
        }
    }

    @Override
    public void onSuccess(String response, String tag) {
        Log.d("###", response);
        if (tag.equals("endRide")) {
            try {
                JSONObject object = new JSONObject(response);
                String msg = object.getString("msg");
                // The message must match this text exactly. Any other message, even one that
                // differs only in case, becomes a toast.
                if (msg.equals("Ride Completed Successfully")) {
                    JSONObject data = object.getJSONObject("data");
                    // The amount is stored before the labels are filled. If a later field is
                    // missing, payble_amt is already set while the labels stay unchanged.
                    payble_amt = data.getInt("payable_amount");
                    ride_distance.setText("Distance: " + data.getString("distance") + " km");
                    ride_base_rate.setText("Base rate: Rs." + data.getString("base_rate"));
                    // With payable_amount 450, the label reads "Payable amount: Rs.450".
                    ride_payable.setText("Payable amount: Rs." + payble_amt);
                    // The payment button is made visible here and nowhere else in this class.
                    btn_payment.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), " " + msg + " ", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply that fails to parse only prints a stack trace, and the screen stays as
                // it was.
                e.printStackTrace();
            }
        }
        super.onSuccess(response, tag);
    }
}
