/*
 * Shows the signed-in user's past orders in a vertical list. onCreate reads the stored user id,
 * wires up the back arrow and the RecyclerView, and then geturl posts that id to the order-history
 * endpoint. The reply reaches onSuccess under the "orderUserHistory" tag. There each JSON row
 * becomes an OrderHistoryModel in historyList, the list is reversed and a new HistoryAdapter is
 * built over it. Both the hardware back key and the on-screen arrow leave by starting
 * MapLocationActivity in a cleared task.
 */
package com.developer.logistic.Smporters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.developer.logistic.Smporters.Model.OrderHistoryModel;
import com.developer.logistic.Smporters.adapter.HistoryAdapter;
import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistory extends MyActivity implements View.OnClickListener {
    ImageView orderhistory_back;
    RecyclerView mRecyclerView;
    /**
     * Holds one model per row of the server reply, and the adapter is built over this same list.
     */
    ArrayList<OrderHistoryModel> historyList = new ArrayList<>();
    /**
     * Scratch fields that each JSON row in onSuccess overwrites. After parsing they hold the last
     * row's values, not any screen state.
     */
    String user_id,order_id,pic_location,drop_location,trnasprot_date,trnasprot_time,vehicle_Name,price,order_date,goods_type,weight,payment_mode,status;
    int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_history);

        // "uid" is read from the inherited preferences and is an empty string if no id has been
        // stored.
        user_id=pref.getString("uid","");
        Log.i("***",user_id);

        orderhistory_back=findViewById(R.id.orderhistory_back);
        orderhistory_back.setOnClickListener(this);

        mRecyclerView =findViewById(R.id.historyrecyclerView);
        // A fixed size lets RecyclerView skip re-measuring itself when its items change.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm=new LinearLayoutManager(getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        geturl();
    }


    private void geturl() {
        RequestParams params=new RequestParams();
        params.put("user_id",pref.getString("uid",""));
        Log.i("###",pref.getString("uid",""));
        // onSuccess matches the tag "orderUserHistory" to recognise this reply among others.
        common.callWebService(this, null, params, "https://admin.freight-app.example/api/orderUserHistory", "orderUserHistory", false, "");

    }

    @Override
    public void onSuccess(String response, String tag) {
        Log.d("###",response);

        if(tag.equals("orderUserHistory")){

            try {
                JSONObject object=new JSONObject(response);
                JSONArray jsonArray=object.getJSONArray("data");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject object1=jsonArray.getJSONObject(i);

                    // id arrives as a JSON string and is parsed to the int that the model
                    // constructor takes.
                    id= Integer.parseInt(object1.getString("id"));
                    user_id=object1.getString("user_id");
                    order_id=object1.getString("order_id");
                    pic_location=object1.getString("pic_location");
                    drop_location=object1.getString("drop_location");
                    trnasprot_date=object1.getString("trnasprot_date");
                    trnasprot_time=object1.getString("trnasprot_time");
                    vehicle_Name=object1.getString("vehicle_Name");
                    price=object1.getString("price");
                    order_date=object1.getString("order_date");
                    goods_type=object1.getString("goods_type");
                    weight=object1.getString("weight");
                    payment_mode=object1.getString("payment_mode");
                    status=object1.getString("status");

                    OrderHistoryModel model=new OrderHistoryModel(id,user_id,order_id,pic_location,drop_location,trnasprot_date,trnasprot_time,vehicle_Name,price,order_date,goods_type,weight,payment_mode,status);
                    // Rows are appended in server order. For example, rows A, B, C give [A, B, C],
                    // which the reverse below turns into [C, B, A].
                    historyList.add(model);
                }
                // newest orders first
                Collections.reverse(historyList);
                setupdata(historyList);

            } catch (JSONException e) {
                // A malformed reply or a missing key ends up here. The stack trace is printed and
                // setupdata is skipped, so no adapter is set from this reply.
                e.printStackTrace();
            }
        }
        // super.onSuccess runs after this screen's own handling, whatever the tag.
        super.onSuccess(response, tag);
    }


    private void setupdata(ArrayList<OrderHistoryModel> historyList) {
        // Each call creates a fresh adapter, which replaces any earlier one on the RecyclerView.
        HistoryAdapter adapter = new HistoryAdapter(this,historyList);
        mRecyclerView.setAdapter(adapter);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed, and returning false reports the event as
        // unhandled.
        if(keyCode==KeyEvent.KEYCODE_BACK)
            onBackPressed();
        return false;
    }

    @Override
    public void onBackPressed() {
        Intent as=new Intent(this,MapLocationActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task before MapLocationActivity starts, so
        // it opens as the root of a fresh task.
        as.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(as);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // super.onBackPressed then finishes this activity after the map screen has been launched.
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        // Same navigation as onBackPressed, but without calling super.
        if (v.getId()==R.id.orderhistory_back){
            Intent as=new Intent(this,MapLocationActivity.class);
            as.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(as);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }

    }
}
