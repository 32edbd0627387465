/*
 * Shows the order summary from intent extras, then on the order button sends it as form parameters
 * to the order web service. The user id comes from the inherited preference store, and the vehicle
 * id and pincode come from MapLocationActivity's static fields. The reply arrives through
 * onSuccess, which matches the request tag and the reply's msg text. On the success message it
 * opens a confirmation dialog whose button returns to the map and closes this screen.
 */
package com.developer.logistic.Smporters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public  class OrderConfirm extends MyActivity {
    TextView VehicleType,GoodTpesText,weightText,priceText,payment_optionText,timeText,dateText,SourceAddress,DestinationAddress;
    String sourceText, destinationText,good_name,weight,time,date,payment_option;
    public static  String vehicle_model,rate;
    String userid;

    Button orderButton;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the order layout, whose doneButton acts here as the place-order button.
        setContentView(R.layout.order);

        orderButton = findViewById(R.id.doneButton);


        SourceAddress = findViewById(R.id.sourceDisplayfinal);
        DestinationAddress = findViewById(R.id.destinationDisplayfinal);
        VehicleType = findViewById(R.id.vehicleDisplayfinal);
        GoodTpesText = findViewById(R.id.goodsfinal);
        weightText = findViewById(R.id.weightfinal);
        priceText= findViewById(R.id.pricefinal);
        dateText= findViewById(R.id.datefinal);
        timeText= findViewById(R.id.timefinal);
        payment_optionText = findViewById(R.id.paymentmodefinal);

        // pref comes from MyActivity; when no uid is stored, the empty default is what placeOrder
        // sends.
        userid = pref.getString("uid", "");
        Log.i("###",userid);

        sourceText = getIntent().getExtras().getString("Source");


        destinationText = getIntent().getExtras().getString("Destination");


        vehicle_model = getIntent().getExtras().getString("Vehicle");


        good_name = getIntent().getExtras().getString("Goodtypes");

        weight = getIntent().getExtras().getString("CapacityBar");

        rate = getIntent().getExtras().getString("Price");


        date= getIntent().getExtras().getString("Date");

        time = getIntent().getExtras().getString("Time");


        payment_option = getIntent().getExtras().getString("PaymentMoode");


        Log.i("###",sourceText);
        Log.i("###",destinationText);
        Log.i("###",good_name);
        Log.i("###",weight);
        Log.i("###",vehicle_model);
        Log.i("###",rate);
        Log.i("###",date);
        Log.i("###",time);
        Log.i("###",payment_option);

        SourceAddress.setText(""+sourceText);
        DestinationAddress.setText(""+destinationText);
        VehicleType.setText(""+MapLocationActivity.vehicle_model);
        GoodTpesText.setText(""+good_name);
        // The kg suffix and Rs. prefix are for display only, and placeOrder sends the raw strings;
        // price is displayed from MapLocationActivity.rate but sent from the Price extra.
        weightText.setText(""+weight+"kg");
        priceText.setText("Rs."+MapLocationActivity.rate);
        dateText.setText(""+date);
        timeText.setText(""+time);
        payment_optionText.setText(""+payment_option);


        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                placeOrder();
            }
        });
    }




    private void placeOrder() {

        Log.i("###", MapLocationActivity.vehicleid);

        RequestParams params = new RequestParams();

        // Vehicle id and pincode come from MapLocationActivity's static fields; the other values
        // are the extras read in onCreate plus the stored user id.
        params.put("vehicle_id", MapLocationActivity.vehicleid);
        params.put("user_id", userid);
        params.put("pic_location", sourceText);
        params.put("drop_location", destinationText);
        params.put("trnasprot_time", time);
        params.put("trnasprot_date", date);
        params.put("vehicle_Name", vehicle_model);
        params.put("goods_type", good_name);
        params.put("price", rate);
        params.put("weight", weight);
        params.put("payment_mode", payment_option);
        params.put("pincode", MapLocationActivity.pincode);


        Log.i("###", userid);
        Log.i("###", sourceText);
        Log.i("###", destinationText);
        Log.i("###", good_name);
        Log.i("###", weight);
        Log.i("###", rate);
        Log.i("###", date);
        Log.i("###", time);
        Log.i("###", payment_option);



        // onSuccess checks for the tag orderdeatials to recognise the reply to this request.
        common.callWebService(OrderConfirm.this, null, params, "https://admin.logistics-app.example/api/orderdeatials", "orderdeatials", false, "");

    }




    @Override
    public void onSuccess(String response, String operation_tag) {
        Log.i("###",response);

        // Replies with other tags skip the parsing, but every reply reaches super.onSuccess at the
        // end.
        if (operation_tag.equals("orderdeatials")) {

            try {
                JSONObject jObj = new JSONObject(response);
                // getString throws JSONException when msg is absent, and the catch below only
                // prints it.
                String msg = jObj.getString("msg");

                // Only these two exact messages are acted on; any other msg is ignored without
                // feedback.
                if (msg.equals("Order added successfully")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                    toast.show();
                    Alertdialog();
                }

                if (msg.equals("Please provide all required fields")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                    toast.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        super.onSuccess(response, operation_tag);
    }

    private void Alertdialog() {

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
        final LayoutInflater layoutInflater = getLayoutInflater();
        View vi = layoutInflater.inflate(R.layout.dialog2, null);
        final Button button = vi.findViewById(R.id.btn_yes);
        // The builder's cancelable flag is set twice, but the dialog's own setCancelable(true)
        // runs last, so the back key can dismiss it without navigating.
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
        alertDialog.setCancelable(true);
        alertDialog.setView(vi);
        alertDialog.setCancelable(false);
        final android.app.AlertDialog mAlertDialog = alertDialog.create();
        mAlertDialog.setCancelable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() drops this screen, so going back from the map does not return to the
                // order that was just placed.
                Intent intent = new Intent(OrderConfirm.this, MapLocationActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mAlertDialog.show();
    }


}
