/*
 * Fetches and lists a vendor's order history. onCreate sets up a vertical list and calls
 * getVendorHistoryurl, which posts the vendor id from preferences. onSuccess parses the
 * "showVendorHistory" reply into VDHistoryModel rows, reverses them and passes them to setupdata,
 * which attaches VendorHistoryAdapter. The adapter is read-only: each row shows order details plus
 * total distance and the final amount.
 */
package com.developer.logistic.Smporters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets pref and the onSuccess callback from MyActivity; the tag given to common.callWebService
 * decides which branch of onSuccess runs.
 */
public class VendorHistoryDetails extends MyActivity implements View.OnClickListener {

    ImageView vendor_history_back;
    RecyclerView vdhistoryrecyclerView;
    /**
     * Filled once per activity instance from the history reply and reversed in place before
     * display.
     */
    ArrayList<VDHistoryModel> vdHistoryList = new ArrayList<>();

    LinearLayout empty_history_lyt;


    /**
     * Scratch fields overwritten for every JSON element before being copied into a model; msg
     * survives so the catch block can test it.
     */
    String msg;
    String id, user_id, booking_id, order_date, booking_username, booking_contact,pic_location,
            drop_location,price,status,paymentmode,goods_type,weight,transport_date,transport_time,vehiclename;

