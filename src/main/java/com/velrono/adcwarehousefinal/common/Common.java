package com.velrono.adcwarehousefinal.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.model.error.ApiErrorResult;
import com.google.gson.Gson;

import java.io.Reader;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Response;

public class Common {

	/**
	 * Hiển thị dialog chờ
	 * @return progressDialog đối tượng dialog chờ
	 */
	public static Dialog showProcessDialog(Context context) {

		Dialog dialog = new Dialog(context);
		// Clears the window background so only the custom progress layout shows; getWindow() is
		// non-null for a fresh Dialog.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.custom_progressbar_dialog);
		// Not cancelable, so the caller must dismiss it when the work ends or the screen stays
		// blocked.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Hiển thị tiến trình hình ảnh dialog chờ
	 * @param context
	 * @return dialog
	 */
	public static Dialog showProcessUploadImageDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setTitle(context.getResources().getString(R.string.label_process_upload_image));
		dialog.setContentView(R.layout.custom_progressbar_dialog);
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Hiển thị dialog thông báo
	 * @param context
	 * @return dialog
	 */
	public static AlertDialog showAlertDialog(final Context context, String message) {

		final String title = context.getResources().getString(R.string.title_notification);
		final String labelButtonOK = context.getResources().getString(R.string.label_button_ok);

		AlertDialog dialog = new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(message)
		.setCancelable(true)
		.setPositiveButton(labelButtonOK, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();

		return dialog;
	}

	/**
	 * Lấy chiều cao toolbar
	 * @param context
	 * @return int
	 */
	public static int getToolbarHeight(Context context){
		final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
				new int[] { R.attr.actionBarSize });
		// Falls back to 0 when the theme does not define actionBarSize.
		int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
		// TypedArray must be recycled after reading, since it is a pooled object.
		styledAttributes.recycle();

		return toolbarHeight;
	}

	/**
	 * Lây chiều cao tab bar
	 * @return int
	 */
	public static int getTabsHeight(Context context){

		final Resources resources = context.getResources();
		return (int) resources.getDimension(R.dimen.tabOrderHeight);
	}

	/**
	 * Hàm format tiền tệ
	 * @param money
	 * @return String
	 */
	public static String formatMoney(double money){
		// Locale.US gives comma grouping and a dot decimal, e.g. 1234567.5 becomes "1,234,567.5",
		// whatever the device locale.
		final NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
		return formatter.format(money);

	}

	//Token dùng khi gọi api
	public static String token;

	/**
	 * Hiển thị dialog fragment
	 * @param fragmentManager : quản lý fragment
	 * @param fragmentDialog : màn hinh fragment
	 * @param tag : tag của fragment
	 */
	public static void showFragmentDialog(FragmentManager fragmentManager,
										  DialogFragment fragmentDialog, String tag) {
		// Exceptions from show(), such as showing after state is saved, are swallowed, so the
		// dialog may silently not appear.
		try {
			fragmentDialog.show(fragmentManager, tag);
			fragmentDialog.setCancelable(true);

		} catch (Exception e) {
		}

	}

	/**
	 * Hàm set lại chiều cao listview
	 * @param listView : danh sach don hang can set chieu cao
	 */
	public static void updateHeightOrderList(ListView listView){
		ListAdapter adapter = listView.getAdapter();
		int totalHeightListviewOrders = 0;
		// Throws if the list has no adapter; an empty adapter gives a height of padding minus one
		// divider.
		int size = adapter.getCount();

		for (int i = 0; i < size; i++) {
			View listItem = adapter.getView(i, null, listView);
			// Each row is measured at most 500dp wide with unbounded height, so wrapped text
			// counts in the total.
			listItem.measure(
					View.MeasureSpec.makeMeasureSpec((int)
									(500 * listView.getResources().
											getDisplayMetrics().density), View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


			totalHeightListviewOrders += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int childCount = size, dividerHeight = listView.getDividerHeight();
		// Example: 3 rows of 100px, divider 2px, padding 8+8 gives 300 + 4 + 16 = 320px.
		params.height = totalHeightListviewOrders +
				(dividerHeight * (childCount - 1))
				+ listView.getPaddingTop() +
				listView.getPaddingBottom();
		listView.setLayoutParams(params);
		listView.requestLayout();

	}
	/**
	 * Hàm disable tất cả view
	 * @param layout : linear layout có chứa nhiều view khác
	 */
	public static void disableAllView(ViewGroup layout) {
		layout.setEnabled(false);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof ViewGroup) {
				// Child groups are recursed into, so the group itself and every nested view end up
				// disabled.
				disableAllView((ViewGroup) child);
			} else {
				child.setEnabled(false);
			}
		}
	}
	/**
	 * Hàm lưu data vào pre cache
	 * @param context : context
	 * @param sharePreCacheUser : tên pre cache
	 * @param key : key setting pre cache
	 * @param data : data save
	 */
	public static void savePreferenceUser(Context context, String sharePreCacheUser,
			String key, String data){
		SharedPreferences sharedPreferences = context.getSharedPreferences(sharePreCacheUser, Context.MODE_PRIVATE);
		// commit() writes synchronously on the calling thread and blocks it until the disk write
		// ends.
		sharedPreferences.edit().putString(key,data).commit();

	}

	/**
	 * Hàm lấy data trong pre
	 * @param context : context
	 * @param sharePreCacheUser : tên pre cache
	 * @param key : key setting pre cache
	 * @return data
	 */
	public static String loadPreferenceUser(Context context, String sharePreCacheUser, String key){
		SharedPreferences sharedPreferences = context.getSharedPreferences(sharePreCacheUser, Context.MODE_PRIVATE);
		// Returns "" when the key is absent; use hasPreference to tell missing from stored empty.
		return sharedPreferences.getString(key, "");
	}
	/**
	 * Hàm kiem tra data trong pre
	 * @param context : context
	 * @param sharePreCacheUser : tên pre cache
	 * @param key : key setting pre cache
	 * @return true if has preference otherwise false
	 */
	public static boolean hasPreference(Context context, String sharePreCacheUser, String key){
		SharedPreferences sharedPreferences = context.getSharedPreferences(sharePreCacheUser, Context.MODE_PRIVATE);
		return sharedPreferences.contains(key);
	}

	/**
	 * Ham lay ngay hien tai
	 * @return string param yyyy-mm-dd
	 */
	public static String getDateTimeCurrent(){

		final Calendar currentDate = Calendar.getInstance();

		final int numberYear = currentDate.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1 below.
		final int nummberMonth = currentDate.get(Calendar.MONTH);
		final int lengthMonth = String.valueOf(nummberMonth+1).length();
		int numberDayOfMonth = currentDate.get(Calendar.DAY_OF_MONTH);

		String numberDay = "";
		if(String.valueOf(numberDayOfMonth).length() == 1) numberDay = "0" + String.valueOf(numberDayOfMonth);
		else numberDay = String.valueOf(numberDayOfMonth);

		// Example: 5 March 2024 gives "2024-03-05".
		return numberYear + "-" +((lengthMonth == 1) ? "0" + (nummberMonth + 1) : (nummberMonth + 1)) + "-" +numberDay;
	}

	/**
	 * Hàm tiện ích bỏ dấu trong tiếng việt
	 * @return chuỗi đã bỏ dấu
	 */
	public static String deAccent(String textContainAccent) {

		final String stringNFDNormalizer = Normalizer.normalize(textContainAccent, Normalizer.Form.NFD);
		final Pattern pattern  = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

		// NFD splits letters from their accent marks, which are then stripped; "đ"/"Đ" have no
		// decomposition and stay unchanged.
		return pattern.matcher(stringNFDNormalizer).replaceAll("");
	}

	/**
	 * Hàm format số tiền
	 * @param number số tiền
	 * @return string format kiểu dấu phẩy
	 */
	public static String formatNumber(final double number){
		final NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
		return formatter.format(number);
	}


	/**
	 * HÀm hay lỗi từ server trả về
	 * @param response
	 * @return ApiErrorResult
	 */
	public static ApiErrorResult parseError(final Response<?> response) {
		ApiErrorResult result = new ApiErrorResult();
		final Gson gson = new Gson();
		try {
			// errorBody() is read once here; a null body or malformed JSON falls into the catch.
			final Reader reader = response.errorBody().charStream();
			result = gson.fromJson(reader, ApiErrorResult.class);
		} catch (Exception e) {
		}
		// On any failure, an empty ApiErrorResult is returned instead of null.
		return result;
	}

	/**
	 * Hàm tắt bàn phím
	 * @param context
	 */
	public static void hideSoftKeyboard(final Context context, final EditText editText) {
		final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Hàm bật bàn phím
	 * @param context
	 */
	public static void showSoftKeyboard(final Context context, final EditText editText) {
		final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Hàm kiểm tra kết nối intenet
	 * @return true if connection internet otherwise is fail
	 */
	public static boolean isNetworkConnected(Context mContext) {
		final ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports connected.
		return connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected();
	}
}
