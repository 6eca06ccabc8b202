/*
 * Edits one family member passed in as the serializable "result" extra. onCreate builds the title
 * bar and views, then initData fills avatar, nickname, sex, birthday and family identity from that
 * member. Row taps open dialogs or the portrait picker. saveMemberInfo reads back whatever the
 * text views show and posts it to ApiUrls.UPDATE_FAMILY_MEMBER, and it runs on both the title-bar
 * back button and the system back key. The delete button posts to ApiUrls.DELETE_FAMILY_MEMBER,
 * and a cropped portrait returned from ChangePortraitActivity is uploaded as Base64 to
 * ApiUrls.UPLOAD_FAMILY_AVATAR.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.accessorial.CropIntentBuilder;
import com.shop.activity.ChangePortraitActivity;
import com.aw.bean.FamilyListBean;
import com.aw.constants.ApiUrls;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.ImageUtil;
import com.aw.util.RequestHelper;
import com.aw.view.TitleBarActivity;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberDetailActivity extends TitleBarActivity implements View.OnClickListener {
	ImageView avatarView;
	TextView nameText;
	TextView sexText;
	TextView identifyText;
	TextView birthdayText;
	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout identifyLayout;
	private RelativeLayout birthdayLayout;
	private Button deleteButton;

	/**
	 * Holds the member_id and family_id that every request sends; it is set in initData and only
	 * read afterwards.
	 */
	private FamilyListBean.Result familyMember;

	/**
	 * Matched in onActivityResult to pick out the portrait result.
	 */
	private final int portraitRequestCode = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_member_detail);
		setTitleBarText(getResources().getString(R.string.title_member_detail));
		setTitleBarLeft(R.drawable.ic_action_back);
		setTitleBarLeftClick(this);
		initViews();
		initData();
	}

	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.iv_myicon);
		nameLayout = (RelativeLayout) findViewById(R.id.rl_name);
		nameText = (TextView) findViewById(R.id.tv_name);

		sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
		sexText = (TextView) findViewById(R.id.tv_sex);

		identifyLayout = (RelativeLayout) findViewById(R.id.rl_identify);
		identifyText = (TextView) findViewById(R.id.tv_identify);

		birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		deleteButton = (Button) findViewById(R.id.btn_delete);

		avatarView.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		identifyLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		// Requires the launching intent to carry extras with "result"; an intent without extras
		// makes getExtras return null and this line throw.
		familyMember = (FamilyListBean.Result) bundle.getSerializable("result");
		ImageLoaderHelper.getInstance(mContext).display(familyMember.getAvatar(), avatarView);
		nameText.setText(familyMember.getNick_name());
		sexText.setText(familyMember.getSex());
		birthdayText.setText(familyMember.getBirthday());
		identifyText.setText(familyMember.getFamily_status());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_myicon:
				Intent intent = new Intent(this, ChangePortraitActivity.class);
				startActivityForResult(intent, portraitRequestCode);
				overridePendingTransition(R.anim.change_portrait_in, R.anim.dialog_stay);
				break;

			case R.id.rl_name:
				showNicknameDialog();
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

			case R.id.btn_delete:
				mProcessDialog.setMessage("正在删除").show();
				deleteMember();
				break;

			case R.id.title_bar_left:
				// Saves without finishing the activity here, while onBackPressed saves and then
				// lets the default back handling run.
				saveMemberInfo();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		saveMemberInfo();
		super.onBackPressed();
	}

	/**
	 * Nickname and birthday are sent as the text shown. Sex text maps 男 to "1", 女 to "2" and 保密 to
	 * "3"; any other text leaves sex out of the body.
	 */
	private void saveMemberInfo() {
		mProcessDialog.setMessage("正在更改").show();
		int flag=-1;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("member_id", familyMember.getMember_id());
			jsonObject.put("nickName", nameText.getText().toString());
			jsonObject.put("birthday", birthdayText.getText().toString());
			jsonObject.put("family_id", familyMember.getFamily_id());
			switch (sexText.getText().toString()){
				case "男":
					jsonObject.put("sex", "1");
					break;

				case "女":
					jsonObject.put("sex", "2");
					break;

				case "保密":
					jsonObject.put("sex", "3");
					break;
			}

			// Identity is mapped through flag in two steps, for example 女儿 sets flag 2, which
			// sends family_status "5". 爸爸, 妈妈, 其他 and 儿子 give "1", "2", "3" and "4". Text that
			// matches none of these leaves flag at -1 and family_status out of the body.
			switch (identifyText.getText().toString()){
				case "爸爸":
					flag = 0;
					break;

				case "妈妈":
					flag = 1;
					break;

				case "其他":
					flag = 4;
					break;

				case "儿子":
					flag = 3;
					break;

				case "女儿":
					flag = 2;
					break;
			}
			switch (flag){
				case 0:
					jsonObject.put("family_status", "1");
					break;

				case 1:
					jsonObject.put("family_status", "2");
					break;

				case 4:
					jsonObject.put("family_status", "3");
					break;

				case 3:
					jsonObject.put("family_status", "4");
					break;

				case 2:
					jsonObject.put("family_status", "5");
					break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

			// Sent even if building the JSON failed, with the fields put so far.
			RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.UPDATE_FAMILY_MEMBER, jsonObject.toString(), new ExitOnSuccessCallback(MemberDetailActivity.this), 0);
	}

	private void deleteMember() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("member_id", familyMember.getMember_id());
			jsonObject.put("family_id", familyMember.getFamily_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.DELETE_FAMILY_MEMBER, jsonObject.toString(), new DeleteAccountCallback(this), 0);
	}

	private void showNicknameDialog() {
		final EditText et = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("修改昵称").setView(et)
				.setNegativeButton("取消", null);
		builder.setPositiveButton("完成", new ConfirmTextClickListener(this, et));
		builder.show();
	}

	private void showSexDialog() {
		// The dialog always preselects index 0, not the member's current sex. The same one-element
		// array goes to both listeners, so an index one stores is what the other reads.
		int mSex = 0;//默认选项性别 男
		final int[] sex = {mSex};
		final String[] sexArray = getResources().getStringArray(R.array.item_sex);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择性别").setSingleChoiceItems(R.array.item_sex, mSex, new IndexSelectListener(MemberDetailActivity.this, sex)).setNegativeButton("取消", null);
		builder.setPositiveButton("完成", new SexChoiceClickListener(this, sexArray, sex));
		builder.show();
	}

	private void showIdentifyDialog() {
		// Same pattern for identity: the preselection is index 0, and the shared array carries the
		// picked index to the 完成 listener.
		int mIdentify = 0;
		final int[] identify = {mIdentify};
		final String[] identifyArray = getResources().getStringArray(R.array.item_identify);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择家庭身份").setSingleChoiceItems(R.array.item_identify, mIdentify, new IndexPickListener(MemberDetailActivity.this, identify)).setNegativeButton("取消", null);
		builder.setPositiveButton("完成", new IdentityChoiceClickListener(this, identifyArray, identify));
		builder.show();
	}

	private void showBirthdayDialog() {

		// The picker opens on today's date in the default time zone, not on the stored birthday.
		// The month comes 1-based from "MM" and is reduced by one because DatePickerDialog counts
		// months from 0, so March ("03") becomes 2.
		int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(System.currentTimeMillis()));
		int month = Integer.parseInt(new SimpleDateFormat("MM").format(System.currentTimeMillis()))-1;
		int day = Integer.parseInt(new SimpleDateFormat("dd").format(System.currentTimeMillis()));
		new DatePickerDialog(this,new DateSetListener(MemberDetailActivity.this) , year, month, day).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 on the portrait request is handled; other results are ignored.
		if (requestCode == portraitRequestCode && resultCode == 2) {
			Uri output = CropIntentBuilder.getOutput(data);
			Bitmap portrait = null;
			try {
				// A failed load leaves portrait null, and then nothing is uploaded.
				portrait = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), output);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (portrait != null) {
				// The callback shows the new avatar and the outcome, and closes the dialog.
				mProcessDialog.show();
				uploadAvatar(portrait);
			}
		}
	}

	/**
	 * The bitmap is compressed to Base64 inside the body, and the callback also receives the
	 * bitmap itself.
	 */
	private void uploadAvatar(Bitmap bm) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("member_id", familyMember.getMember_id());
			jsonObject.put("family_id", familyMember.getFamily_id());
			jsonObject.put("avatar", ImageUtil.compressToBase64(bm));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_FAMILY_AVATAR, jsonObject.toString(), new UploadAvatarCallback(this, bm), 0);
	}
}
