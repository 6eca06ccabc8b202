/*
 * Shows a red-envelope result screen whose background depends on whether a cloth ticket was
 * received. start() packs two int states into the Intent, and onCreate reads them back before the
 * views are built. initViews picks the background from clothTicketReceiveState. Back closes the
 * screen, go shopping sends the fourthReceiver broadcast and then closes it, and the cloth-ticket
 * button opens ClothTicketActivity on top.
 */
package com.aw.activity.user.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.user.cloth.ClothTicketActivity;
import com.aw.broadcast.BroadcastManager;
import com.aw.request.bean.gift_bag.enums.GiftBagEnum;
import com.aw.view.TitleBarActivity;

public class GiftRedEnvelopeActivity extends TitleBarActivity implements View.OnClickListener{
    /**
     * These extra keys are shared by start() and readIntent(). Both must use the same string, or
     * the value read falls back to the default 0.
     */
    private static String vipReceiveStateKey = "vipReceiveState";
    private static String clothTicketReceiveStateKey = "clothTicketReceiveState";

    TextView goShoppingButton;
    TextView clothTicketButton;
    ImageView backgroundImage;

    private int vipReceiveState;
    private int clothTicketReceiveState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope);
        setupAll();
    }
    
    private void setupAll(){
        // readIntent must run before initViews, because the background choice reads
        // clothTicketReceiveState. Before readIntent runs, that field is still 0.
        readIntent();
        initViews();
        bindListeners();
    }
    
    private void initViews(){
        setTitleBarText(getResources().getString(R.string.title_red_envelope));
        setTitleBarLeft(R.drawable.ic_action_back);

        goShoppingButton = (TextView)findViewById(R.id.go_shopping);
        clothTicketButton = (TextView)findViewById(R.id.show_cloth_ticket);
        backgroundImage = (ImageView)findViewById(R.id.background_layout);

        // Only an exact match with RECEIVED picks the "all" background. Any other value, including
        // 0 when the extra was never set, shows the vip background.
        if(clothTicketReceiveState == GiftBagEnum.RECEIVED.getValue()){
            backgroundImage.setImageResource(R.drawable.bg_gift_bag_red_envelope_all);
        }else{
            backgroundImage.setImageResource(R.drawable.bg_gift_bag_red_envelope_vip);
        }
    }
    
    private void bindListeners(){
        setTitleBarLeftClick(this);
        goShoppingButton.setOnClickListener(this);
        clothTicketButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.go_shopping:
                // The broadcast is sent before finishing. RedEnvelopeAllActivity finishes itself
                // when it receives this action.
                BroadcastManager.getInstance().receivers.fourthReceiver.send();
                finish();
                break;
            case R.id.show_cloth_ticket:
                // This screen is not finished, so it stays underneath the ticket screen.
                ClothTicketActivity.start(GiftRedEnvelopeActivity.this, null);
                break;
            default:
                break;
        }
    }

    public static void start(Context context, int vipReceiveState, int clothTicketReceiveState){
        Intent intent = new Intent(context, GiftRedEnvelopeActivity.class);
        intent.putExtra(vipReceiveStateKey, vipReceiveState);
        intent.putExtra(clothTicketReceiveStateKey, clothTicketReceiveState);
        context.startActivity(intent);
    }

    public void readIntent(){
        // A missing extra yields 0.
        vipReceiveState = getIntent().getIntExtra(vipReceiveStateKey, 0);
        clothTicketReceiveState = getIntent().getIntExtra(clothTicketReceiveStateKey, 0);
    }
}
