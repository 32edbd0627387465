/*
 * Shows a vendor's booked orders and lets the vendor accept or reject each one. onCreate sets up a
 * vertical list and calls geturl, which posts the vendor id from preferences. The reply comes back
 * to onSuccess under the tag "vendorOrderdeatils", is parsed into OrderBookingModel rows and is
 * handed to setupdata, which attaches OrderBookingAdapter. Tapping accept or reject in a row calls
 * getAcceptRejecturl, whose reply returns to onSuccess under "acceptRejectorder"; on a success
 * message the activity restarts, so the list is fetched again. The continue button copies the
 * first order's id into OrderId and opens StartRides.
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
import android.widget.Button;
import android.widget.ImageView;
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

/**
 * Gets pref and the onSuccess callback from MyActivity; the tag string given to
 * common.callWebService is what onSuccess branches on.
 */
public class VendorBookingRides extends MyActivity implements View.OnClickListener{

    RecyclerView bookingrecyclerView;
    /**
     * Holds the rows parsed from the order reply, in server order. It is only ever appended to, so
     * a fresh list comes only from restarting the activity through myUpdateOperation. Both
     * setupdata and the continue button treat element 0 as the current order.
     */
    ArrayList<OrderBookingModel> BookinghistoryList = new ArrayList<>();

    ImageView bookriding_back;
    LinearLayout empty_order_lyt;
    Button continue_btn;


    /**
     * Scratch fields that onSuccess overwrites for each JSON element before copying them into a
     * model, so after parsing they hold the last element's values. msg keeps the reply's message
     * so the catch block can still inspect it.
     */
    String msg,accepted_status;
    String id, user_id, booking_id, order_date, booking_username, booking_contact,pic_location,
            drop_location,price,status,paymentmode,goods_type,weight,transport_date,transport_time,vehiclename,vehicle_id;

