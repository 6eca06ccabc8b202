/*
 * Shows one red envelope's amount, passed as a string extra by start(), together with a random
 * slogan from SloganUtil. Back only closes the screen. Go shopping sends the fourthReceiver
 * broadcast before closing, which RedEnvelopeAllActivity also answers by finishing.
 */
package com.aw.activity.user.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.aw.broadcast.BroadcastManager;
import com.aw.util.SloganUtil;
import com.aw.view.TitleBarActivity;

public class RedEnvelopeDetailActivity extends TitleBarActivity implements View.OnClickListener{
    private static String moneyKey = "moneyKey";
    /**
     * money is static, so a single value is shared by every instance, and each readMoney call
     * overwrites it.
     */
    private static String money;
    TextView goShoppingButton;
    TextView promptView;
    TextView moneyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_detail);
        setupAll();
    }
    
    private void setupAll(){
        // readMoney must come before initViews, because initViews writes money into moneyView.
        readMoney();
        initViews();
        bindListeners();
    }
    
    private void readMoney(){
        money = getIntent().getStringExtra(moneyKey);
    }
    
    private void initViews(){
        setTitleBarText(getResources().getString(R.string.title_red_envelope));
        setTitleBarLeft(R.drawable.ic_action_back);

        goShoppingButton = (TextView)findViewById(R.id.go_shopping);
        promptView = (TextView)findViewById(R.id.prompt);
        moneyView = (TextView)findViewById(R.id.money);

        moneyView.setText(money + "");
        // Each time the screen is created it may show a different slogan.
        promptView.setText(SloganUtil.randomMessage());
    }
    
    private void bindListeners(){
        setTitleBarLeftClick(this);
        goShoppingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.go_shopping:
                BroadcastManager.getInstance().receivers.fourthReceiver.send();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * RedEnvelopeItemClickListener passes the record's available amount here as is.
     */
    public static void start(Context context, String money){
        Intent intent = new Intent(context, RedEnvelopeDetailActivity.class);
        intent.putExtra(moneyKey, money);
        context.startActivity(intent);
    }
}
