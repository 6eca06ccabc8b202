/*
 * Shows the signed-in member's saved addresses in a RecyclerView, with the default address moved
 * to the front, and turns row taps into server requests. The constructor copies the address list
 * and reads the member id from the stored login JSON. onBindViewHolder then fills each row and
 * attaches listener objects built from this adapter and the row position. Those listeners reach
 * back into setDefaultAddress, deleteAddress and fetchAddressList. Each of these posts JSON to an
 * address endpoint and hands the reply to a callback object that also holds this adapter.
 * Positions captured at bind index into the shared addresses list, so any reordering needs
 * notifyDataSetChanged, as moveDefaultToTop does.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.AddressListBean;
import com.aw.bean.LoginBean;
import com.aw.bean.address.Result;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.fragment.account.AddressActivity;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.view.ProcessDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    protected LayoutInflater inflater;

    /**
     * The adapter's own list of server results; rows index it directly by adapter position.
     */
    ArrayList<Result> addresses = new ArrayList<>();

    Context context;
    Activity activity;
    ProcessDialog progressDialog;
    /**
     * Collects the default-address checkbox of each bound row; every bind appends, so a recycled
     * row's checkbox can appear more than once.
     */
    ArrayList<CheckBox> checkBoxes;
    /**
     * Member id taken from the stored login JSON at construction; it stays null when no login is
     * stored.
     */
    private String memberId;

    LinearLayout itemLayout;

    protected OnItemClickListener onItemClickListener;

    public AddressAdapter(Context context, AddressListBean addressListBean, Activity activity, ProcessDialog progressDialog) {
        // Copies the bean's entries into this adapter's own list, so the reordering below does not
        // change the bean's list.
        this.addresses.addAll(addressListBean.getResult());
        moveDefaultToTop();
        this.progressDialog = progressDialog;
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        checkBoxes = new ArrayList<>();

        Gson gson = new Gson();
        // An empty string means no saved login, and parsing is skipped.
        String loginJson = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        if (!loginJson.equals("")) {
            LoginBean loginBean = gson.fromJson(loginJson, LoginBean.class);
            memberId = loginBean.getResult().getMember_id();
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.rv_address_item, parent, false);
        AddressViewHolder addressViewHolder = new AddressViewHolder(view);
        // Overwritten by each new view holder, so it only refers to the most recently inflated
        // row.
        itemLayout = (LinearLayout) view.findViewById(R.id.ll_address_item);
        return addressViewHolder;
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {

        holder.nameText.setText(addresses.get(position).getTrue_name());
        holder.phoneText.setText(addresses.get(position).getTel_phone());
        // Province, city, area and street are joined with no separator.
        holder.fullAddressText.setText(addresses.get(position).getProvince() + addresses.get(position).getCity() + addresses.get(position).getArea() + addresses.get(position).getAddress());

        // The server marks the default address with the string "1". Both branches are needed
        // because holders are reused and would otherwise keep the previous row's check state.
        if (addresses.get(position).getIs_default().equals("1")) {
            holder.defaultCheckBox.setChecked(true);
        } else {
            holder.defaultCheckBox.setChecked(false);
        }

        // Requires the context to be an AddressActivity whose intent has extras; getBoolean yields
        // false when fromCart is absent.
        Boolean aBoolean = ((AddressActivity) context).getIntent().getExtras().getBoolean("fromCart");
        // Replaces the adapter-wide item listener on every bind, so the last bound row's flag is
        // the one kept.
        setOnItemClickListener(new AddressSelectListener(this, aBoolean));
        holder.defaultCheckBox.setOnClickListener(new AddressCheckClickListener(this, holder, position));

        checkBoxes.add(holder.defaultCheckBox);
        // Each listener keeps this bind's position, which stays correct only until the list is
        // reordered and rebound.
        holder.itemView.setOnClickListener(new AddressItemClickListener(this, holder, position));

        holder.modifyLayout.setOnClickListener(new AddressEditClickListener(this, position));
        holder.deleteLayout.setOnClickListener(new DeleteAddressClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Posts the full address at position with is_default set to "1" to the update endpoint, and
     * passes view on to the callback. A JSONException only prints a stack trace, and the request
     * is still sent with the fields added before it.
     */
    void setDefaultAddress(View view, String addressId, int position) {

        JSONObject json = new JSONObject();
        try {
            json.put("member_id", memberId);
            json.put("true_name", addresses.get(position).getTrue_name());
            json.put("province", addresses.get(position).getProvince());
            json.put("city", addresses.get(position).getCity());
            json.put("area", addresses.get(position).getArea());
            json.put("address", addresses.get(position).getAddress());
            json.put("tel_phone", addresses.get(position).getTel_phone());
            json.put("address_id", addressId);
            json.put("is_default", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.updateAddressUrl, json.toString(), new SetDefaultAddressCallback(this, view), 0);
    }

    /**
     * Shows the progress dialog, then posts the member and address ids to the delete endpoint;
     * addressIndex goes to the callback along with this adapter.
     */
    void deleteAddress(String addressId, int addressIndex) {
        progressDialog.setMessage("正在删除地址").show();
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", memberId);
            json.put("address_id", addressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.deleteAddressUrl, json.toString(), new DeleteAddressCallback(this, addressIndex), 0);
    }

    /**
     * Reads the member id again into a local that hides the field, falls back to an empty string
     * when no login is saved, and posts it to the list endpoint.
     */
    final void fetchAddressList() {

        String memberId = "";
        String loginJson = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        if (!loginJson.equals("")) {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(loginJson, LoginBean.class);
            memberId = loginBean.getResult().getMember_id();
        }

        JSONObject json = new JSONObject();
        try {
            json.put("member_id", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.addressListUrl, json.toString(), new AddressListCallback(this), 0);
    }

    /**
     * Swaps each default entry into index 0, so when there are several defaults the last one wins.
     * Example: [A, B*, C, D*] becomes [B*, A, C, D*] at i=1, then [D*, A, C, B*] at i=3. The
     * former first entry moves to the default's old slot instead of shifting down.
     */
    public void moveDefaultToTop() {
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getIs_default().equals("1")) {
                Collections.swap(addresses, 0, i);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    /**
     * Looks up each row's child views once, so binding only sets values.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public LinearLayout modifyLayout;
        public LinearLayout deleteLayout;
        public CheckBox defaultCheckBox;
        public TextView deleteText;
        public TextView phoneText;
        public TextView fullAddressText;

        public AddressViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_address_name);
            modifyLayout = (LinearLayout) itemView.findViewById(R.id.ll_modify);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            defaultCheckBox = (CheckBox) itemView.findViewById(R.id.iv_my_default);
            deleteText = (TextView) itemView.findViewById(R.id.tv_del_item);
            phoneText = (TextView) itemView.findViewById(R.id.tv_address_phone);
            fullAddressText = (TextView) itemView.findViewById(R.id.tv_address_all);

        }
    }
}
