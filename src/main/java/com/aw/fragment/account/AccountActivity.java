/*
 * Lets a logged-in member view and edit profile fields. onCreate binds views, then loadAccountInfo
 * shows any cached person details and always sends an updateMemberInfo request with submit 1.
 * Leaving via back or the title arrow sends the same request with submit ok and the on-screen
 * values. Edits happen in dialogs whose listener classes receive this activity, and submitAccount
 * later reads the values back from the TextViews. Avatar changes go through
 * ChangePortraitActivity, and a cropped result is loaded as a Bitmap and uploaded as base64.
 */
package com.aw.fragment.account;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.accessorial.CropIntentBuilder;
import com.shop.activity.ChangePortraitActivity;
import com.aw.bean.LoginBean;
import com.aw.bean.PersonBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.ImageUtil;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.view.TitleBarActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends TitleBarActivity implements View.OnClickListener {

    private RelativeLayout nameRow, sexRow, identifyRow, birthdayRow;
    ImageView avatarView;
    TextView nameText, sexText, birthdayText, identifyText;
    private TextView phoneText, memberText;
    private String memberId;

    /**
     * Request code for ChangePortraitActivity; onActivityResult must compare against it as
     * this.requestCode because its parameter has the same name.
     */
    private final int requestCode = 1;

    private void bindViews() {
        avatarView = (ImageView) findViewById(R.id.iv_myicon);
        nameRow = (RelativeLayout) findViewById(R.id.rl_name);
        nameText = (TextView) findViewById(R.id.tv_name);
        sexRow = (RelativeLayout) findViewById(R.id.rl_sex);
        sexText = (TextView) findViewById(R.id.tv_sex);
        identifyRow = (RelativeLayout) findViewById(R.id.rl_identify);
        identifyText = (TextView) findViewById(R.id.tv_identify);
        birthdayRow = (RelativeLayout) findViewById(R.id.rl_birthday);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        phoneText = (TextView) findViewById(R.id.tv_phonenum);
        memberText = (TextView) findViewById(R.id.tv_member);
        avatarView.setOnClickListener(this);
        nameRow.setOnClickListener(this);
        sexRow.setOnClickListener(this);
        identifyRow.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);
    }

    private void loadAccountInfo() {
        //string转gson
        String loginDetails2 = SharedPrefs.getStringOr(mContext, SessionKeys.loginDetailsKey, "");
        // memberId comes from the saved login JSON; with no saved login it stays null, and
        // JSONObject.put with a null value leaves member_id out of the request.
        if (!loginDetails2.equals("")) {
            LoginBean loginBean = new Gson().fromJson(loginDetails2, LoginBean.class);
            memberId = loginBean.getResult().getMember_id();
        }
        // Cached details are shown only when firstInPersonKey was saved as false and the cached
        // string is non-empty; a missing key counts as a first visit and shows nothing from cache.
        boolean firstInPerson = SharedPrefs.getBooleanOr(mContext, SessionKeys.firstInPersonKey, true);
        if (!firstInPerson) {
            String personDetail = SharedPrefs.getStringOr(mContext, SessionKeys.personDetailsKey, "");
            if (!personDetail.equals("")) {
                PersonBean personBean = new Gson().fromJson(personDetail, PersonBean.class);
                ImageLoaderHelper.getInstance(mContext).display(personBean.getResult().getMember_avatar(), avatarView);
                nameText.setText(personBean.getResult().getMember_truename());
                sexText.setText(personBean.getResult().getMember_sex());
                birthdayText.setText(personBean.getResult().getMember_birthday());
                identifyText.setText(personBean.getResult().getFamily_status());
                phoneText.setText(personBean.getResult().getMobile_phone());
                // The member label comes from LoginInfoUtils.getVipState, not from the person
                // JSON: 1 shows member, any other value shows non-member.
                if (LoginInfoUtils.getVipState() == 1) {
                    memberText.setText("会员");
                } else {
                    memberText.setText("非会员");
                }
            }
        }
        // Runs whether or not the cache was shown; submit true sends submit 1 with only member_id
        // and shows no progress dialog.
        submitAccount(true);
    }

    /**
     * Parses a PersonBean JSON string and fills the same views as the cached path in
     * loadAccountInfo; it writes no cache itself.
     */
    void showPersonInfo(String personDetail) {
        PersonBean personBean = new Gson().fromJson(personDetail, PersonBean.class);
        ImageLoaderHelper.getInstance(mContext).display(personBean.getResult().getMember_avatar(), avatarView);
        nameText.setText(personBean.getResult().getMember_truename());
        sexText.setText(personBean.getResult().getMember_sex());
        birthdayText.setText(personBean.getResult().getMember_birthday());
        identifyText.setText(personBean.getResult().getFamily_status());
        phoneText.setText(personBean.getResult().getMobile_phone());
        if (LoginInfoUtils.getVipState() == 1) {
            memberText.setText("会员");
        } else {
            memberText.setText("非会员");
        }
    }

    /**
     * Builds the updateMemberInfo body. With submit true it sends member_id and submit 1. With
     * submit false it shows the progress dialog and adds the on-screen nickname and birthday, plus
     * the sex and family labels mapped to codes. AccountRequestCallback receives the same flag.
     */
    private void submitAccount(Boolean submit) {

        if (!submit) {
            mProcessDialog.setMessage("正在更改").show();
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("member_id", memberId);
            if (submit) {
                jo.put("submit", "1");
            } else {
                jo.put("submit", "ok");
                jo.put("nickName", nameText.getText().toString());
                String sex = sexText.getText().toString();
                // Labels map to codes, for example 女 becomes member_sex 2; text matching none of
                // the three labels, such as an empty field, omits member_sex.
                switch (sex) {
                    case "男":
                        jo.put("member_sex", "1");
                        break;
                    case "女":
                        jo.put("member_sex", "2");
                        break;
                    case "保密":
                        jo.put("member_sex", "3");
                        break;
                }
                jo.put("birthday", birthdayText.getText().toString());
                String family = identifyText.getText().toString();
                // Family labels map to 1 through 5 in the order 爸爸, 妈妈, 其他, 儿子, 女儿; an unmatched
                // label omits family_status.
                switch (family) {
                    case "爸爸":
                        jo.put("family_status", "1");
                        break;
                    case "妈妈":
                        jo.put("family_status", "2");
                        break;
                    case "其他":
                        jo.put("family_status", "3");
                        break;
                    case "儿子":
                        jo.put("family_status", "4");
                        break;
                    case "女儿":
                        jo.put("family_status", "5");
                        break;
                }
            }
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.updateMemberInfo, jo.toString(), new AccountRequestCallback(this, submit), 0L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * super.onBackPressed is not called, so back sends the update instead of finishing the
     * activity here.
     */
    @Override
    public void onBackPressed() {
        submitAccount(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_myicon:
                Intent gotoChangePortrait = new Intent(mContext, ChangePortraitActivity.class);
                // Opened for a result with requestCode 1; onActivityResult acts only when the
                // result code is also 2.
                startActivityForResult(gotoChangePortrait, requestCode);
                overridePendingTransition(R.anim.change_portrait_in, R.anim.dialog_stay);
                break;
            case R.id.rl_name:
                showNameDialog();
                break;
            case R.id.rl_sex:
                showSexDialog();
                break;
            case R.id.rl_birthday:
                showBirthdayDialog();
                break;
            case R.id.rl_identify:
                showIdentifyDialog();
                break;
            case R.id.title_bar_left:
                submitAccount(false);
                break;
        }
    }

    /**
     * The typed text is handed on through AccountNameInputListener; cancel has a null listener, so
     * it only closes the dialog.
     */
    private void showNameDialog() {
        final EditText nameInput = new EditText(mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("修改昵称").setView(nameInput).setNegativeButton("取消", null);
        builder.setPositiveButton("完成", new AccountNameInputListener(this, nameInput));
        builder.show();
    }

    /**
     * currentSex is one mutable slot handed to both the index listener and the done listener,
     * along with the label array content. It starts at 0, the row preselected by
     * setSingleChoiceItems.
     */
    private void showSexDialog() {
        final int[] currentSex = {0};
        final String[] content = getResources().getStringArray(R.array.item_sex);
        new AlertDialog.Builder(mContext).setTitle("请选择性别")
                .setSingleChoiceItems(R.array.item_sex, 0, new AccountSexIndexListener(this, currentSex))
                .setNegativeButton("取消", null)
                .setPositiveButton("完成", new AccountSexChoiceListener(this, content, currentSex)).show();
    }

    /**
     * Same pattern as showSexDialog, using the item_identify labels and its own index slot.
     */
    private void showIdentifyDialog() {
        final int[] currentIdentify = {0};
        final String[] content = getResources().getStringArray(R.array.item_identify);
        new AlertDialog.Builder(mContext).setTitle("请选择家庭身份")
                .setSingleChoiceItems(R.array.item_identify, 0, new AccountIdentityIndexListener(this, currentIdentify))
                .setNegativeButton("取消", null)
                .setPositiveButton("完成", new AccountIdentityChoiceListener(this, content, currentIdentify)).show();
    }

    /**
     * Builds today's date for the picker from three SimpleDateFormat passes over the current time
     * in the default time zone. Month is reduced by 1 because DatePickerDialog months are
     * zero-based, so March (03) becomes 2.
     */
    private void showBirthdayDialog() {
        SimpleDateFormat testDateFormat = new SimpleDateFormat("yyyy");
        int year = Integer.parseInt(testDateFormat.format(System.currentTimeMillis()));
        testDateFormat = new SimpleDateFormat("MM");
        int month = Integer.parseInt(testDateFormat.format(System.currentTimeMillis())) - 1;
        testDateFormat = new SimpleDateFormat("dd");
        int day = Integer.parseInt(testDateFormat.format(System.currentTimeMillis()));
        DatePickerDialog dialog = new DatePickerDialog(mContext, new AccountBirthdayListener(this), year, month, day);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == 2) {
            // The cropped image URI comes from the result intent; if loading it throws
            // IOException, photo stays null and nothing is shown or uploaded.
            Uri output = CropIntentBuilder.getOutput(data);
            Bitmap photo = null;
            try {
                photo = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), output);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photo != null) {
                mProcessDialog.show();
                uploadAvatar(photo);
            }
        }

    }

    /**
     * Sends member_id from LoginInfoUtils rather than the memberId field, plus the bitmap
     * compressed to base64. AvatarUploadCallback also receives the bitmap.
     */
    private void uploadAvatar(Bitmap bitmap) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("member_id", LoginInfoUtils.getMemberId());
            jo.put("avatar", ImageUtil.compressToBase64(bitmap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.uploadAvatar, jo.toString(), new AvatarUploadCallback(this, bitmap), 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_account);
        setTitleBarText(getResources().getString(R.string.title_account));
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        // bindViews must run first because loadAccountInfo writes into the views it finds.
        bindViews();
        loadAccountInfo();
    }

}