    /**
     * Billing fields. payment_mode reads the same "payment_mode" key as paymentmode, so both carry
     * the same value into the model.
     */
    String payment_mode,t_distance,payble_amount,pin_code,start_km,end_km,distance,discount_km,base_rate,actual_pay_amount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_detaills);

        vendor_history_back = findViewById(R.id.vendor_history_back);
        vendor_history_back.setOnClickListener(this);

        empty_history_lyt = findViewById(R.id.empty_history_lyt);

        vdhistoryrecyclerView = findViewById(R.id.vdhistoryrecyclerView);
        vdhistoryrecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vdhistoryrecyclerView.setLayoutManager(layoutManager);

        getVendorHistoryurl();

    }


    /**
     * Posts the vendor id stored under "uid" (an empty string if it is absent); the tag
     * "showVendorHistory" lets onSuccess recognize the reply.
     */
    private void getVendorHistoryurl() {

        RequestParams params = new RequestParams();
        params.put("vendor_id",pref.getString("uid",""));
        Log.i("###",pref.getString("uid",""));

        common.callWebService(VendorHistoryDetails.this,null,params, "https://admin.freight-portal.example/api/showVendorHistory",
                "showVendorHistory",false,"");

    }


    @Override
    public void onSuccess(String response, String tag) {

        Log.d("###", response);

        if (tag.equals("showVendorHistory")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Read before "data" so that, if getJSONArray throws on a reply without data, the
                // catch block still has the message.
                msg = jsonObject.getString("msg");
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataobj = jsonArray.getJSONObject(i);

                    id = dataobj.getString("id");
                    user_id = dataobj.getString("user_id");
                    booking_id = dataobj.getString("order_id");
                    order_date = dataobj.getString("order_date");
                    booking_username = dataobj.getString("name");
                    booking_contact = dataobj.getString("mob");
                    pic_location = dataobj.getString("pic_location");
                    drop_location = dataobj.getString("drop_location");
                    paymentmode = dataobj.getString("payment_mode");
                    transport_date = dataobj.getString("trnasprot_date");
                    transport_time = dataobj.getString("trnasprot_time");
                    goods_type = dataobj.getString("goods_type");
                    weight = dataobj.getString("weight");
                    status = dataobj.getString("status");
                    price = dataobj.getString("price");
                    vehiclename = dataobj.getString("vehicle_Name");
                    payment_mode = dataobj.getString("payment_mode");
                    // total_dis feeds the row's distance text and actual_pay_amount its amount
                    // text; the other billing values are stored in the model but this adapter does
                    // not show them.
                    t_distance = dataobj.getString("total_dis");
                    payble_amount = dataobj.getString("payable_amount");
                    pin_code = dataobj.getString("pin_code");

                    start_km = dataobj.getString("start_km");
                    end_km = dataobj.getString("end_km");
                    distance = dataobj.getString("distance");
                    discount_km = dataobj.getString("discount_km");
                    base_rate = dataobj.getString("base_rate");
                    actual_pay_amount = dataobj.getString("actual_pay_amount");



                    VDHistoryModel model = new VDHistoryModel(id, user_id, booking_id, order_date, booking_username,
                            booking_contact,pic_location,drop_location,paymentmode,transport_date,transport_time,
                            goods_type,weight,status,price,vehiclename,payment_mode,t_distance,payble_amount,pin_code,
                            start_km,end_km,distance,discount_km,base_rate,actual_pay_amount);
                    vdHistoryList.add(model);


                }

                // newest entries first
                Collections.reverse(vdHistoryList);

                // Runs even when the array is empty, which yields an adapter with zero rows; the
                // empty layout appears only when the reply lacks "data" and msg is "Records Not
                // Found".
                setupdata(vdHistoryList);

            } catch (JSONException e) {
                e.printStackTrace();

                // Putting the constant first keeps this false rather than throwing when the reply
                // had no "msg" and msg is still null.
                if("Records Not Found".equals(msg)){
                    empty_history_lyt.setVisibility(View.VISIBLE);
                }
            }
        }

        super.onSuccess(response, tag);
    }

    /**
     * A new adapter is created on each call and shares the activity's list instance, so it shows
     * the reversed order.
     */
    private void setupdata(ArrayList<VDHistoryModel> data) {

        VendorHistoryAdapter adapter = new VendorHistoryAdapter(this,data);
        vdhistoryrecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.vendor_history_back:
                Intent intent = new Intent(VendorHistoryDetails.this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task so HomeActivity is its only activity
                // and Back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                break;
        }

    }


    /**
     * Read-only adapter that inflates one history_list row per model, with no click handling.
     */
    private class VendorHistoryAdapter extends RecyclerView.Adapter<VendorHistoryAdapter.UserViewHolder> {


        /**
         * Replaced in the constructor by the caller's list.
         */
        ArrayList<VDHistoryModel> vdhistoryList = new ArrayList<>();
        Context context;
        public VendorHistoryAdapter(Context context, ArrayList<VDHistoryModel> vdList) {
            this.context = context;
            this.vdhistoryList =vdList;
        }


        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_list, viewGroup, false);
            return new UserViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int i) {

            holder.booking_id.setText(vdhistoryList.get(i).getBooking_id());
            holder.pickup_Loc.setText(vdhistoryList.get(i).getPic_location());
            holder.dropLoc.setText(vdhistoryList.get(i).getDrop_location());
            holder.booking_username.setText(vdhistoryList.get(i).getBooking_username());
            holder.contact_no.setText(vdhistoryList.get(i).getBooking_contact());
            // Price and weight get fixed decorations, e.g. "250" becomes "Rs.250" and "10" becomes
            // "10kg".
            holder.price.setText("Rs." + vdhistoryList.get(i).getPrice());
            holder.type.setText(vdhistoryList.get(i).getGoods_type());
            holder.weight.setText(vdhistoryList.get(i).getWeight()+"kg");
            holder.transport_date.setText(vdhistoryList.get(i).getTransport_date());
            holder.transport_time.setText(vdhistoryList.get(i).getTransport_time());
            holder.payment_mode.setText(vdhistoryList.get(i).getPaymentmode());

            // Distance and amount are shown as the raw server strings, without the unit or
            // currency prefix added to price and weight above.
            holder.total_dis.setText(vdhistoryList.get(i).getT_distance());
            holder.total_amt.setText(vdhistoryList.get(i).getActual_pay_amount());


        }

        @Override
        public int getItemCount() {
            return vdhistoryList.size();
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {

            CardView cardView;

            TextView booking_id, pickup_Loc, dropLoc, booking_username, contact_no  ,type, weight, price, transport_date, transport_time, payment_mode;
            TextView total_dis,total_amt;

            public UserViewHolder(@NonNull View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.cardview);
                booking_id = itemView.findViewById(R.id.booking_id);
                pickup_Loc = itemView.findViewById(R.id.pickup_loc);
                dropLoc = itemView.findViewById(R.id.drop_loc);
                booking_username = itemView.findViewById(R.id.booking_username);
                contact_no = itemView.findViewById(R.id.contact_no);
                type = itemView.findViewById(R.id.type);
                weight = itemView.findViewById(R.id.weight);
                price = itemView.findViewById(R.id.price);
                transport_date = itemView.findViewById(R.id.transport_date);
                transport_time = itemView.findViewById(R.id.transport_time);
                payment_mode = itemView.findViewById(R.id.payment_mode);
                total_dis= itemView.findViewById(R.id.t_distance);
                total_amt = itemView.findViewById(R.id.payble_amount);

            }
        }

    }

}
