/*
 * Lists vehicles as selectable rows in a RecyclerView and writes the chosen vehicle into static
 * fields. Each bind shows the model name and rate, loads the image with Picasso, and marks the row
 * selected when its id equals MapLocationActivity.vehicleid. A click copies the row's model, rate
 * and id into MapLocationActivity's static fields and its capacity into this class's static
 * capacity. It then rebinds every row so the highlight moves to the new pick.
 */
package com.developer.logistic.Smporters.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.logistic.Smporters.MapLocationActivity;
import com.developer.logistic.Smporters.Model.VehicleModel;
import com.developer.logistic.Smporters.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends  RecyclerView.Adapter<VehicleAdapter.UserViewHolder> {
    ArrayList<VehicleModel> vehicalelist = new ArrayList<>();
    Context context;
    /**
     * Capacity of the last clicked vehicle. It is static so other code can read it without the
     * adapter, and it is null until the first click.
     */
    public static String capacity;
    int id;
    private CardView cardView=null;
    List<CardView> cardViewList = new ArrayList<>();

    public VehicleAdapter(Context context,
                          ArrayList<VehicleModel> dataset) {
        this.context = context;
        vehicalelist = dataset;
    }
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearlayout;
        ImageView mImageView;
        TextView imgName,price;

        public UserViewHolder(View v) {
            super(v);
            linearlayout= v.findViewById(R.id.linearlayout);
            mImageView = v.findViewById(R.id.image);
            imgName = v.findViewById(R.id.imgName);
            price = v.findViewById(R.id.price);
        }
    }
    @NonNull
    @Override
    public  VehicleAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.detail_listitem, viewGroup, false);
        return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull  VehicleAdapter.UserViewHolder userViewHolder, final int i) {
        userViewHolder.imgName.setText(vehicalelist.get(i).getVehicle_model());
        userViewHolder.price.setText(vehicalelist.get(i).getRate());
        // Picasso's into() replaces any earlier request on the same ImageView, so a recycled row
        // does not end up with a stale image.
        Picasso.with(userViewHolder.mImageView.getContext()).load(vehicalelist.get(i).getImage()).into(userViewHolder.mImageView);
        // The selection lives in MapLocationActivity.vehicleid rather than in the row, so a
        // recycled row is highlighted only when its own vehicle is the chosen one.
        userViewHolder.linearlayout.setSelected(vehicalelist.get(i).getId().equals(MapLocationActivity.vehicleid));
        userViewHolder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. Every rebind attaches a
                // fresh listener carrying the current position.
                VehicleModel picked = vehicalelist.get(i);
                MapLocationActivity.vehicle_model = picked.getVehicle_model();
                MapLocationActivity.rate = picked.getRate();
                MapLocationActivity.vehicleid = picked.getId();
                capacity = picked.getCapacity();
                // Rebinding all rows reruns the check in onBindViewHolder, so the old pick loses
                // its selected state and the new one gains it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return vehicalelist.size();
    }
}
