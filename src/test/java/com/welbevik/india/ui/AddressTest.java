/*
 * Drives the My addresses screen of the home activity against the local store. Each test starts
 * from addresses(), which logs in, opens the screen and waits for its single existing row. The
 * tests then add and edit an address, check that one tap opens only one country picker, feed a map
 * result into the form, or delete the row. Progress is seen only through views and dialogs, with
 * idleUntil running the main looper until the store's replies land. row() scrolls a position into
 * being before its view is read, since a RecyclerView has no view holder for rows it has not laid
 * out.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelMapAddress;
import com.welbevik.india.ui.address.AddressFragment;
import com.welbevik.india.ui.dashboard.DashboardFragment;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * My addresses: one added with its country and region, then edited; one deleted is gone from the
 * store too.
 */
public class AddressTest extends StoreTest {

    /**
     * Shared opening of every test here: logs in, opens the addresses entry and waits until the
     * list holds exactly one row, so the counts of two and zero checked later are measured from
     * that one; any other starting count times out after ten seconds.
     */
    private static HomeActivity addresses() {
        HomeActivity home = logIn();
        open(home, R.id.activity_home_btn_my_address, AddressFragment.class);
        RecyclerView list = home.findViewById(R.id.address_list);
        idleUntil("the address", () -> list.getChildCount() == 1);
        return home;
    }

    /**
     * Sets the text directly with no key events; the caller runs idle() before saving so work
     * queued by the change has run.
     */
    private static void type(HomeActivity home, int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /** The list's row at the position, scrolled to. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds only rows near the visible range, so the position is scrolled to
        // and the looper run until its view holder exists; reading it at once could give null.
        list.scrollToPosition(position);
        idleUntil("the row", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aNewAddressIsAddedAndEdited() {
        HomeActivity home = addresses();
        RecyclerView list = home.findViewById(R.id.address_list);
        // The add icon shows the empty form; fillAddress types the fields and picks India, then
        // Karnataka, from the searchable lists, so the region field holds Karnataka before saving.
        home.findViewById(R.id.fragment_my_addresses_img_add_icon).performClick();
        fillAddress(home, "4 Lake View", "Bengaluru", "560001");
        assertEquals("Karnataka", ((EditText) home.findViewById(R.id.region_address)).getText().toString());
        home.findViewById(R.id.billing_page_btn_save_address).performClick();
        // After the save the list must be visible again with two entries, the starting one plus
        // the new one at position 1.
        idleUntil("the new address", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        // The row's action button is pressed and the looper run before edit is clicked; the row is
        // looked up again each time rather than held, as rebinding can give it a new view.
        row(list, 1).findViewById(R.id.address_btn_action).performClick();
        idle();
        row(list, 1).findViewById(R.id.address_btn_edit).performClick();
        // Edit refills the form from the saved address, so the city shows Bengaluru before it is
        // changed to Mysuru.
        assertEquals("Bengaluru", ((EditText) home.findViewById(R.id.city_address)).getText().toString());
        type(home, R.id.city_address, "Mysuru");
        idle();
        home.findViewById(R.id.billing_page_btn_save_address).performClick();
        // The count is still two after this save, so the edit changed the entry rather than adding
        // a third.
        idleUntil("the edited address", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        // Only the start of the text is checked, since the pincode follows the city in it.
        assertTrue(((TextView) row(list, 1).findViewById(R.id.address_tv_city_pincode)).getText().toString().startsWith("Mysuru"));
    }

    @Test
    public void aTapOnTheCountryOpensItsPickerOnce() {
        HomeActivity home = addresses();
        home.findViewById(R.id.fragment_my_addresses_img_add_icon).performClick();
        idle();
        int shown = ShadowDialog.getShownDialogs().size();
        // tap() sends a real down and up touch at the view's middle instead of performClick, so
        // both the touch and the click handling of the country field get their chance to open a
        // picker.
        tap(home.findViewById(R.id.country_address));
        // There is no view to wait for here, so the looper runs for a fixed second, letting a
        // second picker appear if any reply would open one.
        long answered = System.currentTimeMillis() + 1000;
        idleUntil("the store's answers", () -> System.currentTimeMillis() > answered);
        // Exactly one more dialog than before the tap; a picker opened twice would make the count
        // shown + 2.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aPlacePickedOnTheMapFillsTheForm() {
        HomeActivity home = addresses();
        home.findViewById(R.id.fragment_my_addresses_img_add_icon).performClick();
        idle();
        home.findViewById(R.id.frg_address_btn_map).performClick();
        // The map button starts MapActivity for a result; its intent is kept so the result is
        // delivered to that same request.
        Intent map = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());

        // Google Maps does not run here; what the map screen hands back for a tapped place is this.
        ModelMapAddress place = new ModelMapAddress();
        place.setAddress("21 Residency Road");
        place.setCity("Bengaluru");
        place.setState("Karnataka");
        place.setCountry("India");
        place.setPostalCode("560025");
        // receiveResult hands the place back under the extra mapAddress, as MapActivity would on
        // returning.
        shadowOf(home).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("mapAddress", place));
        idle();
        assertEquals("Bengaluru", ((EditText) home.findViewById(R.id.city_address)).getText().toString());
        // The first name, which the place does not carry, is still Asha, so the map result leaves
        // the customer's own fields as they were.
        assertEquals("Asha", ((EditText) home.findViewById(R.id.first_name_address)).getText().toString());
        // Region and country settle later than the city, the country's tag becoming IN, so they
        // are waited for rather than asserted.
        idleUntil("the region", () -> ((EditText) home.findViewById(R.id.region_address)).getText().toString().equals("Karnataka")
                && "IN".equals(home.findViewById(R.id.country_address).getTag()));

        // Back closes the form to the list; the next back leaves the addresses.
        home.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.address_list).getVisibility());
        assertTrue(shown(home) instanceof AddressFragment);
        home.onBackPressed();
        // The second back brings the dashboard into the container, possibly after queued work, so
        // it is waited for.
        idleUntil("the dashboard", () -> shown(home) instanceof DashboardFragment);
    }

    @Test
    public void aDeletedAddressIsGone() {
        HomeActivity home = addresses();
        RecyclerView list = home.findViewById(R.id.address_list);
        // Row 0 is the only address; its remove button opens a confirmation dialog whose OK button
        // sends the delete.
        list.getChildAt(0).findViewById(R.id.address_btn_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the empty list", () -> list.getAdapter().getItemCount() == 0);

        // Opening the addresses entry again reloads the list, which must stay empty, showing that
        // the delete reached the store and not just the adapter.
        home.findViewById(R.id.activity_home_btn_my_address).performClick();
        idle();
        idleUntil("the addresses again", () -> list.getAdapter().getItemCount() == 0);
    }
}
