/*
 * Collects a new family member's avatar, name, sex, family role and birthday through dialogs, and
 * posts them as JSON to the add-family-member endpoint. Each tappable row opens a dialog handled
 * by a separate listener class. Saving reads the row TextViews, so the text they show is what gets
 * sent for name, sex, role and birthday. The avatar comes from a portrait activity started for
 * result. onActivityResult loads the cropped image into avatarBitmap and sets avatarChanged, which
 * saveMemberInfo checks to choose between that bitmap and the bundled default head image.
 */
package com.aw.fragment.account;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.aw.bean.LoginBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.ImageUtil;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberActivity extends TitleBarActivity implements View.OnClickListener {

	private Button saveButton;
	private ImageView avatarView;
	private RelativeLayout nameLayout, sexLayout, identifyLayout, birthdayLayout;
	TextView nameText, sexText, identifyText, birthdayText;
	/**
	 * Request code for the portrait picker. onActivityResult compares against it through this.,
	 * because its own parameter has the same name.
	 */
	private final int requestCode = 1;

	/**
	 * Set only after a cropped image decodes. saveMemberInfo sends avatarBitmap when this is true
	 * and the default head drawable otherwise.
	 */
	Boolean avatarChanged = false;
	Bitmap avatarBitmap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_add_member);
		setTitleBarText(getResources().getString(R.string.title_add_member));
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
		saveButton = (Button) findViewById(R.id.btn_save);

		avatarView.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		identifyLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_myicon:
			startActivityForResult(new Intent(this, ChangePortraitActivity.class), requestCode);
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
		case R.id.btn_save:
			// The dialog is shown before the request is built, and saveMemberInfo itself never
			// dismisses it.
			mProcessDialog.setMessage("正在更改").show();
			saveMemberInfo();
			break;
		case R.id.title_bar_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void saveMemberInfo(){
		//Member_id
		String member_id = "";
		Gson gson = new Gson();
		// member_id stays an empty string when no login JSON is stored, and the request is still
		// sent with that empty id.
		String loginJson = SharedPrefs.getStringOr(mContext,SessionKeys.loginDetailsKey,"");
		if (!loginJson.equals(""))
		{
			LoginBean loginBean = gson.fromJson(loginJson,LoginBean.class);
			member_id = loginBean.getResult().getMember_id();
		}
		//Json
		JSONObject jsonObject = new JSONObject();
		try {
			if(avatarChanged) {
				jsonObject.put("avatar", ImageUtil.compressToBase64(avatarBitmap));
			}else{
				// The resource bitmap is copied and only the copy is recycled after encoding, so
				// the drawable's own bitmap, which resources can hand out again, stays usable.
				Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.ic_my_head)).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
				jsonObject.put("avatar",ImageUtil.compressToBase64(bitmap));
				bitmap.recycle();
			}
			jsonObject.put("member_id",member_id);
			jsonObject.put("nickName",nameText.getText().toString());
			jsonObject.put("birthday",birthdayText.getText().toString());
			//Sex
			switch (sexText.getText().toString()){
				// Maps the displayed sex label to the server code 1, 2 or 3. Any other text adds
				// no sex key to the request.
				case "男":
					jsonObject.put("sex","1");
					break;
				case "女":
					jsonObject.put("sex","2");
					break;
				case "保密":
					jsonObject.put("sex","3");
					break;
			}
			//Identify
			switch (identifyText.getText().toString()){
				// Family role labels map to codes 1 to 5. A label that matches none of them leaves
				// family_status out of the request.
				case "爸爸":
					jsonObject.put("family_status","1");
					break;
				case "妈妈":
					jsonObject.put("family_status","2");
					break;
				case "其他":
					jsonObject.put("family_status","3");
					break;
				case "儿子":
					jsonObject.put("family_status","4");
					break;
				case "女儿":
					jsonObject.put("family_status","5");
					break;
			}
		} catch (JSONException e) {
			// A JSON failure is only logged. The request below still goes out with whatever fields
			// were already put.
			e.printStackTrace();
		}
		//Send Request
		RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.AddFamilyMember,
				jsonObject.toString(), new AddMemberCallback(this), 0L);
	}
	
	private void showNameDialog() {
		// The EditText is handed to the positive-button listener so it can read the typed name
		// when that button is pressed.
		EditText nickname = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("修改昵称").setView(nickname).setNegativeButton("取消", null);
		builder.setPositiveButton("完成", new AddMemberInputListener(this,nickname));
		builder.show();
	}

	private void showSexDialog() {
		// One-element array given to both the index listener and the confirm listener as a shared
		// mutable slot. It starts at 0, which matches the item preselected below.
		int[] selected = { 0 };
		String[] text = getResources().getStringArray(R.array.item_sex);
		new AlertDialog.Builder(this).setTitle("请选择性别").setSingleChoiceItems(R.array.item_sex, 0,new AddMemberSexIndexListener(this, selected))
				.setNegativeButton("取消", null).setPositiveButton("完成", new AddMemberSexChoiceListener(this,text, selected)).show();
	}

	private void showIdentifyDialog() {
		// Uses the same shared-slot pattern as the sex dialog, over the family-role array.
		int[] selected = { 0 };
		String[] text = getResources().getStringArray(R.array.item_identify);
		new AlertDialog.Builder(this).setTitle("请选择家庭身份")
				.setSingleChoiceItems(R.array.item_identify, 0, new AddMemberIdentityIndexListener(this, selected))
				.setNegativeButton("取消", null).setPositiveButton("完成", new AddMemberIdentityChoiceListener(this,text, selected)).show();
	}

	private void showBirthdayDialog() {
		// Year, month and day of the current time are each formatted separately. Month is reduced
		// by one because DatePickerDialog months are zero-based, so March formats as 03 and opens
		// as 2.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		int year = Integer.parseInt(sdf.format(System.currentTimeMillis()));
		sdf = new SimpleDateFormat("MM");
		int month = Integer.parseInt(sdf.format(System.currentTimeMillis())) - 1;
		sdf = new SimpleDateFormat("dd");
		int day = Integer.parseInt(sdf.format(System.currentTimeMillis()));
		DatePickerDialog dialog = new DatePickerDialog(AddMemberActivity.this, new AddMemberBirthdayListener(this),year, month, day);
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only this activity's request code together with result code 2. Any other result
		// leaves the avatar untouched.
		if (requestCode == this.requestCode && resultCode == 2) {
			Uri imageUri = CropIntentBuilder.getOutput(data);
			avatarView.setImageURI(imageUri);
			Uri uri = CropIntentBuilder.getOutput(data);
			try {
				// avatarChanged flips only after the bitmap decodes, so a failed load keeps the
				// previous avatar choice for saving.
				avatarBitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
				avatarChanged = true;
				ToastUtil.showToast("保存头像成功");
			} catch (IOException e) {
				e.printStackTrace();
				ToastUtil.showToast("保存头像失败");
			}
		}
	}
}
