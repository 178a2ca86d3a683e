/*
 * Converts date strings between the server's year-month-day form and the client's day/month/year
 * display form. Two methods reverse delimiter-separated parts, and formatDate slices fixed
 * positions. The three formatDateTimeZone methods parse an ISO-8601 timestamp, using java.time on
 * API 26 and up and ThreeTenBP below, then build padded day, month and 12-hour time text by hand.
 * formatDateTimeZoneCaseToDay also relies on Common.getDateTimeCurrent to tell whether a timestamp
 * falls on the device's current day. All methods are static and keep no state.
 */
package com.velrono.adcwarehousefinal.common;

import android.os.Build;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class CovertTime {
    /**
     * @param dateTime : 30/04/2020
     * @return dateTime : 2020-04-30
     */
    public static String formatDateToServer(String dateTime) {
        //Tách chuỗi theo ký tự "/"
        String date = dateTime;
        // StringTokenizer skips empty tokens, so "30//04/2020" still yields three parts.
        final StringTokenizer strTokenizer = new StringTokenizer(date, "/");

        final List<String> arrDataDate = new ArrayList<>();
        while (strTokenizer.hasMoreTokens()) {
            arrDataDate.add(strTokenizer.nextToken());
        }

        date = "";
        //Lặp mảng
        for (int length = arrDataDate.size() - 1; length >= 0; length--) {
            // Parts are appended in reverse order, each followed by '-', so "30/04/2020" gives
            // "2020-04-30-", and the trailing dash is cut below.
            date = date + arrDataDate.get(length) + "-";
        }

        // Input with no '/' comes back unchanged. Empty or all-'/' input leaves date empty, and
        // substring(0, -1) then throws StringIndexOutOfBoundsException.
        return date.substring(0, date.length() - 1);
    }

    /**
     * @param dateTime : 2020-04-30
     * @return dateTime : 30/04/2020
     */
    public static String formatDateToClient(String dateTime) {
        //Tách chuỗi theo ký tự "-"
        String date = dateTime;
        // Mirror of formatDateToServer, reading '-' and writing '/': "2020-04-30" gives
        // "30/04/2020". A timestamp such as "2020-04-30T10:00" also splits into three parts,
        // giving "30T10:00/04/2020".
        final StringTokenizer strTokenizer = new StringTokenizer(date, "-");

        final List<String> arrDataDate = new ArrayList<>();
        while (strTokenizer.hasMoreTokens()) {
            arrDataDate.add(strTokenizer.nextToken());
        }

        date = "";
        //Lặp mảng
        for (int length = arrDataDate.size() - 1; length >= 0; length--) {
            date = date + arrDataDate.get(length) + "/";
        }

        // With no tokens, date is empty and substring(0, -1) throws, as in formatDateToServer.
        return date.substring(0, date.length() - 1);
    }

    /**
     * Hàm lấy date đến ngay
     *
     * @param dateTimeZone
     * @return String
     */
    public static String formatDateTimeZone(String dateTimeZone) {

        int day = 0, month = 0, year = 0;

        // A 19-character value such as "2020-04-30T14:05:00" has no fraction or offset. Appending
        // ".0000+00:00" reads it as UTC so that OffsetDateTime.parse, which needs an offset,
        // accepts it. Values of any other length are parsed as given and must carry their own
        // offset on this branch.
        if (dateTimeZone.length() == 19) dateTimeZone = dateTimeZone + ".0000+00:00";

        // java.time exists only from API 26. Older devices use the ThreeTenBP backport with the
        // same ISO formatter.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Day, month and year are read at the timestamp's own offset, with no conversion to
            // the device time zone.
            OffsetDateTime date = OffsetDateTime.parse(dateTimeZone, DateTimeFormatter.ISO_DATE_TIME);

            day = date.getDayOfMonth();
            month = date.getMonthValue();
            year = date.getYear();
        }else{
            // LocalDate keeps only the date part of the text and drops the time and the offset.
            LocalDate date = LocalDate.parse(dateTimeZone, org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME);
            day = date.getDayOfMonth();
            month = date.getMonthValue();
            year = date.getYear();
        }

        String strDay = String.valueOf(day), strMonth = String.valueOf(month);

        // Day and month are zero-padded to two digits, so 5 April 2020 becomes "05/04/2020".
        if (day < 10) strDay = "0" + strDay;
        if (month < 10) strMonth = "0" + strMonth;

        return strDay.concat("/").concat(strMonth).concat("/").concat(String.valueOf(year));
    }

    /**
     * Hàm lấy date đến ngay
     *
     * @param dateTimeZone
     * @return String
     */
    public static String formatDateTimeZoneMinute(String dateTimeZone) {
        // Parses the same way as formatDateTimeZone and also reads the hour and minute, so the
        // result looks like "30/04/2020 2:05 PM".
        int day, month, year, hour, minute;
        int isAfternoon;

        if (dateTimeZone.length() == 19) dateTimeZone = dateTimeZone + ".0000+00:00";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OffsetDateTime date = OffsetDateTime.parse(dateTimeZone, DateTimeFormatter.ISO_DATE_TIME);

            day = date.getDayOfMonth();
            month = date.getMonthValue();
            year = date.getYear();

            hour = date.getHour();
            minute = date.getMinute();
            // Hours 12 through 23 count as afternoon, so noon is PM and midnight is AM.
            isAfternoon = date.getHour() >= 12 ? 1 : 0;
        } else {
            LocalDateTime date = LocalDateTime.parse(dateTimeZone, org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME);
            day = date.getDayOfMonth();
            month = date.getMonthValue();
            year = date.getYear();

            hour = date.getHour();
            minute = date.getMinute();
            isAfternoon = date.getHour() >= 12 ? 1 : 0;
        }

        String strDay = String.valueOf(day), strMonth = String.valueOf(month), strMinute = String.valueOf(minute);

        if (day < 10) strDay = "0" + strDay;
        if (month < 10) strMonth = "0" + strMonth;
        // Minutes below 10 get a leading zero, so 14:05 yields "05". The first branch only keeps
        // the value as it is.
        if (minute >= 10) strMinute = String.valueOf(minute);
        else strMinute = "0" + strMinute;

        //0 là sáng, 1 là chiều
        String strAddTime = isAfternoon == 0 ? "AM" : "PM";

        // The hour is shown in 12-hour form with no padding, so 14:05 shows as "2:05 PM" and 8:05 as
        // "8:05 AM".
        return strDay.concat("/").concat(strMonth).concat("/").concat(String.valueOf(year))
                .concat(" ").concat(String.valueOf(hour % 12 == 0 ? 12 : hour % 12)).concat(":").concat(strMinute)
                .concat(" ").concat(strAddTime);
    }

    /**
     * Hàm lấy date đến ngay
     *
     * @param dateTimeZone
     * @return String
     */
    public static String formatDateTimeZoneCaseToDay(String dateTimeZone) {
        // Returns only the time, such as "2:05 PM", when the timestamp's date equals the device's
        // current date, and otherwise only the date, such as "30/04/2020". Today's date comes from
        // Common.getDateTimeCurrent as "2020-04-30". formatDateToClient turns it into "30/04/2020"
        // so both sides compare as the same text.
        String strDay = "", strMonth = "", strYear = "", strHourAndMinute = "", strAddTime = "";
        if (dateTimeZone.length() == 19) dateTimeZone = dateTimeZone + ".0000+00:00";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OffsetDateTime date = OffsetDateTime.parse(dateTimeZone, DateTimeFormatter.ISO_DATE_TIME);

            int day = date.getDayOfMonth();
            int month = date.getMonthValue();
            int year = date.getYear();

            strDay = String.valueOf(day);
            strMonth = String.valueOf(month);
            strYear = String.valueOf(year);

            if (day < 10) strDay = "0" + strDay;
            if (month < 10) strMonth = "0" + strMonth;

            //0 la sang, 1 la chieu
            final int isAfternoon = date.getHour() >= 12 ? 1 : 0;
            strAddTime = isAfternoon == 0 ? "AM" : "PM";

            int minute = date.getMinute();

            //Format là : dd/mm/yyyy
            String datePick = strDay.concat("/").concat(strMonth).concat("/").concat(strYear);

            String strMinute = String.valueOf(minute);
            if (minute >= 10) strMinute = String.valueOf(minute);
            else strMinute = "0" + strMinute;

            // hour % 12 maps both 0 and 12 to 12, so 00:30 shows as "12:30" and 13:30 as "1:30".
            strHourAndMinute = String.valueOf(date.getHour() % 12 == 0 ? 12 : date.getHour() % 12).concat(":").concat(strMinute);

            //Nếu cùng ngày hiện tại thì lấy giờ còn lấy ngày
            if (datePick.equals(formatDateToClient(Common.getDateTimeCurrent())))
                return strHourAndMinute.concat(" ").concat(strAddTime);
            else return datePick;
        } else {
            // Identical to the branch above, except that ThreeTenBP's LocalDateTime parses the
            // text and ignores any offset.
            LocalDateTime date = LocalDateTime.parse(dateTimeZone, org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME);

            int day = date.getDayOfMonth();
            int month = date.getMonthValue();
            int year = date.getYear();

            strDay = String.valueOf(day);
            strMonth = String.valueOf(month);
            strYear = String.valueOf(year);

            if (day < 10) strDay = "0" + strDay;
            if (month < 10) strMonth = "0" + strMonth;

            //0 là sáng, 1 là chiều
            final int isAfternoon = date.getHour() >= 12 ? 1 : 0;
            strAddTime = isAfternoon == 0 ? "AM" : "PM";

            int minute = date.getMinute();

            //Format là : dd/mm/yyyy
            String datePick = strDay.concat("/").concat(strMonth).concat("/").concat(strYear);

            String strMinute = String.valueOf(minute);
            if (minute >= 10) strMinute = String.valueOf(minute);
            else strMinute = "0" + strMinute;

            strHourAndMinute = String.valueOf(date.getHour() % 12 == 0 ? 12 : date.getHour() % 12).concat(":").concat(strMinute);

            //Nếu cùng ngày hiện tại thì lấy giờ còn lấy ngày
            if (datePick.equals(formatDateToClient(Common.getDateTimeCurrent())))
                return strHourAndMinute.concat(" ").concat(strAddTime);
            else return datePick;
        }
    }

    /**
     * @param date date format is : yyyy-mm-dd
     * @return date format return : dd/mm/yyyy
     */
    public static String formatDate(String date) {
        // The fixed positions need at least 10 characters with the year first: "2020-04-30T10:00"
        // gives "30/04/2020". Shorter input throws StringIndexOutOfBoundsException. The separator
        // characters are not checked.
        String year = date.substring(0, 4);
        String month = date.substring(5, 7);
        String day = date.substring(8, 10);

        return day.concat("/").concat(month).concat("/").concat(year);
    }
}
