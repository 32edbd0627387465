/*
 * Binds a list of OrderHistoryModel records to order_list card rows in a RecyclerView.
 * UserViewHolder looks up the card and its text views once per inflated row. onBindViewHolder then
 * copies one record's fields into those views, formatting date and time, price and weight as it
 * goes. The constructor keeps a reference to the caller's list, whose current size drives
 * getItemCount.
 */
package com.developer.logistic.Smporters.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.logistic.Smporters.Model.OrderHistoryModel;
import com.developer.logistic.Smporters.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.UserViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so later changes to that list appear
     * on the next rebind.
     */
    ArrayList<OrderHistoryModel> historylist = new ArrayList<>();
    Context context;

    public HistoryAdapter(Context context,
                          ArrayList<OrderHistoryModel> dataset) {
        this.context = context;
        historylist = dataset;
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView order_id;
        TextView pickup_Loc;
        TextView dropLoc;
        TextView datetime;
        TextView price,vehicle_type;
        TextView status_type,weight,good_types;


        /**
         * Each view is found once per inflated row, so binding never searches the layout again.
         */
        public UserViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.cardview);
            order_id = v.findViewById(R.id.order_id);
            pickup_Loc = v.findViewById(R.id.picLoc);
            dropLoc = v.findViewById(R.id.dropLoc);
            datetime = v.findViewById(R.id.datetime);
            price = v.findViewById(R.id.price);
            status_type = v.findViewById(R.id.status_type);
            weight = v.findViewById(R.id.weight);
            good_types = v.findViewById(R.id.good_types);
            vehicle_type = v.findViewById(R.id.vehicle_type);


        }
    }

    @NonNull
    @Override
    public HistoryAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_list, viewGroup, false);
        return new HistoryAdapter.UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.UserViewHolder userViewHolder, int i) {

        // Every text view is set on each bind, so a recycled row keeps nothing from its previous
        // record.
        userViewHolder.order_id.setText(historylist.get(i).getOrder_id());
        userViewHolder.pickup_Loc.setText(historylist.get(i).getPic_location());
        userViewHolder.dropLoc.setText(historylist.get(i).getDrop_location());
        // Date and time are joined with one space, so a date D and a time T show as "D T".
        userViewHolder.datetime.setText(historylist.get(i).getTrnasprot_date() + " " + historylist.get(i).getTrnasprot_time());
        // Price gets an "Rs." prefix with no space, so 250 shows as Rs.250.
        userViewHolder.price.setText("Rs." + historylist.get(i).getPrice());
        userViewHolder.status_type.setText(historylist.get(i).getStatus());
        userViewHolder.good_types.setText(historylist.get(i).getGoods_type());
        // Weight gets a "kg" suffix with no space, so 500 shows as 500kg.
        userViewHolder.weight.setText(historylist.get(i).getWeight() + "kg");
        userViewHolder.vehicle_type.setText(historylist.get(i).getVehicle_Name());



    }


    @Override
    public int getItemCount() {
        return historylist.size();
    }
}
