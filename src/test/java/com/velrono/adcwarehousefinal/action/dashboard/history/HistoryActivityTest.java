/*
 * Checks that the history screen, opened from the outward detail screen's menu, lists the action
 * just taken above the earlier one. The test sends PXK-103 out with a note, then reads each row's
 * action, creator, comment and time.
 */
package com.velrono.adcwarehousefinal.action.dashboard.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockDetailActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class HistoryActivityTest extends AppTestBase {

    @Test
    public void historyOpenedFromTheDetailMenuShowsTheNewActionFirst() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-103");
        ((EditText) detail.findViewById(R.id.edtNoteOutOfStockOrderDetail)).setText("Xuất nốt phần còn lại");
        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();
        // The button reopens the detail screen, and the menu is chosen on that new instance.
        detail = open(detail, OutOfStockDetailActivity.class);

        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_history);
        HistoryActivity history = open(detail, HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvHistory);
        // Two rows are expected: the new action and the earlier one.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals(List.of("Xuất kho", "Xuất kho"), rows(list, R.id.tvAction));
        assertEquals(List.of("kho01", "kho01"), rows(list, R.id.tvCreatorName));
        assertEquals(List.of("Xuất nốt phần còn lại", "Xuất đợt 1, còn thiếu hàng"), rows(list, R.id.tvComment));
        // The new row's time begins with today's date in dd/MM/yyyy followed by a space, while the
        // older row keeps the fixed time from the backend's data.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(rows(list, R.id.tvCreatedTime).get(0).startsWith(today + " "));
        assertEquals("28/05/2024 10:30 AM", rows(list, R.id.tvCreatedTime).get(1));
    }
}
