/*
 * Collects a pickup date and time for a booking whose route, goods and capacity arrive as intent
 * extras, then forwards everything to PaymentActivity. onCreate fills the read-only summary views,
 * and the two image icons route through onClick. The date must be chosen before the time because
 * setTime parses the shown date text. Choosing a new date clears the time, and setTime limits
 * times to the future only when the chosen date is today. The submit button reads every value back
 * from the views, so what is displayed is what is sent.
 */
package com.developer.logistic.Smporters;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NextActivity extends AppCompatActivity implements View.OnClickListener {
    Button btn,btnSubmit;
    TextView priceText,txtDate, txtTime,CapapcityTextview,vehicleText;
    /**
     * Static, so the last submitted vehicle and rate stay readable through the class after this
     * screen is gone; the submit handler overwrites both from the displayed text on each valid
     * tap.
     */
    public static  String vehicle_model,rate;
    TextView source_location, destination_location,good_types;
    String sourceText, destinationText, source, destination, good_name, capacitySend, good;

    //date time
    ImageView imgDatePicker, imgTimePicker;
    /**
     * Hour and minute at the moment the time picker was last opened, used only as the picker's
     * starting position.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    String amPm;
    String date, time;
    String firstDate;
    String secondDate;
    String thirdDate;
    Date startDate;
    Date lastcheckoutDate;
    Date endDate;
    String priceSend;

    String TAG = "LocationSelect";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);


        source_location = findViewById(R.id.source_locat);
        destination_location = findViewById(R.id.destina_locat);
        vehicleText = findViewById(R.id.vehicle);
        good_types= findViewById(R.id.good_types);
        priceText = findViewById(R.id.price);
        CapapcityTextview = findViewById(R.id.CapacityText);


        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // getExtras() is assumed non-null, so starting this screen without extras fails here; a
        // missing key yields null rather than an exception.
        sourceText = getIntent().getExtras().getString("Source");

        destinationText = getIntent().getExtras().getString("Destination");

        good_name = getIntent().getExtras().getString("Goodtypes");

        capacitySend = getIntent().getExtras().getString("CapacityBar");




        // Concatenating with an empty string turns a null extra into the literal text null instead
        // of throwing.
        source_location.setText("" + sourceText);
        destination_location.setText("" + destinationText);
        // Vehicle and price come from MapLocationActivity's static fields, not from the intent, so
        // they show whatever that screen last stored.
        vehicleText.setText("" + MapLocationActivity.vehicle_model);
        priceText.setText(""+MapLocationActivity.rate);
        good_types.setText("" + good_name);
        CapapcityTextview.setText("" + capacitySend);
        source_location.setSelected(true);
        destination_location.setSelected(true);

        Log.i("###", sourceText);
        Log.i("###", destinationText);




        imgDatePicker = findViewById(R.id.img_date);
        imgTimePicker = findViewById(R.id.img_time);
        txtDate = findViewById(R.id.in_date);
        txtTime = findViewById(R.id.in_time);

        imgDatePicker.setOnClickListener(this);
        imgTimePicker.setOnClickListener(this);

        btn = findViewById(R.id.button_next);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read back from the views, so an extra that was null and displayed as
                // null is submitted as that text.
                source = source_location.getText().toString();
                destination = destination_location.getText().toString();
                good = good_types.getText().toString();
                vehicle_model= vehicleText.getText().toString();
                capacitySend = CapapcityTextview.getText().toString();
                date = txtDate.getText().toString();
                time = txtTime.getText().toString();
                rate=priceText.getText().toString();

                // Date is checked before time, so each tap shows at most one error; the intent is
                // built only when both are filled.
                if (date.isEmpty()) {
                    txtDate.setError("Please Select Date");
                    txtDate.requestFocus();

                } else if (time.isEmpty()) {
                    txtTime.setError("Please Select Time");
                    txtTime.requestFocus();
                } else {
                    Intent intent = new Intent(NextActivity.this, PaymentActivity.class);
                    intent.putExtra("Source", source);
                    intent.putExtra("Destination", destination);
                    intent.putExtra("Vehicle",vehicle_model);
                    intent.putExtra("Price",rate);
                    intent.putExtra("Goodtypes", good);
                    intent.putExtra("CapacityBar", capacitySend);
                    intent.putExtra("Date", date);
                    intent.putExtra("Time", time);
                    startActivity(intent);
                }
            }
        });
    }

    private  void showKeyboard(){

    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                setText(i2, i1, i);
            }
        }, year,month,day);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();

    }
    /**
     * Writes year/month/day with the picker's zero-based month shifted up by one and no zero
     * padding; for example, month index 2 and day 7 give the segments 3/7 after the year.
     */
    private void setText(int date, int month, int year) {
        txtDate.setText(year+"/"+ (month+1)+"/"+date);

    }

    @Override
    public void onClick(View view) {
        if (view == imgDatePicker) {

            // The picker opens on today, and setMinDate below uses the current instant as the
            // lower bound, so earlier days cannot be picked.
            Calendar c = Calendar.getInstance();
            int day = c.get(Calendar.DAY_OF_MONTH);
            int month = c.get(Calendar.MONTH);
            int year = c.get(Calendar.YEAR);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    setText(i2, i1, i);
                    // Rewrites the same year/month/day text that setText just produced, so the
                    // shown date is the same either way.
                    txtDate.setText(i + "/" + (i1 + 1) + "/" + i2);
                    // A time picked for the previous date may not be valid for the new one, so it
                    // is cleared and must be chosen again.
                    txtTime.setText("");

                }
            }, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            datePickerDialog.show();
        }

        if (view == imgTimePicker) {


                // setTime parses this text as a date, so the time picker is refused until a date
                // exists; the toast's background is replaced with an app drawable.
                if (txtDate.getText().toString().isEmpty()) {

                    Toast toast = Toast.makeText(getApplicationContext(), " \t First Select Date \t ", Toast.LENGTH_SHORT);
                    View view2 = toast.getView();

                    view2.setBackgroundResource(R.drawable.btn_back_bg);
                    toast.show();
                } else {

                    setTime();
                }
        }
    }

    private void setTime() {
        // The pattern matches the text setText writes, and parsing accepts its unpadded month and
        // day because each number is delimited by a slash.
        SimpleDateFormat dates = new SimpleDateFormat("yyyy/MM/dd");
        Date  screenDate = new Date();
        // Today is formatted and then parsed again so that startDate falls at midnight and can be
        // compared directly with the midnight endDate parsed from the chosen date.
        firstDate = dates.format(screenDate);
        secondDate = txtDate.getText().toString();
        try
        {
            startDate = dates.parse(firstDate);
            endDate = dates.parse(secondDate);


            Log.i("***", String.valueOf(new Date(startDate.getTime())));
            Log.i("***", String.valueOf(new Date(endDate.getTime())));

            // a later date allows any time; today only allows times from now on
            if (endDate.after(startDate)) {

                // A chosen date equal to today is not after startDate and takes the else branch;
                // here the current time only sets where the picker starts.
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);

// launch time picker dialog
                final TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        // Converts 24-hour to 12-hour time: 0 becomes 12 am, 12 stays 12 pm, and
                        // 13 becomes 01 pm; %02d pads single digits.
                        int hour12hrs = hour % 12 == 0 ? 12 : hour % 12;
                        txtTime.setText(String.format(Locale.getDefault(), "%02d:%02d %s", hour12hrs, min, hour < 12 ? "am" : "pm"));

                    }
                }, mHour, mMinute, false);

                timePickerDialog.show();

            } else {

// launch time picker dialog
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);
                final TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int min) {
                        // datetime is the current moment with only hour and minute replaced by the
                        // pick, so its seconds and milliseconds still come from now.
                        Calendar datetime = Calendar.getInstance();
                        Calendar c = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, hour);
                        datetime.set(Calendar.MINUTE, min);

                        // The pick is compared with a fresh current time; an earlier pick leaves
                        // txtTime unchanged and shows the rejected time in a long toast.
                        if (datetime.getTimeInMillis() >= c.getTimeInMillis()) {
                            //it's after current
                            int hour12hrs = hour % 12 == 0 ? 12 : hour % 12;
                            txtTime.setText(String.format(Locale.getDefault(), "%02d:%02d %s", hour12hrs, min, hour < 12 ? "am" : "pm"));
                        } else {
                            Toast.makeText(getApplicationContext(), String.format(Locale.getDefault(), "%02d:%02d %s", hour % 12 == 0 ? 12 : hour % 12, min, hour < 12 ? "am" : "pm") + " Invalid time! Please Select greater than current time", Toast.LENGTH_LONG).show();
                        }
                    }
                }, mHour, mMinute, false);


                timePickerDialog.show();
            }
        }
        catch (ParseException e)
        {
            // A parse failure only prints the stack trace, so no picker opens and the time stays
            // empty.
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // The clear-task flags rebuild the task with MapLocationActivity as its only screen; super
        // then finishes this activity.
        Intent intent = new Intent(NextActivity.this, MapLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
