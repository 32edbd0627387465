package com.developer.logistic.Smporters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.developer.logistic.Smporters.StartPages.LoginPage;
import com.developer.logistic.Smporters.adapter.GoodAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

public class BookingTest extends AppTestBase {

    static Intent booking() {
        return new Intent().putExtra("Source", "Dock 4").putExtra("Destination", "Mill Street")
                .putExtra("Vehicle", "Pickup").putExtra("Price", "28").putExtra("Goodtypes", "Electronics")
                .putExtra("CapacityBar", "500").putExtra("Date", "2027/1/5").putExtra("Time", "01:05 pm")
                .putExtra("PaymentMoode", "CASH");
    }

    static void pickVehicle(String id, String model, String rate) {
        MapLocationActivity.vehicleid = id;
        MapLocationActivity.vehicle_model = model;
        MapLocationActivity.rate = rate;
        MapLocationActivity.pincode = "400001";
    }

    @Test
    public void bookRouteVehicleGoodsAndWeight() throws Exception {
        logIn(signUp(newMobile(), "secret1", "user"));
        MapLocationActivity.vehicleid = null;
        MapLocationActivity home = open(MapLocationActivity.class);
        type(home, R.id.edt_destination, "Mill Street");
        type(home, R.id.edt_pincode, "400001");
        click(home, R.id.btn_next);
        assertEquals("Enter source address", error(home, R.id.edt_source).toString());

        type(home, R.id.edt_source, "Dock 4");
        row(home, R.id.vehicle_recycler, 3, 1).performClick();
        assertEquals("Pickup", MapLocationActivity.vehicle_model);
        assertTrue(row(home, R.id.vehicle_recycler, 3, 1).isSelected());
        row(home, R.id.goods_recycler, 4, 0).findViewById(R.id.radiogood).performClick();
        RecyclerView goods = home.findViewById(R.id.goods_recycler);
        goods.getAdapter().notifyDataSetChanged(); // rows rebound
        row(home, R.id.goods_recycler, 4, 0);
        for (int i = 0; i < goods.getChildCount(); i++) {
            assertFalse(((RadioButton) goods.getChildAt(i).findViewById(R.id.radiogood)).isChecked());
        }
        row(home, R.id.goods_recycler, 4, 1).findViewById(R.id.radiogood).performClick();
        assertEquals("Electronics", GoodAdapter.str_goodtype);
        SeekBar weight = home.findViewById(R.id.capacity_bar);
        assertEquals(1500, weight.getMax());
        weight.setProgress(500);
        assertEquals("500 kg", text(home.getWindow().getDecorView(), R.id.capacity_value));
        click(home, R.id.btn_next);

        Intent next = started(home, NextActivity.class);
        assertEquals("Electronics", next.getStringExtra("Goodtypes"));
        assertEquals("500", next.getStringExtra("CapacityBar"));
        NextActivity schedule = open(NextActivity.class, next);
        assertEquals("Dock 4", text(schedule.getWindow().getDecorView(), R.id.source_locat));
        assertEquals("Pickup", text(schedule.getWindow().getDecorView(), R.id.vehicle));
        assertEquals("28", text(schedule.getWindow().getDecorView(), R.id.price));
    }

