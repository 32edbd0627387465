/*
 * Collects the actual payment for an order. On creation it asks the server for the payment mode
 * recorded for VendorBookingRides.OrderId. setDetails then stores that mode in pmode and shows the
 * cash layout when it is "CASH", otherwise the online layout. On submit, the input is checked
 * according to pmode, then either the cash amount collected or the payable amount with a
 * transaction id is posted. Each reply comes back through onSuccess keyed by its tag, and a
 * success message opens a dialog that leads to HomeActivity.
 */
package com.developer.logistic.Smporters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetails extends MyActivity implements View.OnClickListener {
    TextView payble_amount,paymentmodefinal;
    EditText transactinamount,transactinid;
    LinearLayout cashmodelyt,onlinemodelyt;
    Button submit_transaction;
    /**
     * Static, so the last submitted values stay readable through the class.
     */
    public static String transaction_amt,transaction_id;
    String mode,id,order_id;
    /**
     * Null until the payment-mode reply has been handled, and onClick ignores submit taps until
     * then.
     */
    public String pmode;

    /**
     * Filled from the showPaymentMode reply and cleared before each new request, so old entries do
     * not carry over.
     */
    ArrayList<PaymentModel> paymentModelist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);

        getDetails();
        payble_amount=findViewById(R.id.payble_amount);
       // RidingDetails.payble_amt is an int shown with a "Rs." prefix, so 500 is displayed as
       // "Rs.500".
       payble_amount.setText("Rs."+ String.valueOf(RidingDetails.payble_amt));

        paymentmodefinal=findViewById(R.id.paymentmodefinal);

        cashmodelyt=findViewById(R.id.cashmodelyt);
        transactinamount=findViewById(R.id.transactinamount);

        onlinemodelyt=findViewById(R.id.onlinemodelyt);
        transactinid=findViewById(R.id.transactinid);

        submit_transaction=findViewById(R.id.submit_transaction);
        submit_transaction.setOnClickListener(this);

    }
    private void getDetails(){
        paymentModelist.clear();
        RequestParams params=new RequestParams();
        // The order id is read from VendorBookingRides' static field, so it must be set before
        // this screen opens.
        params.put("order_id",VendorBookingRides.OrderId);
        Log.i("###", VendorBookingRides.OrderId);
        common.callWebService(this,null,params,"https://admin.freight-app.example/api/showPaymentMode", "showPaymentMode",false, "");
    }

    @Override
    public void onSuccess(String response, String tag) {
        Log.d("###",response);
        if(tag.equals("showPaymentMode")){
            try {
                JSONObject object=new JSONObject(response);
                JSONArray jsonArray=object.getJSONArray("data");
                for (int i=0;i<jsonArray.length();i++) {
                    JSONObject object1=jsonArray.getJSONObject(i);
                    // Rows are parsed into the shared fields one by one. All entries are
                    // collected, but setDetails uses only the first.
                    id = object1.getString("id");
                    order_id=object1.getString("order_id");
                    mode=object1.getString("payment_mode");

                    PaymentModel model=new PaymentModel(id,order_id,mode);
                    paymentModelist.add(model);
                }
                // Reached only when the whole array parses. A JSON error leaves the mode label and
                // layouts as they were and pmode null.
                setDetails(paymentModelist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(tag.equals("addActualAmount")){
            try {
                JSONObject object=new JSONObject(response);
                String msg=object.getString("msg");
                // Only this exact server text counts as success. Any other msg is shown as a toast
                // and the screen stays as it is.
                if(msg.equals("Amount Added Successfully")){
                    Toast.makeText(getApplicationContext()," Amount Added Successfully ",Toast.LENGTH_SHORT).show();
                    Alertdialog();
                }else{
                    Toast.makeText(getApplicationContext()," "+msg+" ",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reply to the online-payment submission, handled the same way as the cash reply above.
        if(tag.equals("addTransactionId")){
            try {
                JSONObject object=new JSONObject(response);
                String msg=object.getString("msg");
                if(msg.equals("Amount Added Successfully")){
                    Toast.makeText(getApplicationContext()," Amount Added Successfully ",Toast.LENGTH_SHORT).show();
                    Alertdialog();
                }else{
                    Toast.makeText(getApplicationContext()," "+msg+" ",Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        super.onSuccess(response, tag);
    }

    private void setDetails( ArrayList<PaymentModel> paymentModelist) {
        // Only the first entry decides the mode, so the reply must contain at least one row.
        paymentmodefinal.setText(paymentModelist.get(0).getMode());
        pmode=paymentModelist.get(0).getMode();
        // The comparison is case-sensitive. Only exactly "CASH" shows the cash entry field, and
        // any other value, such as "cash", gets the online layout.
        if(pmode.equals("CASH")){
            cashmodelyt.setVisibility(View.VISIBLE);
            onlinemodelyt.setVisibility(View.GONE);
        }else{
            cashmodelyt.setVisibility(View.GONE);
            onlinemodelyt.setVisibility(View.VISIBLE);
        }


    }




    @Override
    public void onClick(View v) {
        // The pmode check stops taps made before the mode reply from reaching the equals calls
        // below.
        if(v.getId()==R.id.submit_transaction && pmode != null){
            if(pmode.equals("CASH")){
                transaction_amt=transactinamount.getText().toString();
                int payble_amt= RidingDetails.payble_amt;
                if(transaction_amt.isEmpty()){
                   transactinamount.setError("Enter amount");
                    transactinamount.requestFocus();
                }else if(Integer.parseInt(transaction_amt)>payble_amt){
                    transactinamount.setError("Transaction amount should not be grater than Payable amount");
                    transactinamount.requestFocus();
                }else{
                    submitTransactionDetails(transaction_amt);
                }
            }else{
                // For online payments the full payable amount is sent, and the user supplies only
                // the transaction id.
                transaction_amt=String.valueOf(RidingDetails.payble_amt);
                transaction_id=transactinid.getText().toString();
                if(transaction_amt.isEmpty()){
                    payble_amount.setError("amount not empty");
                    payble_amount.requestFocus();
                }else if(transaction_id.isEmpty()){
                    transactinid.setError("Enter transaction Id");
                    transactinid.requestFocus();
                }else{
                    transaction_id=transactinid.getText().toString();
                    // Posts the amount and the id to addTransactionId, and onSuccess matches the
                    // reply under that tag.
                    submitTransaction_Details(transaction_amt,transaction_id);
                }
            }
        }

    }

    private void submitTransaction_Details(String transaction_amt, String transaction_id) {
        RequestParams params=new RequestParams();
        params.put("order_id",VendorBookingRides.OrderId);
        params.put("actual_pay_amount",transaction_amt);
        params.put("transaction_id",transaction_id);
        Log.i("###", VendorBookingRides.OrderId);
        Log.i("###", transaction_amt);
        common.callWebService(this,null,params,"https://admin.freight-app.example/api/addTransactionId", "addTransactionId",false, "");
    }

    private void submitTransactionDetails(String transaction_amt) {
        RequestParams params=new RequestParams();
        params.put("order_id",VendorBookingRides.OrderId);
        // The cash amount goes under "actual_amount", while the online call uses
        // "actual_pay_amount".
        params.put("actual_amount",transaction_amt);
        Log.i("###", VendorBookingRides.OrderId);
        Log.i("###", transaction_amt);
        common.callWebService(this,null,params,"https://admin.freight-app.example/api/addActualAmount", "addActualAmount",false, "");
    }

    private void Alertdialog() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        v.vibrate(100);
        View alertLayout = getLayoutInflater().inflate(R.layout.dialog4, null);

        Button btnyes =alertLayout.findViewById(R.id.btn_yes);


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setView(alertLayout);
        alert.setCancelable(false);
        final AlertDialog dialog = alert.create();
        // The dialog's own setCancelable(true) is applied last, so the back key can dismiss it
        // despite the builder's false.
        dialog.setCancelable(true);

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes opens HomeActivity and finishes this screen, so it is not left behind in the
                // stack.
                Intent as = new Intent(PaymentDetails.this.getApplicationContext(), HomeActivity.class);
                startActivity(as);
                finish();
            }
        });
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen first, and RidingDetails is then started as the root of a
        // cleared task.
        super.onBackPressed();
        Intent as=new Intent(this,RidingDetails.class);
        as.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(as);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
