/*
 * Host activity for the my-words section: on creation it sets its layout and shows a new
 * WordsFragment, and its page event name and title both come from the same string resource.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.view.View;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

public class WordsActivity extends BaseActivity implements View.OnClickListener{

    private WordsFragment wordsFragment;

    @Override
    public String pageEventName() {
        return getResources().getString(R.string.title_my_words);
    }

    @Override
    public String pageTitle() {
        return getResources().getString(R.string.title_my_words);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);

        // The fragment is kept in a field and handed to BaseActivity.changeFragment as the first
        // screen.
        wordsFragment = new WordsFragment();
        changeFragment(wordsFragment, true);
    }
    @Override
    public void onClick(View v) {

    }

}
