/*
 * Drives the home screen: it shows the stored welcome text and the app version name, swaps the
 * content area between screens picked from the drawer, loads the category list, and runs the
 * logout request. Every screen change goes through addFragment, which fills in a default tag,
 * attaches any arguments and hands the fragment to FragmentUtils.replaceFragment on the host
 * activity. The category list is cached in the static Constants.categories, so later visits render
 * without a request. Network callbacks first check that the view is still attached, then parse the
 * body with VolleyResponseParser and branch on the type of object it returns. The context is cast
 * to an activity in several places, so the presenter must be attached to one.
 */
package com.welbevik.india.ui.home;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.aboutus.AboutUsFragment;
import com.welbevik.india.ui.address.AddressFragment;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.ui.contactus.ContactUsFragment;
import com.welbevik.india.ui.dashboard.DashboardFragment;
import com.welbevik.india.ui.filter.FilterActivity;
import com.welbevik.india.ui.notification.NotificationFragment;
import com.welbevik.india.ui.offer.OfferFragment;
import com.welbevik.india.ui.orderdetail.OrderDetailsFragment;
import com.welbevik.india.ui.orderlist.OrderListFragment;
import com.welbevik.india.ui.products.ProductsFragment;
import com.welbevik.india.ui.returnlist.ReturnListFragment;
import com.welbevik.india.ui.setting.SettingsFragment;
import com.welbevik.india.ui.userprofile.UserProfileFragment;
import com.welbevik.india.ui.wishlist.WishListFragment;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FragmentUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    @Override
    public String getVersionCode() {
        // Stays null when the package lookup throws, so the method then returns an empty string
        // instead of failing.
        PackageInfo pInfo = null;
        try {
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo == null ? "" : pInfo.versionName;
    }

    @Override
    public void setUpDetail() {

        // Only the first two comma-separated parts are kept, with a line break after the comma:
        // "Welcome, Ann" becomes "Welcome, " on one line and "Ann" on the next. Text without a
        // comma is shown as it is.
        String username = getPreference().getWelcomeText();
        if (username.contains(",")) {
            String[] name = username.split(",");
            username = name[0] + ", \n" + name[1].trim();
        }
        getView().setUsername(username);
        getView().setupProfilePic();
    }

    @Override
    public void addFragment(Fragment fragment, Bundle bundle, String tag) {
        // A null or empty tag falls back to "Dashboard".
        if (tag == null || tag.isEmpty()) {
            tag = "Dashboard";
        }
        if (fragment != null) {
            // Opening the product list swaps in a new, empty filter selection held statically in
            // FilterActivity, so filters picked earlier do not carry over. A selection that is
            // already null is left null.
            if (fragment instanceof ProductsFragment) {
                if (FilterActivity.tmpSelectedOptions != null) {
                    FilterActivity.tmpSelectedOptions = new ArrayList<>();
                }
            }
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            // A null fragment skips this call entirely, which is how an unmatched drawer id leaves
            // the current screen in place.
            FragmentUtils.replaceFragment(((AppCompatActivity) getContext()), fragment, tag);
        }
    }

    @Override
    public void performLogout() {
        // The request is asynchronous, and the view may be detached before it returns, which is
        // why each callback checks getView() first.
        new VolleyRestCall(getContext()).performLogout(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // The parser can return a ModelStatus, a Boolean or null. A true status ends the
                // session, a false status shows a retry dialog, a false Boolean shows the
                // extension-disabled message, and null goes to the generic error message.
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    if (((ModelStatus) object).isStatus()) {
                        // The email id is read before logout() is called. The user is then marked
                        // as logged out and as skipped before the home activity is opened again.
                        getPreference().setChengedEmailId(getPreference().getEmailId());
                        getPreference().logout();
                        getPreference().setLoggedIn(false);
                        getPreference().setSkipped(true);
                        getView().goToHomeActivity();
                    } else {
                        DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), getContext().getString(R.string.try_again_alert_msg));
                    }
                } else if (object instanceof Boolean) {
                    if (!((Boolean) object)) {
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                } else if (object == null) {
                    // Passing null instead of a VolleyError still lets the helper show its generic
                    // message.
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void getCategoryList(LinearLayout categoryContainer) {
        // Once a successful response has filled the shared list, later calls render it directly
        // with no request. An empty list, whether never loaded or loaded empty, triggers a new
        // request.
        if (!Constants.categories.isEmpty()) {
            getView().parseCategoryList(Constants.categories, categoryContainer);
        } else {
            new VolleyRestCall(getContext()).getCategories(new VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoadingDialog();
                    // Only an ArrayList result is cached and rendered. Any other result just hides
                    // the loading dialog.
                    Object object = new VolleyResponseParser(getContext()).parseCategoryResponse(response);
                    if (object instanceof ArrayList<?>) {
                        ArrayList<?> tempList = (ArrayList<?>) object;
                        // The raw cast stores whatever element type the parser produced in the
                        // shared cache that every later call reads.
                        Constants.categories = (ArrayList) tempList;
                        getView().parseCategoryList(Constants.categories, categoryContainer);
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    if (getView() == null) {
                        return;
                    }
                    VolleyErrorHelper.getMessage((Activity) getContext(), error);
                    getView().hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public void addDashboardFragment() {
        // Asks for one pop per counted back-stack entry, so that the new dashboard does not sit
        // above earlier screens.
        for (int i = 0; i < ((AppCompatActivity) getContext()).getSupportFragmentManager().getBackStackEntryCount(); i++) {
            ((AppCompatActivity) getContext()).getSupportFragmentManager().popBackStack();
        }
        // The explicit "Dashboard" tag matches the default that addFragment uses for an empty tag.
        addFragment(new DashboardFragment(), null, "Dashboard");
    }

    @Override
    public void performDrawerClickListener(int id, Bundle bundle) {
        // Besides the drawer view ids, the plain codes 0, 1 and 2 open the product list, offers
        // and order details. Any other id leaves fragment null, so the drawer still closes but
        // nothing is replaced.
        BaseFragment fragment = null;
        String fragmentName = "Dashboard";
        switch (id) {
            case R.id.tvMyReturn:
                fragment = new ReturnListFragment();
                fragmentName = "My Return";
                break;
            case R.id.activity_home_button:
                fragment = new DashboardFragment();
                fragmentName = "Dashboard";
                break;
            case R.id.activity_home_tv_username:
                fragment = new UserProfileFragment();
                fragmentName = "UserProfile";
                break;
            case R.id.activity_home_btn_my_address:
                fragment = new AddressFragment();
                fragmentName = "Address";
                break;
            case R.id.activity_home_btn_my_orders:
                fragment = new OrderListFragment();
                fragmentName = "Order";
                break;
            case R.id.activity_home_btn_wishlist:
                fragment = new WishListFragment();
                fragmentName = "WishList";
                break;
            case R.id.activity_home_btn_notification:
                fragment = new NotificationFragment();
                fragmentName = "notification";
                break;
            case R.id.home_action_about_us:
                fragment = new AboutUsFragment();
                fragmentName = "About";
                break;
            case R.id.home_action_contact_us:
                fragment = new ContactUsFragment();
                fragmentName = "Contact";
                break;
            case R.id.home_action_settings:
                fragment = new SettingsFragment();
                fragmentName = "Setting";
                break;
            case 0:
                fragment = new ProductsFragment();
                fragmentName = "Product";
                break;
            case 1:
                fragment = new OfferFragment();
                fragmentName = "Offer";
                break;
            case 2:
                fragment = new OrderDetailsFragment();
                fragmentName = "OrderDetails";
                break;
            default:
        }
        // The drawer is closed before the replacement starts, and this happens even when no
        // fragment was chosen.
        getView().closeDrawer();
        addFragment(fragment, bundle, fragmentName);
    }

}
