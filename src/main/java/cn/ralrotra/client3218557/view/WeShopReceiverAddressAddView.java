/*
 * Builds the receiver address form in code. It has an area row of province, city and district text
 * whose taps go to ReceiverAddressAddClickListener, edit fields for street, name, mobile and post
 * code, a default check box and a save button. bind picks edit mode from the "IsModify" extra and
 * fills the fields from the passed ReceiverInfo, or from a fresh one for a new address. Listeners
 * in another package read and write the form through the static accessors. A result listener
 * registered on the activity receives the activity's results.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.AddressErrorOkListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAddClickListener;
import unnamed.ReceiverAddressCityResultListener;
import unnamed.ReceiverAddressSaveClickListener;
import unnamed.ReceiverInfo;

/** The form of a new receiver address ("IsModify" false) or of one to change ("ReceiverInfo"). */
public class WeShopReceiverAddressAddView extends LinearLayout {
	/**
	 * Created in bind from LoadingDialog; it is public, unlike the other fields, which are reached
	 * through static accessors.
	 */
	public Dialog progressDialog;
	private BaseActivity activity;
	/**
	 * Bound to the main looper, so work posted from a background thread runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private ReceiverInfo receiverInfo;
	private boolean editMode;
	/**
	 * Read and written only through getCityList and setCityList; no other code in this class
	 * touches it.
	 */
	private ArrayList<? extends Parcelable> cityList;
	private TextView province, city, district;
	private EditText address, receiverName, mobile, postCode;
	private CheckBox isDefault;

	public WeShopReceiverAddressAddView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopReceiverAddressAddView bind(BaseActivity activity, Intent intent) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		editMode = intent.getBooleanExtra("IsModify", false);
		// In edit mode the intent must carry a ReceiverInfo, because the field reads below use it
		// at once.
		receiverInfo = editMode ? (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
		LinearLayout area = new LinearLayout(activity);
		province = text(area, R.id.address_province);
		city = text(area, R.id.address_city);
		district = text(area, R.id.address_district);
		// A new address shows the pick-area prompt in the province slot; in edit mode the slots
		// are filled from fullAddress below.
		if (!editMode)
			province.setText(R.string.address_pick_area);
		area.setOnClickListener(new ReceiverAddressAddClickListener(this));
		addView(area);
		address = edit(R.id.address_street, R.string.address_street, receiverInfo.address);
		receiverName = edit(R.id.address_name, R.string.address_name, receiverInfo.receiverName);
		mobile = edit(R.id.address_mobile, R.string.address_mobile, receiverInfo.mobileNumber);
		postCode = edit(R.id.address_post_code, R.string.address_post_code, receiverInfo.postCode);
		// fullAddress is split on single spaces, province first: for "A B C D" the slots get A, B
		// and C and D is ignored. With fewer than three parts the slots stay as they are.
		String[] names = receiverInfo.fullAddress.split(" ");
		if (editMode && names.length >= 3) {
			province.setText(names[0]);
			city.setText(names[1]);
			district.setText(names[2]);
		}
		isDefault = new CheckBox(activity);
		isDefault.setId(R.id.address_default);
		isDefault.setText(R.string.address_default);
		// Checked when the stored address is the default or when the intent sets "IsFirst".
		isDefault.setChecked(receiverInfo.isDefault || intent.getBooleanExtra("IsFirst", false));
		addView(isDefault);
		Button save = new Button(activity);
		save.setId(R.id.address_save);
		save.setText(R.string.address_save);
		save.setOnClickListener(new ReceiverAddressSaveClickListener(this));
		addView(save);
		// Registers with the host activity so the activity's results reach the city result
		// listener.
		activity.addResultListener(new ReceiverAddressCityResultListener(this));
		return this;
	}

	/**
	 * Makes one area slot with 10 px of right padding, so neighbouring names don't touch. It goes
	 * into the area row, not the form.
	 */
	private TextView text(LinearLayout parent, int id) {
		TextView t = new TextView(activity);
		t.setId(id);
		t.setPadding(0, 0, 10, 0);
		parent.addView(t);
		return t;
	}

	/**
	 * Makes a hinted field prefilled with the stored value and adds it straight to the form, so
	 * the on-screen order follows the order of the calls in bind.
	 */
	private EditText edit(int id, int hint, String value) {
		EditText e = new EditText(activity);
		e.setId(id);
		e.setHint(hint);
		e.setText(value);
		addView(e);
		return e;
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView v) {
		return v.handler;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView v) {
		return v.receiverInfo;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView v) {
		return v.address;
	}

	public static EditText getReceiverNameEdit(WeShopReceiverAddressAddView v) {
		return v.receiverName;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView v) {
		return v.mobile;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView v) {
		return v.postCode;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView v) {
		return v.province;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView v) {
		return v.city;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView v) {
		return v.district;
	}

	/**
	 * Returns the box's current state, unlike the other accessors, which return the views
	 * themselves.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) {
		return v.isDefault.isChecked();
	}

	public static boolean isEditMode(WeShopReceiverAddressAddView v) {
		return v.editMode;
	}

	public static ArrayList<? extends Parcelable> getCityList(WeShopReceiverAddressAddView v) {
		return v.cityList;
	}

	public static void setCityList(WeShopReceiverAddressAddView v, ArrayList<? extends Parcelable> list) {
		v.cityList = list;
	}

	/**
	 * Shows message in an info dialog whose OK button uses AddressErrorOkListener.
	 */
	public static void showError(WeShopReceiverAddressAddView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.title_info).setMessage(message)
				.setPositiveButton(R.string.ok, new AddressErrorOkListener(v)).show();
	}
}
