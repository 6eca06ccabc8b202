// Stands in for the Alibaba OpenIM SDK's chat screen: it only names the contact the chat was opened with.
package com.alibaba.mobileim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChattingActivity extends Activity {
    static final String EXTRA_CONTACT = "contact";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView contact = new TextView(this);
        contact.setText(getIntent().getStringExtra(EXTRA_CONTACT));
        setContentView(contact);
    }
}
