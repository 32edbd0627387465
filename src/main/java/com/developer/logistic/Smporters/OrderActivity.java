/*
 * Displays an order's details from intent extras on the order layout, with a Done button that
 * opens MapLocationActivity.
 */
package com.developer.logistic.Smporters;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

public  class OrderActivity extends MyActivity {
    TextView VehicleType,GoodTpesText,weightText,priceText,payment_optionText,timeText,dateText,SourceAddress,DestinationAddress;
    String sourceText, destinationText,good_name,weight,time,date,payment_option;
    /**
     * Static copies of the vehicle and price extras, replaced on every onCreate; the display
     * itself reads MapLocationActivity's fields instead.
     */
    public static  String vehicle_model,rate;
    Uri imageUri;


    Button done;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the order layout with OrderConfirm, so both bind the same view ids.
        setContentView(R.layout.order);

        SourceAddress = findViewById(R.id.sourceDisplayfinal);
        DestinationAddress = findViewById(R.id.destinationDisplayfinal);
        VehicleType = findViewById(R.id.vehicleDisplayfinal);
        GoodTpesText = findViewById(R.id.goodsfinal);
        weightText = findViewById(R.id.weightfinal);
        priceText= findViewById(R.id.pricefinal);
        dateText= findViewById(R.id.datefinal);
        timeText= findViewById(R.id.timefinal);
        payment_optionText = findViewById(R.id.paymentmodefinal);
        done = findViewById(R.id.doneButton);


        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No finish() follows, so this screen stays on the back stack beneath the map.
                Intent intent = new Intent(OrderActivity.this, MapLocationActivity.class);
                startActivity(intent);
            }
        });


        // The keys match those NextActivity sends, except PaymentMoode, which is read as spelled;
        // a missing key leaves the field null.
        sourceText = getIntent().getExtras().getString("Source");


        destinationText = getIntent().getExtras().getString("Destination");


        vehicle_model = getIntent().getExtras().getString("Vehicle");


        good_name = getIntent().getExtras().getString("Goodtypes");

        weight = getIntent().getExtras().getString("CapacityBar");

        rate = getIntent().getExtras().getString("Price");


        date= getIntent().getExtras().getString("Date");

        time = getIntent().getExtras().getString("Time");


        payment_option = getIntent().getExtras().getString("PaymentMoode");

        // Prefixing an empty string shows a null value as the text null; vehicle and price come
        // from MapLocationActivity, not from these extras.
        SourceAddress.setText(""+sourceText);
        DestinationAddress.setText(""+destinationText);
        VehicleType.setText(""+MapLocationActivity.vehicle_model);
        GoodTpesText.setText(""+good_name);
        weightText.setText(""+weight);
        priceText.setText(""+MapLocationActivity.rate);
        dateText.setText(""+date);
        timeText.setText(""+time);
        payment_optionText.setText(""+payment_option);

    }






    private void placeOrder() {

        RequestParams params = new RequestParams();


        common.callWebService(OrderActivity.this, null, params, "https://admin.logistics-app.example/api/orderdeatials", "orderdeatials", false, "");
    }
}