    /**
     * Booking id of the first listed order, set just before StartRides is launched; because it is
     * static, it can be read without intent extras.
     */
    public static String OrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_booking_rides);

        bookriding_back = findViewById(R.id.bookriding_back);
        bookriding_back.setOnClickListener(this);

        empty_order_lyt = findViewById(R.id.empty_order_lyt);

        bookingrecyclerView = findViewById(R.id.bookingrecyclerView);
        // Items changing do not change the RecyclerView's own size, so it can skip relayouts of
        // itself.
        bookingrecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookingrecyclerView.setLayoutManager(layoutManager);

        // Only starts the fetch; rows reach the list solely through onSuccess and setupdata.
        geturl();

        continue_btn = findViewById(R.id.continue_btn);
        continue_btn.setOnClickListener(this);

    }

    /**
     * Reloads the screen by finishing this instance and starting the same intent again, which
     * reruns onCreate and refetches orders into a new, empty list. The zero transitions suppress
     * the animations, so the restart looks like an in-place refresh.
     */
    private void myUpdateOperation() {
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);

    }


    /**
     * Posts the vendor id stored under "uid" (an empty string if it is absent) to the
     * order-details endpoint; the tag "vendorOrderdeatils" is what onSuccess matches to route the
     * reply.
     */
    private void geturl() {

        RequestParams params = new RequestParams();
        params.put("vendor_id",pref.getString("uid",""));
        Log.i("###",pref.getString("uid",""));
        common.callWebService(VendorBookingRides.this,null,params,"https://admin.freight-portal.example/api/vendorOrderdeatils",
                "vendorOrderdeatils",false,"");

    }


    /**
     * Binds one order per row and wires its accept and reject buttons; as an inner class it uses
     * the activity's pref and getAcceptRejecturl directly.
     */
    public class OrderBookingAdapter extends RecyclerView.Adapter<OrderBookingAdapter.UserViewHolder> {

        /**
         * Replaced in the constructor by the caller's list, so the adapter shows the same list
         * instance the activity filled.
         */
        ArrayList<OrderBookingModel> BookinghistoryList = new ArrayList<>();
        Context context;
        /**
         * Holds the status of the row most recently bound and is only read inside
         * onBindViewHolder.
         */
        String acceptrejectstatus;
        public OrderBookingAdapter(Context context, ArrayList<OrderBookingModel> bookingrideList) {
            this.context = context;
            this.BookinghistoryList = bookingrideList;
        }

        @NonNull
        @Override
        public OrderBookingAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookingride_list, parent, false);
            return new OrderBookingAdapter.UserViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {

            holder.booking_id.setText(BookinghistoryList.get(position).getBooking_id());
            holder.pickup_Loc.setText(BookinghistoryList.get(position).getPic_location());
            holder.dropLoc.setText(BookinghistoryList.get(position).getDrop_location());
            holder.booking_username.setText(BookinghistoryList.get(position).getBooking_username());
            holder.contact_no.setText(BookinghistoryList.get(position).getBooking_contact());
            // Price and weight get fixed decorations, e.g. "250" becomes "Rs.250" and "10" becomes
            // "10kg".
            holder.price.setText("Rs." + BookinghistoryList.get(position).getPrice());
            holder.type.setText(BookinghistoryList.get(position).getGoods_type());
            holder.weight.setText(BookinghistoryList.get(position).getWeight()+"kg");
            holder.transport_date.setText(BookinghistoryList.get(position).getTransport_date());
            holder.transport_time.setText(BookinghistoryList.get(position).getTransport_time());
            holder.payment_mode.setText(BookinghistoryList.get(position).getPaymentmode());

            acceptrejectstatus =  BookinghistoryList.get(position).getAccepted_status();
            // Only an accepted_status of exactly "ACCEPT" hides both buttons; any other value,
            // including a different case, shows them. Both branches set visibility because
            // recycled row views keep whatever visibility their previous row left.
            if (acceptrejectstatus.equals("ACCEPT")){

                holder.accept_btn.setVisibility(View.GONE);
                holder.reject_btn.setVisibility(View.GONE);

            }else {

                holder.accept_btn.setVisibility(View.VISIBLE);
                holder.reject_btn.setVisibility(View.VISIBLE);

            }


            // position is captured when the row is bound, so a click acts on the order that held
            // that slot at bind time.
            holder.accept_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userid, orderid, status, vendorid;
                    userid = BookinghistoryList.get(position).getUser_id();
                    orderid = BookinghistoryList.get(position).getBooking_id();

                    // The status sent to the server is the button's own label text, so changing
                    // that label in the layout changes the request.
                    status = holder.accept_btn.getText().toString();

                    vendorid = pref.getString("uid","");

                    getAcceptRejecturl(userid,orderid,status,vendorid);

                }
            });

            holder.reject_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userid, orderid, status, vendorid;
                    userid = BookinghistoryList.get(position).getUser_id();
                    orderid = BookinghistoryList.get(position).getBooking_id();
                    status = holder.reject_btn.getText().toString();
                    vendorid = pref.getString("uid","");

                    getAcceptRejecturl(userid,orderid,status,vendorid);
                }
            });

        }

        @Override
        public int getItemCount() {
            return BookinghistoryList.size();
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {

            CardView cardView;

            TextView booking_id, pickup_Loc, dropLoc, booking_username, contact_no  ,type, weight, price, transport_date, transport_time, payment_mode;
            Button accept_btn, reject_btn;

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
                accept_btn = itemView.findViewById(R.id.accept_btn);
                reject_btn = itemView.findViewById(R.id.reject_btn);

            }
        }

    }


    /**
     * Handles both server replies, told apart by tag, then passes the response on to MyActivity in
     * every case.
     */
    @Override
    public void onSuccess(String response, String tag) {


        Log.d("###", response);

        if (tag.equals("vendorOrderdeatils")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // msg is read before data so that, if "data" is missing and getJSONArray throws,
                // the catch block can still check the message.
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
                    vehicle_id = dataobj.getString("vehicle_id");
                    accepted_status = dataobj.getString("accepted_status");


                    OrderBookingModel model = new OrderBookingModel(id, user_id, booking_id, order_date, booking_username,
                            booking_contact,pic_location,drop_location,paymentmode,transport_date,transport_time,
                            goods_type,weight,status,price,vehiclename,vehicle_id,accepted_status);
                    BookinghistoryList.add(model);



                }

                // Nothing is attached when no rows arrive; the empty layout is shown only through
                // the catch path below.
                if (!BookinghistoryList.isEmpty()) {
                    setupdata(BookinghistoryList);

                }


            } catch (JSONException e) {
                e.printStackTrace();

                // Putting the constant first keeps this false instead of throwing when msg is
                // still null because the reply had no "msg" key.
                if("Records Not Found".equals(msg)){
                    continue_btn.setVisibility(View.GONE);

                    empty_order_lyt.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only three exact messages trigger a reaction; any other text, or a reply without "msg",
        // leaves the screen unchanged.
        if (tag.equals("acceptRejectorder")){

            try {
                JSONObject jsonObject = new JSONObject(response);
                String message = jsonObject.getString("msg");

                if (message.equals("Order Accepted Successfully")){

                    Toast.makeText(getApplicationContext()," Order Accepted Successfully ",Toast.LENGTH_SHORT).show();
                    // Restarting reloads the list, so the accepted row loses its buttons and
                    // setupdata recomputes the continue button from fresh data.
                    myUpdateOperation();
                    continue_btn.setVisibility(View.VISIBLE);

                }else if (message.equals("Order already Accepted")){

                    Toast.makeText(getApplicationContext()," Order already accepted ",Toast.LENGTH_SHORT).show();
                    continue_btn.setVisibility(View.GONE);
                }else if (message.equals("Order Rejected Successfully")){

                    Toast.makeText(getApplicationContext()," Order Rejected Successfully ",Toast.LENGTH_SHORT).show();
                    continue_btn.setVisibility(View.GONE);
                    myUpdateOperation();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        super.onSuccess(response, tag);
    }

    /**
     * Continue button visibility follows only the first row's accepted_status: visible for
     * "ACCEPT", hidden otherwise, whatever later rows say. The caller only calls this with a
     * non-empty list, since get(0) would otherwise throw.
     */
    private void setupdata(ArrayList<OrderBookingModel> bookinghistoryList) {


        String bookingrideStatus = bookinghistoryList.get(0).getAccepted_status();

        if (bookingrideStatus.equals("ACCEPT")){
            continue_btn.setVisibility(View.VISIBLE);
        }else {
            continue_btn.setVisibility(View.GONE);
        }

        // A new adapter is made on each call and shares the list instance passed in.
        OrderBookingAdapter adapter = new OrderBookingAdapter(this,bookinghistoryList);

        bookingrecyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.bookriding_back:
                Intent intent = new Intent(VendorBookingRides.this, HomeActivity.class);
                // NEW_TASK combined with CLEAR_TASK empties the current task, so HomeActivity
                // becomes its only activity and Back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;

            case R.id.continue_btn:

                // Takes the first row's id, matching setupdata's use of row 0 to decide whether
                // this button shows.
                OrderId =BookinghistoryList.get(0).getBooking_id();

                Intent oderintent = new Intent(VendorBookingRides.this, StartRides.class);
                oderintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(oderintent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;
        }
    }

    /**
     * Back always opens a freshly cleared HomeActivity; super.onBackPressed then finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(VendorBookingRides.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onBackPressed();
    }

    /**
     * Sends the vendor's decision on one order, with the status taken from the tapped button's
     * label; the reply returns to onSuccess under the tag "acceptRejectorder".
     */
    private void getAcceptRejecturl(String userid, String orderid, String status, String vendorid) {

        /*user_id,order_id,vendor_id,status*/

        RequestParams params = new RequestParams();

        params.put("user_id",userid);
        params.put("order_id",orderid);
        params.put("status",status);
        params.put("vendor_id",vendorid);

        Log.i("***",userid);
        Log.i("***",orderid);
        Log.i("***",status);
        Log.i("***",vendorid);


        common.callWebService(VendorBookingRides.this,null,params,"https://admin.freight-portal.example/api/acceptRejectorder",
                "acceptRejectorder",false,"");

    }
}
