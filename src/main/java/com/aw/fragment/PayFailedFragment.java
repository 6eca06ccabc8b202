/*
 * Shows the payment failure screen, with a one-time failure reason read from shared preferences.
 * Close and return finish the host activity, and pay-again steps back within PayActivity to retry.
 */
package com.aw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.fragment.account.PayActivity;
import com.aw.util.SharedPrefs;

public class PayFailedFragment extends BaseFragment implements
        View.OnClickListener {

    private ImageView closeImage;
    private Button returnButton;
    private Button payAgainButton;
    private TextView failedReasonText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null root means the layout's root layout_ attributes are not applied.
        View rootView = inflater.inflate(R.layout.fragment_pay_failed, null);

        bindViews(rootView);
        showFailedReason();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close and return both end the whole activity rather than popping the fragment.
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.btn_return:
                getActivity().finish();
                break;

            // Pay-again casts the host to PayActivity, so this screen only works inside that
            // activity.
            case R.id.btn_payagain:
                ((PayActivity) activity).backFragment();
                break;
        }
    }

    private void bindViews(View rootView) {
        closeImage = (ImageView) rootView.findViewById(R.id.iv_close);
        returnButton = (Button) rootView.findViewById(R.id.btn_return);
        payAgainButton = (Button) rootView.findViewById(R.id.btn_payagain);
        failedReasonText = (TextView) rootView.findViewById(R.id.tv_failedreason);

        closeImage.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        payAgainButton.setOnClickListener(this);
    }

    private void showFailedReason() {
        // The reason is shown and then removed, so it appears only once. An empty value leaves the
        // layout's default text and removes nothing.
        String faliedReason = SharedPrefs.getString(context, "failedReason");
        if (!faliedReason.equals("")) {
            failedReasonText.setText(SharedPrefs.getString(context, "failedReason"));
            SharedPrefs.remove(context, "failedReason");
        }
    }
}
