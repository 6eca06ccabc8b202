/*
 * Shows one community post with its images, like count and author, lets a logged-in user comment
 * on it or like it, and lists its comments. onCreate reads the post from the intent and binds the
 * views, then initData fills them from the post and the stored login and requests the first ten
 * comments. Each request hands its reply to its own callback object, and handleComments turns a
 * comment-list response into rows.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.MyCommentPagerAdapter;
import com.aw.bean.BabyMainBean;
import com.aw.bean.CommentBean;
import com.aw.bean.LoginBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own title bar, like and send-icon clicks and the keyboard send action through the
 * two listener interfaces it implements.
 */
public class WordDetailActivity extends TitleBarActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private LinearLayout commentContainer;
    private ViewPager imagePager;
    TextView pageNumView;
    EditText commentInput;
    TextView praiseSumView;
    private TextView commentNameView;
    private TextView commentTimeView;
    private TextView commentContentView;
    private ImageView headImageView;
    private ImageView saveCommentView;

    /**
     * The post shown, read from the communityInfoList extra; null when that extra is absent.
     */
    BabyMainBean.Result.ShowList showItem;

    /**
     * Comments from the latest list response; replaced by a new list on each handleComments call.
     */
    private List<CommentBean.Result> comments;

    /**
     * showId comes from the post and memberId from the saved login; either stays null when its
     * source is missing, and both go into the request bodies.
     */
    private String showId;
    private String memberId;

    /**
     * 征集展示图片适配器
     */
    private MyCommentPagerAdapter pagerAdapter;

    private int[] indicatorIcons = {
            R.drawable.pr_my_collect,
            R.drawable.pr_my_collect2,
            R.drawable.pr_my_collect3
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_word_detail);

        setTitleBarText("评论详情");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        setTitleBarRight(R.drawable.ic_my_word_photo);
        setTitleBarRightClick(this);

        if (getIntent().getExtras().getSerializable("communityInfoList") != null) {
            showItem = (BabyMainBean.Result.ShowList) getIntent().getExtras().getSerializable("communityInfoList");
            showId = showItem.getShowid();
        }

        // initViews must run first because initData writes into the views it looks up.
        initViews();
        initData();
    }

    private void initViews() {
        commentContainer = (LinearLayout) findViewById(R.id.rv_mycomment);
        imagePager = (ViewPager) findViewById(R.id.vp_addpicture);
        pageNumView = (TextView) findViewById(R.id.tv_pagernum);
        commentInput = (EditText) findViewById(R.id.et_detail_comment);
        praiseSumView = (TextView) findViewById(R.id.tv_praise_sum);
        commentNameView = (TextView) findViewById(R.id.tv_comment_name);
        commentTimeView = (TextView) findViewById(R.id.tv_comment_time);
        commentContentView = (TextView) findViewById(R.id.tv_comment_content);
        headImageView = (ImageView) findViewById(R.id.ic_my_head);
        saveCommentView = (ImageView) findViewById(R.id.ic_save_comment);

        commentInput.setOnEditorActionListener(this);
        praiseSumView.setOnClickListener(this);
        saveCommentView.setOnClickListener(this);
    }

    private void initData() {

        // Login details are read only when the saved login flag is true; an empty stored string
        // leaves memberId null and the avatar unset.
        if (SharedPrefs.getBooleanOr(this, SessionKeys.isLoginKey, false)) {
            Gson gson = new Gson();
            String loginDetails = SharedPrefs.getStringOr(this, SessionKeys.loginDetailsKey, "");
            if (loginDetails.equals("")) {

            } else {
                LoginBean loginBean = gson.fromJson(loginDetails, LoginBean.class);
                LoginBean.Result result = loginBean.getResult();
                LoginBean.Result.MemberInfo content = result.getMemberInfo();
                memberId = result.getMember_id();

                ImageLoaderHelper.getInstance(this)
                        .display(content.getIcon(), headImageView);
            }
        }

        // Image URLs are copied out of the post so the pager adapter gets a plain list of strings.
        ArrayList<String> images = new ArrayList<>();
        if (showItem != null)
            for (int i = 0; i < showItem.getShowimages().size(); i++) {
                images.add(showItem.getShowimages().get(i).getShowimage());
            }
        pagerAdapter = new MyCommentPagerAdapter(images);
        imagePager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // The counter starts at page one of the total: for three images it reads 1/3, and with no
        // post it reads 1/0.
        pageNumView.setText("1/" + images.size());
        imagePager.addOnPageChangeListener(
                new WordDetailPageChangeListener(this));

        if (showItem != null) {
            praiseSumView.setText(showItem.getCountlikes());
            commentNameView.setText(showItem.getNickname());
            commentTimeView.setText(showItem.getCreatetime());
            commentContentView.setText(showItem.getShowdes());
        }

        requestComments(showId);
    }

    /**
     * Requests the first page of comments, index 1 with up to 10 entries, as a JSON POST body; the
     * reply goes to a WordDetailLoadCallback.
     */
    private void requestComments(String showId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("showId", showId);
            jsonObject.put("m_index", "1");
            jsonObject.put("m_size", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST,
                ApiUrls.commentListUrl,
                jsonObject.toString(),
                new WordDetailLoadCallback(this),
                0L);
    }

    /**
     * Parses the comment list and adds one inflated row per comment to the container, filling
     * avatar, name, time and text; rows already in the container are kept.
     */
    void handleComments(ResponseInfo<Object> responseInfo) {
        comments = new ArrayList<>();
        Gson gson = new Gson();
        CommentBean commentBean = gson.fromJson(responseInfo.result.toString(), CommentBean.class);
        comments.addAll(commentBean.getResult());

        for (int i = 0; i < comments.size(); i++) {
            // Inflating with a null parent means the row takes its layout parameters from the ones
            // built below.
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.rv_comment_item, null);
            ImageView commentHeadView = (ImageView) view.findViewById(R.id.iv_comment_head);
            TextView commentNameView = (TextView) view.findViewById(R.id.tv_comment_name);
            TextView commentTimeView = (TextView) view.findViewById(R.id.tv_comment_time);
            TextView commentContentView = (TextView) view.findViewById(R.id.tv_comment);

            ImageLoaderHelper.getInstance(this)
                    .display(comments.get(i).getMemeberAvatar(), commentHeadView);
            commentNameView.setText(comments.get(i).getNickName());
            commentTimeView.setText(comments.get(i).getCreateTime());
            commentContentView.setText(comments.get(i).getComment_content());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in raw pixels, 20 on every side.
            layoutParams.setMargins(20, 20, 20, 20);
            commentContainer.addView(view, layoutParams);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's send action submits; the method returns true for every action, so
        // the editor's default handling never runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitComment();
        }
        return true;
    }

    private void submitComment() {
        // Only a completely empty input is rejected; text made of spaces is sent.
        if (commentInput.getText().toString().equals("")) {
            ToastUtil.showToast("评论内容不能为空");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // memberId is null here when no saved login was found.
                jsonObject.put("member_id", memberId);
                jsonObject.put("showId", showId);
                jsonObject.put("comment_message", commentInput.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply goes to a WordDetailSendCallback; the input is not cleared in this method.
            RequestHelper.sendRequest(HttpRequest.HttpMethod.POST,
                    ApiUrls.addCommentUrl,
                    jsonObject.toString(), new WordDetailSendCallback(this), 0L);
        }
    }

    /**
     * Sends a like for the post on behalf of the current member; a WordDetailLikeCallback handles
     * the reply.
     */
    private void praiseShow() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", memberId);
            jsonObject.put("showId", showId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST,
                ApiUrls.praiseUrl,
                jsonObject.toString(), new WordDetailLikeCallback(this), 0L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // Opens CommentActivity without extras, so nothing about this post is passed to
                // it.
                startActivity(new Intent(WordDetailActivity.this.mContext, CommentActivity.class));
                break;
            // The send icon and the keyboard send action share submitComment.
            case R.id.ic_save_comment:
                submitComment();
                break;
            case R.id.tv_praise_sum:
                praiseShow();
                break;
        }
    }
}
