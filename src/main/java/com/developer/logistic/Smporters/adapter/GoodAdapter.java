/*
 * Shows a list of goods as radio buttons in a RecyclerView and records the label of the chosen one
 * in a static field. Each row binds a GoodModel name to its radio button and gets its own
 * RadioGroup listener. That listener unchecks the button remembered from the previous pick, which
 * may sit in another row, remembers the new one and copies its text into str_goodtype. Other code
 * reads the result from that static field without needing the adapter.
 */
package com.developer.logistic.Smporters.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.developer.logistic.Smporters.Model.GoodModel;
import com.developer.logistic.Smporters.R;

import java.util.ArrayList;

public class GoodAdapter extends RecyclerView.Adapter<GoodAdapter.GoodViewHolder> {
    ArrayList<GoodModel> goodlist = new ArrayList<>();
    Context context;
    RadioButton radioButton;
    /**
     * Radio button most recently checked in any row. It is null until the first check and is
     * shared by every row's listener.
     */
    private RadioButton lastCheckedRB = null;
    /**
     * Label of the last checked good. It is static so it can be read without an adapter reference,
     * and it is null until a row is checked.
     */
    public static String str_goodtype;

    public GoodAdapter(Context context,
                       ArrayList<GoodModel> dataset) {
        this.context = context;
        goodlist = dataset;
    }

    public static class GoodViewHolder extends RecyclerView.ViewHolder {
        TextView uName;
        RadioButton radiogood;
        public RadioGroup radioGroup;


        public GoodViewHolder(@NonNull View itemView) {
            super(itemView);
            radioGroup = itemView.findViewById(R.id.radiotypes);
            radiogood = itemView.findViewById(R.id.radiogood);

        }
    }

    @NonNull
    @Override
    public GoodViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.good_layout, viewGroup, false);
        return new GoodViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodViewHolder userViewHolder, int i) {
        userViewHolder.radiogood.setText(goodlist.get(i).getName());
        // Rows are recycled, so the previous item's listener is detached and any check left over
        // from it is cleared before the listener is attached.
        userViewHolder.radioGroup.setOnCheckedChangeListener(null);
        userViewHolder.radioGroup.clearCheck();
        userViewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = group.findViewById(checkedId);
                // The previous button may belong to a different row's RadioGroup, which this
                // group's own exclusivity would not reach, so it is unchecked by hand.
                if (lastCheckedRB != null) {
                    lastCheckedRB.setChecked(false);
                }
                //store the clicked radiobutton
                lastCheckedRB = checkedRadioButton;

                // This is the button's visible text, which onBindViewHolder set to the GoodModel
                // name.
                str_goodtype= lastCheckedRB.getText().toString();


            }
        });
    }

    @Override
    public int getItemCount() {
        return goodlist.size();
    }
}
