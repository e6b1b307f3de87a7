/*
 * Collects credit card details for the payment method passed in the "payment_data" extra, checks
 * them, and returns them to the caller as a JSON string. init reads the method and its card types,
 * and initViews fills the CVV visibility and the month, year and card type spinners only when card
 * types exist. Submit runs validateCardDetails, has the presenter build the JSON, and finishes
 * with RESULT_OK and that string under "payment_data". Cancel finishes with RESULT_CANCELED.
 */
package com.welbevik.india.ui.paymentcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.utility.LuhnAlgorithm;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;

import java.util.ArrayList;
import java.util.Calendar;

public class PaymentCardActivity extends BaseActivity<PaymentCardContract.PaymentCardPresenter> implements PaymentCardContract.PaymentCardView {

    private AppCompatActivity mActivity;
    @BindView(R.id.payment_gateway_card_layout)
    LinearLayout creditCardLayout;

    // Card EditTexts
    @BindView(R.id.payment_method_card_name_et)
    EditText cardNameEt;
    @BindView(R.id.payment_method_card_numEt)
    EditText cardNumEt;
    @BindView(R.id.payment_method_card_cvnEt)
    EditText cardCcnEt;

    // Spinners
    @BindView(R.id.payment_method_card_type_spinner)
    Spinner cardTypeSpinner;
    @BindView(R.id.payment_method_card_monthTv)
    Spinner cardMonthSpiner;
    @BindView(R.id.payment_method_card_yearTv)
    Spinner cardYearSpiner;

    // Spinner data
    private ArrayList<ModelPaymentMethod.PaymentCard> mPaymentCardTypes;

    private ModelPaymentMethod mSelectedPaymentMethod;

    //Txt views
    @BindView(R.id.payment_method_card_tv_cvn)
    TextView cvnTv;

    /**
     * Month names are indexed 0 to 11, the same base Calendar.MONTH uses, so the spinner position
     * and the current month compare directly.
     */
    String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Filled in initViews with the current year and the ten years after it.
     */
    String[] year = new String[11];
    /**
     * Set in initViews and used by validateCardDetails to reject an expiry month earlier in the
     * current year.
     */
    private int currentYear;
    private int currentMonth;

    //buttons
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new PaymentCardPresenter());
        ThemeUtils.setPrimaryLayoutDrawable(btnSubmit);
        mActivity = this;
        // The Cancel text takes the stored theme color, which must parse as a color string.
        btnCancel.setTextColor(Color.parseColor(new UserPreferences(mActivity).getThemeColor()));

        if (getIntent().hasExtra("payment_data")) {
            mSelectedPaymentMethod = (ModelPaymentMethod) getIntent().getSerializableExtra("payment_data");

            if (mSelectedPaymentMethod == null)
                mPaymentCardTypes = null;
            else mPaymentCardTypes = mSelectedPaymentMethod.getPaymentCards();
        }

        if (mPaymentCardTypes != null)
            initViews();
    }

    @Override
    protected int getResourceId() {
        return R.layout.layout_payment_card;
    }

    private void initViews() {
        // A cvv value of "1" shows the CVV label and field. Any other value hides them, and
        // validation then skips the CVV check.
        if (mSelectedPaymentMethod.getCvv().equals("1")) {
            cvnTv.setVisibility(View.VISIBLE);
            cardCcnEt.setVisibility(View.VISIBLE);
        } else {
            cvnTv.setVisibility(View.GONE);
            cardCcnEt.setVisibility(View.GONE);
        }

        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);

        // For current year Y, the spinner lists Y through Y+10.
        for (int i = 0; i < 11; i++) {
            year[i] = String.valueOf(currentYear + i);
        }

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, month);
        cardMonthSpiner.setAdapter(monthAdapter);

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, year);
        cardYearSpiner.setAdapter(yearAdapter);

        // The type spinner lists mPaymentCardTypes in order, so its position indexes the same list
        // in the presenter.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(mActivity, mPaymentCardTypes);
        cardTypeSpinner.setAdapter(spinnerAdapter);
    }

    @OnClick(R.id.btnCancel)
    void clickCancel(){
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btnSubmit)
    void clickSubmit(){
        if (validateCardDetails()) {
            // The month goes out as a 1-based string, so position 2 (Mar) becomes "3". The CVV
            // text is sent even when its field is hidden.
            String paymentData = getPresenter().createJSONForSavePaymentMethod(mSelectedPaymentMethod,
                    String.valueOf((cardMonthSpiner.getSelectedItemPosition() + 1)), cardYearSpiner.getSelectedItem().toString().trim(),
                    cardNumEt.getText().toString().trim(), cardNameEt.getText().toString().trim(),
                    cardCcnEt.getText().toString().trim(), cardTypeSpinner.getSelectedItemPosition());

            Intent intent = new Intent();
            intent.putExtra("payment_data", paymentData);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * <p>validates the card details entered by the user<p>
     * @return <code>true</code> if the card details are valid,<br/><code>false</code> otherwise
     * */
    private boolean validateCardDetails() {
        // Checks run in order, and only the first failing one sets the message. An empty message
        // means every check passed.
        String errorMessage = "";

        if (cardNameEt.getText().toString().trim().isEmpty())
            errorMessage = getString(R.string.required_card_name);
        else if (cardNumEt.getText().toString().trim().isEmpty())
            errorMessage = getString(R.string.required_card_number);
        else if (cardCcnEt.getText().toString().trim().isEmpty() && cardCcnEt.getVisibility() == View.VISIBLE) {
            errorMessage = getString(R.string.required_card_verification_number);
        } else if (cardYearSpiner.getSelectedItem() == null || (Integer.parseInt(cardYearSpiner.getSelectedItem().toString()) == currentYear && cardMonthSpiner.getSelectedItemPosition() < currentMonth))
            errorMessage = getString(R.string.required_card_valid_month);
        else if (!cardNumEt.getText().toString().isEmpty() && !LuhnAlgorithm.CheckCard(cardNumEt.getText().toString())) {
            errorMessage = getString(R.string.card_number_not_valid);
        }

        if (errorMessage.isEmpty())
            return true;

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        return false;
    }
}