    @Test
    public void scheduleDateThenTime() throws Exception {
        pickVehicle("2", "Pickup", "28");
        NextActivity schedule = open(NextActivity.class, booking());
        click(schedule, R.id.img_time);
        assertEquals(" \t First Select Date \t ", ShadowToast.getTextOfLatestToast());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        click(schedule, R.id.img_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(schedule, R.id.img_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(13, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("01:05 pm", text(schedule.getWindow().getDecorView(), R.id.in_time));

        click(schedule, R.id.button_next);
        Bundle extras = started(schedule, PaymentActivity.class).getExtras();
        assertEquals(tomorrow.get(Calendar.YEAR) + "/" + (tomorrow.get(Calendar.MONTH) + 1) + "/"
                + tomorrow.get(Calendar.DAY_OF_MONTH), extras.getString("Date"));
        assertEquals("01:05 pm", extras.getString("Time"));
        assertEquals("Mill Street", extras.getString("Destination"));
        assertEquals("Pickup", extras.getString("Vehicle"));
        assertEquals("28", extras.getString("Price"));
        assertEquals("Electronics", extras.getString("Goodtypes"));
        assertEquals("500", extras.getString("CapacityBar"));
    }

    @Test
    public void choosePaymentMode() throws Exception {
        PaymentActivity payment = open(PaymentActivity.class, booking());
        click(payment, R.id.next_To_Upload);
        assertEquals("Please select Payment option", ShadowToast.getTextOfLatestToast());
        click(payment, R.id.neft);
        click(payment, R.id.next_To_Upload);
        Intent confirm = started(payment, OrderConfirm.class);
        assertEquals("NEFT", confirm.getStringExtra("PaymentMoode"));
        assertEquals("01:05 pm", confirm.getStringExtra("Time"));
    }

    @Test
    public void placeOrder() throws Exception {
        String uid = signUp(newMobile(), "secret1", "user");
        logIn(uid);
        pickVehicle("2", "Pickup", "28");
        OrderConfirm confirm = open(OrderConfirm.class, booking());
        assertEquals("500kg", text(confirm.getWindow().getDecorView(), R.id.weightfinal));
        click(confirm, R.id.doneButton);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> order = backend.orders.get(0);
        assertEquals("2", order.get("vehicle_id"));
        assertEquals("400001", order.get("pincode"));
        assertEquals(uid, order.get("user_id"));
        assertEquals("CASH", order.get("payment_mode"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        started(confirm, MapLocationActivity.class);
    }

    @Test
    public void orderSummary() throws Exception {
        pickVehicle("2", "Pickup", "28");
        OrderActivity summary = open(OrderActivity.class, booking());
        assertEquals("Mill Street", text(summary.getWindow().getDecorView(), R.id.destinationDisplayfinal));
        assertEquals("Electronics", text(summary.getWindow().getDecorView(), R.id.goodsfinal));
        assertEquals("CASH", text(summary.getWindow().getDecorView(), R.id.paymentmodefinal));
        click(summary, R.id.doneButton);
        started(summary, MapLocationActivity.class);
    }

    @Test
    public void orderHistoryNewestFirst() throws Exception {
        String uid = signUp(newMobile(), "secret1", "user");
        placeOrder(uid, "20", "CASH");
        String newest = placeOrder(uid, "28", "NEFT");
        placeOrder(signUp(newMobile(), "secret1", "user"), "40", "CASH");
        logIn(uid);
        OrderHistory history = open(OrderHistory.class);
        assertEquals(newest, text(row(history, R.id.historyrecyclerView, 2, 0), R.id.order_id));
        assertEquals("Rs.28", text(row(history, R.id.historyrecyclerView, 2, 0), R.id.price));
    }

    @Test
    public void profileLoadsAndSaves() throws Exception {
        String mob = newMobile();
        logIn(signUp(mob, "secret1", "user"));
        ProfileActivity profile = open(ProfileActivity.class);
        waitFor(() -> "Asha user".equals(text(profile.getWindow().getDecorView(), R.id.username_edttxt)));
        assertEquals(mob, text(profile.getWindow().getDecorView(), R.id.mob_edtxt));

        type(profile, R.id.email_edt, "asha-at-example");
        click(profile, R.id.rel_submit_btn);
        assertEquals("Enter valid mail id", error(profile, R.id.email_edt).toString());

        type(profile, R.id.email_edt, "asha@example.org");
        type(profile, R.id.address_edt, "7 Harbour Lane");
        click(profile, R.id.rel_submit_btn);
        waitForToast(" profile updated successfully ");
        assertEquals("7 Harbour Lane", user(mob).get("address"));
        assertEquals("asha@example.org", user(mob).get("email"));
    }

    @Test
    public void customerDrawer() throws Exception {
        logIn(signUp(newMobile(), "secret1", "user"));
        MapLocationActivity home = open(MapLocationActivity.class);
        openDrawer(home);

        choose(home, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        choose(home, 1);
        started(home, ProfileActivity.class);
        choose(home, 2);
        started(home, OrderHistory.class);
        choose(home, 3);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        choose(home, 4);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + home.getString(R.string.contact_number), dial.getDataString());
        choose(home, 5);
        started(home, LoginPage.class);
        assertNull(PreferenceManager.getDefaultSharedPreferences(home).getString("uid", null));
    }
}
