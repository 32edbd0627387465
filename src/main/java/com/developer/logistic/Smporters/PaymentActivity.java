/*
 * Lets the user pick a payment method for a booking and passes the booking on. The source,
 * destination, vehicle, price, goods type, weight, date and time extras read in onCreate go to
 * OrderConfirm under the same keys. The chosen option's label is added to them.
 */
package com.developer.logistic.Smporters;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class PaymentActivity extends AppCompatActivity  {

    Button confirm_paymnt;
    RadioGroup radioGroup;
    RadioButton cash,rtgs,neft,paytm;
    RadioButton radioButton;
    String sourceText,destinationText,good_name,weight,date,time;
   /**
    * Static, so the last chosen label stays readable through the class after this screen finishes.
    */
   public static String payment_option;
    /**
     * Also static, and overwritten from the incoming extras each time the screen is created.
     */
    public static String vehicle_model,rate;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.payment_layout);
       radioGroup=findViewById(R.id.radio_group1);
       cash=findViewById(R.id.cash);
       rtgs=findViewById(R.id.rtgs);
       neft=findViewById(R.id.neft);
       paytm=findViewById(R.id.paytm);


       // getExtras() is called for every key, so the screen must be started with an extras bundle.
       sourceText=getIntent().getExtras().getString("Source");
       destinationText=getIntent().getExtras().getString("Destination");
       vehicle_model=getIntent().getExtras().getString("Vehicle");
       rate=getIntent().getExtras().getString("Price");
       good_name=getIntent().getExtras().getString("Goodtypes");
       weight=getIntent().getExtras().getString("CapacityBar");
       date=getIntent().getExtras().getString("Date");
       time=getIntent().getExtras().getString("Time");
       Log.i("###",sourceText);
       Log.i("###",destinationText);
       Log.i("###",good_name);
       Log.i("###",weight);
       Log.i("###",rate);
       Log.i("###",date);
       Log.i("###",time);

       confirm_paymnt=findViewById(R.id.next_To_Upload);
       confirm_paymnt.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // RadioGroup returns -1 when no button is checked, so nothing is sent until an
               // option is chosen.
               if(radioGroup.getCheckedRadioButtonId()==-1){
                   Toast.makeText(getApplicationContext(),"Please select Payment option",Toast.LENGTH_SHORT).show();
               }else{
                   int radioid=radioGroup.getCheckedRadioButtonId();
                   radioButton=findViewById(radioid);
                   // The visible text of the checked button, not its id, becomes the payment
                   // option that is sent on.
                   payment_option=radioButton.getText().toString();

                   Intent as=new Intent(PaymentActivity.this,OrderConfirm.class);
                   as.putExtra("Source",sourceText);
                   as.putExtra("Destination",destinationText);
                   as.putExtra("Vehicle",vehicle_model);
                   as.putExtra("Price",rate);
                   as.putExtra("Goodtypes",good_name);
                   as.putExtra("CapacityBar",weight);
                   as.putExtra("Date",date);
                   as.putExtra("Time",time);
                   // The key is spelled "PaymentMoode" as written, and the receiving screen must
                   // read this exact key.
                   as.putExtra("PaymentMoode",payment_option);
                   startActivity(as);
                   // finish removes this screen, so going back from OrderConfirm does not return
                   // here.
                   finish();
               }
           }
       });
   }


}
