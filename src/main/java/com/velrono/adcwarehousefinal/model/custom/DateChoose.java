package com.velrono.adcwarehousefinal.model.custom;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

/*
 * Class để chọn ngày
 * Class tạo show dialog chọn ngày
 * */
public class DateChoose {

    /**
     * Exactly one of edtDate and tvDate is non-null, depending on the constructor used.
     */
    private Context context; //context hiện tại
    private EditText edtDate;
    private TextView tvDate;
    private DatePickerDialog datePickerDialog; //Dialog chọn ngày của hệ thống

     /*Nhận context từ bên ngoài và 1 trường phụ trách hiện ngày tháng
     * @param context Context taọ Dialog
     * @param edtDate EditText để EditText lưu và hiển thị ngày tháng
     */

    public DateChoose(Context context, EditText edtDate) {
        this.context = context;
        this.edtDate = edtDate;
    }
    /*Nhận context từ bên ngoài và 1 trường phụ trách hiện ngày tháng
     * @param context Context taọ Dialog
     * @param tvDate TextView để TextView hiển thị ngày tháng
     */
    public DateChoose(Context context, TextView tvDate) {
        this.context = context;
        this.tvDate = tvDate;
    }
    /* Show Dialog chọn ngày của hệ thống*/

    public void showDateDialogChoose() {
        /* lấy ngày tháng năm hiện tại để đưa vào Dialog*/
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth= calendar.get(Calendar.DAY_OF_MONTH);

        /*Khỏi tạo Dialog chọn ngày của hệ thống*/

        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Pads to two digits, so day 5 becomes "05" and day 12 stays "12".
                String dayStr = String.valueOf(dayOfMonth).length() == 1
                        ? "0" + String.valueOf(dayOfMonth)
                        : String.valueOf(dayOfMonth);
                // The picker month is zero based, so March arrives as 2 and is written as "03".
                String monthStr = String.valueOf(month + 1).length() == 1
                        ? "0" + String.valueOf(month + 1)
                        : String.valueOf(month + 1);
                /*chuỗi ngày tháng người dùng chọn*/
                String dateString = dayStr + "/" + monthStr + "/"+String.valueOf(year);
                // Only one of the two views is set by either constructor, so the TextView is used
                // whenever no EditText was given.
                if(edtDate!=null)
                    edtDate.setText(dateString);
                else tvDate.setText(dateString);
                datePickerDialog.dismiss();
            }
        },year,month,dayOfMonth);
        /*Set ngày hiện tại làm ngày nhỏ nhất có thể chọn được*/
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        /*Hiện Dialog*/
        datePickerDialog.show();
    }
}
