package com.developer.logistic.Smporters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.developer.logistic.Smporters.StartPages.LoginPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class VendorTest extends AppTestBase {

    static Map<String, String> order(String orderId) {
        for (Map<String, String> o : backend.orders) {
            if (o.get("order_id").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** A vendor who has accepted and ended the ride of a new order; returns the order_id. */
    static String endedRide(String vendor, String paymentMode) {
        String orderId = placeOrder(signUp(newMobile(), "secret1", "user"), "28", paymentMode);
        api("acceptRejectorder", "user_id", "u", "order_id", orderId, "status", "ACCEPT", "vendor_id", vendor);
        api("startRide", "order_id", orderId, "start_km", "100");
        api("endRide", "order_id", orderId, "end_km", "130");
        VendorBookingRides.OrderId = orderId;
        RidingDetails.payble_amt = 840;
        return orderId;
    }

    @Test
    public void vendorDrawer() throws Exception {
        logIn(signUp(newMobile(), "secret1", "vendor"));
        HomeActivity home = open(HomeActivity.class);
        openDrawer(home);
        choose(home, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        choose(home, 1);
        started(home, ProfileActivity.class);
        choose(home, 2);
        started(home, VendorBookingRides.class);
        choose(home, 3);
        started(home, VendorHistoryDetails.class);
        choose(home, 4);
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
        choose(home, 5);
        started(home, LoginPage.class);
    }

    @Test
    public void acceptAndRejectBookings() throws Exception {
        String vendor = signUp(newMobile(), "secret1", "vendor");
        String customer = newMobile();
        String uid = signUp(customer, "secret1", "user");
        String first = placeOrder(uid, "20", "CASH");
        String second = placeOrder(uid, "28", "NEFT");
        logIn(vendor);
        VendorBookingRides rides = open(VendorBookingRides.class);
        View row = row(rides, R.id.bookingrecyclerView, 2, 0);
        assertEquals(first, text(row, R.id.booking_id));
        assertEquals(customer, text(row, R.id.contact_no));
        assertEquals(View.GONE, rides.findViewById(R.id.continue_btn).getVisibility());

        row.findViewById(R.id.reject_btn).performClick();
        started(rides, VendorBookingRides.class);
        assertTrue(backend.rejectedBy.get(first).contains(vendor));
        rides = open(VendorBookingRides.class);
        row = row(rides, R.id.bookingrecyclerView, 1, 0);
        assertEquals(second, text(row, R.id.booking_id));
        row.findViewById(R.id.accept_btn).performClick();
        started(rides, VendorBookingRides.class);
        assertEquals(vendor, order(second).get("vendor_id"));

        rides = open(VendorBookingRides.class);
        assertEquals(View.GONE, row(rides, R.id.bookingrecyclerView, 1, 0).findViewById(R.id.accept_btn).getVisibility());
        assertEquals(View.VISIBLE, rides.findViewById(R.id.continue_btn).getVisibility());
        click(rides, R.id.continue_btn);
        started(rides, StartRides.class);
        assertEquals(second, VendorBookingRides.OrderId);

        logIn(signUp(newMobile(), "secret1", "vendor"));
        backend.orders.remove(order(first));
        VendorBookingRides none = open(VendorBookingRides.class);
        waitFor(() -> none.findViewById(R.id.empty_order_lyt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.continue_btn).getVisibility());
    }

    @Test
    public void startRide() throws Exception {
        String vendor = signUp(newMobile(), "secret1", "vendor");
        String orderId = placeOrder(signUp(newMobile(), "secret1", "user"), "28", "CASH");
        api("acceptRejectorder", "user_id", "u", "order_id", orderId, "status", "ACCEPT", "vendor_id", vendor);
        VendorBookingRides.OrderId = orderId;
        StartRides start = open(StartRides.class);
        click(start, R.id.btn_start_ride);
        assertEquals("Enter start km", error(start, R.id.edt_start_km).toString());
        type(start, R.id.edt_start_km, "100");
        click(start, R.id.btn_start_ride);
        started(start, RidingDetails.class);
        assertEquals("100", order(orderId).get("start_km"));
    }

    @Test
    public void endRideShowsPayableAmount() throws Exception {
        String orderId = placeOrder(signUp(newMobile(), "secret1", "user"), "28", "CASH");
        api("startRide", "order_id", orderId, "start_km", "100");
        VendorBookingRides.OrderId = orderId;
        RidingDetails riding = open(RidingDetails.class);
        type(riding, R.id.edt_end_km, "90");
        click(riding, R.id.btn_end_ride);
        waitForToast(" End km should not be less than start km ");

        type(riding, R.id.edt_end_km, "130");
        click(riding, R.id.btn_end_ride);
        waitFor(() -> riding.findViewById(R.id.btn_payment).getVisibility() == View.VISIBLE);
        assertEquals("Payable amount: Rs.840", text(riding.getWindow().getDecorView(), R.id.ride_payable));
        assertEquals(840, RidingDetails.payble_amt);
        click(riding, R.id.btn_payment);
        PaymentDetails payment = open(PaymentDetails.class, started(riding, PaymentDetails.class));
        assertEquals("Rs.840", text(payment.getWindow().getDecorView(), R.id.payble_amount));
    }

    @Test
    public void recordPayment() throws Exception {
        String cash = endedRide(signUp(newMobile(), "secret1", "vendor"), "CASH");
        PaymentDetails payment = open(PaymentDetails.class);
        waitFor(() -> "CASH".equals(text(payment.getWindow().getDecorView(), R.id.paymentmodefinal)));
        assertEquals(View.GONE, payment.findViewById(R.id.onlinemodelyt).getVisibility());
        type(payment, R.id.transactinamount, "841");
        click(payment, R.id.submit_transaction);
        assertEquals("Transaction amount should not be grater than Payable amount", error(payment, R.id.transactinamount).toString());
        type(payment, R.id.transactinamount, "800");
        click(payment, R.id.submit_transaction);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("800", order(cash).get("actual_pay_amount"));
        assertEquals("completed", order(cash).get("status"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        started(payment, HomeActivity.class);

        String online = endedRide(signUp(newMobile(), "secret1", "vendor"), "NEFT");
        PaymentDetails neft = open(PaymentDetails.class);
        waitFor(() -> "NEFT".equals(text(neft.getWindow().getDecorView(), R.id.paymentmodefinal)));
        click(neft, R.id.submit_transaction);
        assertEquals("Enter transaction Id", error(neft, R.id.transactinid).toString());
        type(neft, R.id.transactinid, "UTR123");
        click(neft, R.id.submit_transaction);
        waitFor(() -> "UTR123".equals(order(online).get("transaction_id")));
        assertEquals("840", order(online).get("actual_pay_amount"));

        VendorBookingRides.OrderId = "ORD0"; // no such order: the reply brings no payment mode
        PaymentDetails unknown = open(PaymentDetails.class);
        click(unknown, R.id.submit_transaction);
        assertNull(error(unknown, R.id.transactinamount));
        assertNull(error(unknown, R.id.transactinid));
    }

    @Test
    public void vendorHistory() throws Exception {
        String vendor = signUp(newMobile(), "secret1", "vendor");
        String orderId = endedRide(vendor, "CASH");
        api("addActualAmount", "order_id", orderId, "actual_amount", "800");
        logIn(vendor);
        VendorHistoryDetails history = open(VendorHistoryDetails.class);
        View row = row(history, R.id.vdhistoryrecyclerView, 1, 0);
        assertEquals(orderId, text(row, R.id.booking_id));
        assertEquals("30", text(row, R.id.t_distance));
        assertEquals("800", text(row, R.id.payble_amount));

        logIn(signUp(newMobile(), "secret1", "vendor"));
        VendorHistoryDetails none = open(VendorHistoryDetails.class);
        waitFor(() -> none.findViewById(R.id.empty_history_lyt).getVisibility() == View.VISIBLE);
    }
}
