/*
 * Exercises the outward request flow against the test server. It covers the dashboard list tab
 * with its status tabs, search, paging and pull-to-refresh, and the detail screen's status display
 * and the controls it shows. It also covers the vehicle and driver pickers, submitting quantities,
 * closing a request, and the detail menu that opens images, history, the invoice PDF and the
 * vouchers screen. Tests read views by id and wait with waitUntil where loading is asynchronous.
 * server.requests() and lastRequest let them check both the query the app built and that nothing
 * was sent.
 */
package com.velrono.adcwarehousefinal.action.dashboard.outofstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;
import com.velrono.adcwarehousefinal.action.dashboard.history.HistoryActivity;
import com.velrono.adcwarehousefinal.action.dashboard.image.ImagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class OutwardRequestTest extends AppTestBase {

    /**
     * Prefix of the list call; lastRequest with it returns the full query string, whose $filter,
     * $top, $skip and $search parts the assertions inspect.
     */
    private static final String LIST = "GET /api.rsc/ADCInvApp_OutwardRequestList";

    @Test
    public void listTabsAndSearchAndARowOpensItsRequest() {
        DashboardActivity dashboard = signIn("kho01");
        View tab = showTab(dashboard, 1, OutOfStockTabFragment.class);
        RecyclerView list = tab.findViewById(R.id.rvOutOfStockList);
        TextView part = tab.findViewById(R.id.tvTabOutOfStockExportMissing);
        EditText box = tab.findViewById(R.id.edtSearchItem);

        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // After opening, the awaiting tab is the active one and shows two requests, PXK-101 first.
        assertEquals(List.of(ACTIVE_TAB, IDLE_TAB), tabColors(tab));
        assertEquals("PXK-101", text(row(list, 0), R.id.tvInvoiceNumber));

        part.performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("PXK-103"), rows(list, R.id.tvInvoiceNumber));
        assertEquals(List.of(IDLE_TAB, ACTIVE_TAB), tabColors(tab));
        // The part tab adds a StatusCode clause to the organization filter, and the empty $search
        // shows no search text is sent along.
        assertTrue(lastRequest(LIST).endsWith("$filter=ParentId eq 'ORG1' and StatusCode eq 'Outward Part'&$search="));

        tab.findViewById(R.id.tvTabOutOfStockAll).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // The all tab drops the status clause and keeps only the ParentId filter, which yields
        // five rows.
        assertTrue(lastRequest(LIST).endsWith("$filter=ParentId eq 'ORG1'&$search="));

        box.setText("Hoàng Phát");
        // The search runs from the keyboard's search action, not from the button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The query carries the text without diacritics, "Hoàng Phát" arriving as "Hoang Phat",
        // yet the shown row keeps its accented name.
        assertTrue(lastRequest(LIST).endsWith("&$search=Hoang Phat"));
        assertEquals(List.of("Đại lý Hoàng Phát"), rows(list, R.id.tvReceiptName));
        // While a search is active the button shows the exit icon, meaning its next click clears
        // rather than searches.
        assertEquals(R.drawable.ic_exit, background(tab.findViewById(R.id.ibSearchItem)));

        // The single row left after the search is PXK-101, so the detail opened from it shows that
        // number.
        row(list, 0).performClick();
        OutOfStockDetailActivity detail = open(dashboard, OutOfStockDetailActivity.class);
        assertEquals("PXK-101", text(detail, R.id.tvNumberOutOfStockOrderDetail));

        // In its exit state the button empties the box, reloads the five rows of the all tab and
        // turns back into the search icon.
        tab.findViewById(R.id.ibSearchItem).performClick();
        assertEquals("", box.getText().toString());
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(R.drawable.ic_search, background(tab.findViewById(R.id.ibSearchItem)));
    }

    @Test
    public void listPagesByTwentyAtItsEndAndRefreshesWhenPulled() {
        // Adds 25 awaiting requests, PXK-301 to PXK-325, to the two already there, 27 in all;
        // SeqNum grows with the number, and the first page of 20 starts with PXK-325.
        server.add(awaitingRequests(1, 25));
        View tab = showTab(signIn("kho01"), 1, OutOfStockTabFragment.class);
        RecyclerView list = tab.findViewById(R.id.rvOutOfStockList);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("PXK-325", text(row(list, 0), R.id.tvInvoiceNumber));

        scrollToEnd(list);
        // Reaching the end asks for $top=20&$skip=20, which returns the remaining 27 - 20 = 7 rows
        // and brings the adapter to 27.
        waitUntil(() -> list.getAdapter().getItemCount() == 27);
        assertTrue(lastRequest(LIST).contains("$top=20&$skip=20&"));
        // A page shorter than 20 marks the end of the list: a further scroll to the end sends no
        // request, and the last row is the original PXK-102.
        int sent = server.requests().size();
        scrollToEnd(list);
        assertEquals("PXK-102", text(row(list, list.getAdapter().getItemCount() - 1), R.id.tvInvoiceNumber));
        assertEquals("the short page was the last", sent, server.requests().size());

        // One more request, PXK-326, is added; the refresh asks again from $skip=0 and replaces
        // the list, so the count drops back to 20 with the new request first.
        server.add(awaitingRequests(26, 1));
        pullToRefresh(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("PXK-326", text(row(list, 0), R.id.tvInvoiceNumber));
        assertTrue(lastRequest(LIST).contains("$top=20&$skip=0&"));
    }

    @Test
    public void aPageStillAwaitedIsNotAskedTwiceNorMixedIntoAnotherTab() {
        server.add(awaitingRequests(1, 25));
        View tab = showTab(signIn("kho01"), 1, OutOfStockTabFragment.class);
        RecyclerView list = tab.findViewById(R.id.rvOutOfStockList);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // The second page comes late: the list settles at its end twice, then another tab is chosen.
        server.delay("$skip=20", 1000);
        // Both scrolls happen while the delayed $skip=20 page is still outstanding, so the second
        // must neither repeat that page nor move on to the next.
        scrollToEnd(list);
        scrollToEnd(list);
        // The tab changes before the late page arrives; after waitForLateReplies lets it land, the
        // list must still hold only the part tab's PXK-103, so the stale page is discarded.
        tab.findViewById(R.id.tvTabOutOfStockExportMissing).performClick();
        waitForLateReplies();

        assertEquals(List.of("PXK-103"), rows(list, R.id.tvInvoiceNumber));
        // No $skip=40 request shows that the second scroll did not count the pending page as
        // loaded.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("$skip=40")));
    }

    @Test
    public void detailShowsTheRequestAndTheControlsItsStateAllows() {
        // Builds twelve detail lines for an extra request PXK-106 with KeptFlag 1, used to check a
        // held request and that a long line list is fully bound.
        StringBuilder lines12 = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            lines12.append(i == 1 ? "" : ",").append("{\"Id\":\"OUT-106-" + i + "\",\"InventoryItemCode\":\"ATK10\","
                    + "\"InventoryItemName\":\"Hàng " + i + "\",\"PrimaryUnit\":\"Gói\",\"QuantityRequest\":10}");
        }
        // Queues the response that lets PXK-106 be opened later in this test.
        server.add("{\"outwardRequests\":[{\"Id\":\"OUT-106\",\"OrganizationId\":\"ORG1\",\"VoucherRefNo\":\"PXK-106\","
                + "\"KeptFlag\":1,\"OutwardRequestDetail\":[" + lines12 + "]}]}");
        DashboardActivity dashboard = signIn("kho01");
        OutOfStockDetailActivity detail = openOutward(dashboard, "PXK-101");
        assertEquals("Phiếu xuất bán hàng", text(detail, R.id.tvTitleOutOfStockOrderDetail));
        TextView status = detail.findViewById(R.id.tvStatusOutOfStockOrderDetail);
        assertEquals("Chờ xuất", status.getText().toString());
        // An awaiting request shows its status in the red text colour on the waiting background.
        assertEquals(Color.parseColor("#FF4D4D"), status.getCurrentTextColor());
        assertEquals(R.drawable.ic_background_out_of_stock_waiting_for_export, background(status));
        assertEquals("TS", text(detail, R.id.tvCompanyOutOfStockOrderDetail));
        assertEquals("03/06/2024", text(detail, R.id.tvDateOutOfStockOrderDetail));
        assertEquals("Đại lý Hoàng Phát", text(detail, R.id.tvNameCustomerOutOfStockOrderDetail));
        RecyclerView lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        assertEquals(List.of("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rows(lines, R.id.tvInventoryItemName));
        // The actual-export boxes start at the requested quantities, 2,000 and 400; the submit
        // test later subtracts entered amounts from these.
        assertEquals(List.of("2,000", "400"), rows(lines, R.id.edtActualExport));
        assertEquals(List.of("10", "10"), rows(lines, R.id.tvRatioActualExport));
        // An awaiting request without the kept flag shows the action area with the vehicle and
        // driver pickers, and hides the divider under the lines and the kept-flag note.
        assertVisible(detail, true, R.id.lyContainerOutwardRequestAction, R.id.lyContainerCarTransport,
                R.id.lyContainerDriver);
        assertVisible(detail, false, R.id.vUnderRvProductItemsOutOfStockOrderDetail, R.id.tvKeptFlagContent);

        detail = openOutward(dashboard, "PXK-106");
        // With KeptFlag set the kept note appears and the vehicle and driver pickers are hidden,
        // while the action area stays.
        assertVisible(detail, true, R.id.lyContainerOutwardRequestAction, R.id.tvKeptFlagContent);
        assertVisible(detail, false, R.id.lyContainerCarTransport, R.id.lyContainerDriver);
        lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        // getChildCount counts the row views attached to the RecyclerView, not adapter items, so
        // all twelve rows must be laid out at once, not only those that fit on screen.
        assertEquals("every line is bound, for the submit reads them all", 12, lines.getChildCount());

        // A completed request hides the action area, shows the divider and disables each quantity
        // box.
        detail = openOutward(dashboard, "PXK-104");
        status = detail.findViewById(R.id.tvStatusOutOfStockOrderDetail);
        assertEquals("Hoàn thành", status.getText().toString());
        assertEquals(R.drawable.ic_background_out_of_stock_complete, background(status));
        assertVisible(detail, false, R.id.lyContainerOutwardRequestAction);
        assertVisible(detail, true, R.id.vUnderRvProductItemsOutOfStockOrderDetail);
        lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        assertEquals(2, lines.getChildCount());
        assertFalse(row(lines, 1).findViewById(R.id.edtActualExport).isEnabled());
    }

    @Test
    public void vehicleAndDriverPickersListTheirItemsAndReturnThePick() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-101");

        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        // dialog finds the picker fragment by its tag; requireView gives its laid-out content.
        View vehicles = dialog(detail, "choose_vehicle_dialog").requireView();
        assertEquals("Xe vận chuyển", text(vehicles, R.id.tvTitleChooseDialog));
        RecyclerView choices = vehicles.findViewById(R.id.rvChooseLabel);
        assertEquals(List.of("29C-123.45", "30E-678.90", "51D-246.80", "59H1-546.75"),
                rows(choices, R.id.tvTitleChooseOneLabel));
        // The second label column of a vehicle holds its default driver, present here only on the
        // fourth vehicle.
        assertEquals("Lê Minh Khoa", rows(choices, R.id.tvTitleChooseTwoLabel).get(3));
        pick(detail, "choose_vehicle_dialog", "29C-123.45");
        assertEquals("29C-123.45", text(detail, R.id.tvVehicleOutOfStockOrderDetail));
        // The first vehicle has no default driver, so the driver field stays on its hint.
        assertEquals(detail.getString(R.string.detail_hint_driver), text(detail, R.id.tvDriverOutOfStockOrderDetail));

        detail.findViewById(R.id.lcDriverOutOfStockOrderDetail).performClick();
        View drivers = dialog(detail, "choose_driver_dialog").requireView();
        // The driver list is requested filtered by the organization code, 005 for this user.
        assertTrue(lastRequest("GET /api.rsc/ADCInvApp_Driver").contains("$filter= OrganizationCode eq 005&"));
        choices = drivers.findViewById(R.id.rvChooseLabel);
        assertEquals(List.of("Lê Minh Khoa", "Trần Văn Bình"), rows(choices, R.id.tvTitleChooseOneLabel));
        assertEquals(List.of("0903123456", "0912345678"), rows(choices, R.id.tvTitleChooseTwoLabel));
        pick(detail, "choose_driver_dialog", "Trần Văn Bình");
        assertEquals("Trần Văn Bình", text(detail, R.id.tvDriverOutOfStockOrderDetail));

        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        pick(detail, "choose_vehicle_dialog", "59H1-546.75");
        assertEquals("59H1-546.75", text(detail, R.id.tvVehicleOutOfStockOrderDetail));
        // Picking a vehicle that has a default driver replaces the driver picked by hand earlier.
        assertEquals("Lê Minh Khoa", text(detail, R.id.tvDriverOutOfStockOrderDetail));
    }

    @Test
    public void submitIsRefusedWhileTheRequiredVehicleOrDriverIsMissing() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-101");

        // With nothing picked, the vehicle is reported first; only once a vehicle is set does the
        // missing driver get its own message.
        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();
        assertEquals("Vui lòng chọn xe vận chuyển.", message(detail, "message_dialog"));

        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        pick(detail, "choose_vehicle_dialog", "29C-123.45");  // no default driver
        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();
        assertEquals("Vui lòng chọn tài xế.", message(detail, "message_dialog"));

        // Both refusals happen in the app: no action request reaches the server.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("ADCInvApp_OutwardRequestAction")));
    }

    @Test
    public void submitSendsTheEnteredQuantitiesAndReopensWithTheRequestAsNowHeld() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-101");
        // The fourth vehicle brings its default driver, so both requirements are met before the
        // submit.
        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        pick(detail, "choose_vehicle_dialog", "59H1-546.75");
        RecyclerView lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        ((EditText) row(lines, 0).findViewById(R.id.edtActualExport)).setText("500");
        ((EditText) row(lines, 1).findViewById(R.id.edtActualExport)).setText("100");

        // Submitting 500 of 2,000 and 100 of 400 makes the server mark the request part-exported;
        // the detail finishes and a fresh detail for the same request is started.
        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();

        OutOfStockDetailActivity reopened = open(detail, OutOfStockDetailActivity.class);
        assertTrue(detail.isFinishing());
        assertTrue(server.requests().contains("POST /api.rsc/ADCInvApp_OutwardRequestAction"));
        TextView status = reopened.findViewById(R.id.tvStatusOutOfStockOrderDetail);
        assertEquals("Xuất thiếu", status.getText().toString());
        assertEquals(Color.parseColor("#FFAB36"), status.getCurrentTextColor());
        lines = reopened.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        assertEquals(List.of("Còn lại", "Còn lại"), rows(lines, R.id.tvLabelQuantityRemainRequest));
        // Remaining is requested minus exported: 2,000 - 500 = 1,500 and 400 - 100 = 300, and the
        // label switches to the remaining form.
        assertEquals(List.of("1,500", "300"), rows(lines, R.id.tvQuantityRemainRequest));
        // A part-exported request still offers the action area for a further export.
        assertVisible(reopened, true, R.id.lyContainerOutwardRequestAction);
    }

    @Test
    public void aQuantityAboveWhatRemainsIsRefusedWithTheServersMessage() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-101");
        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        pick(detail, "choose_vehicle_dialog", "59H1-546.75");
        RecyclerView lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        ((EditText) row(lines, 0).findViewById(R.id.edtActualExport)).setText("2500");

        // 2,500 exceeds the 2,000 remaining on the first line; the server's refusal text is shown
        // as it comes, and the detail neither finishes nor starts another screen.
        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();

        assertEquals("Số lượng của Atonik 1.8SL 10ml vượt quá số còn lại (2000)", message(detail, "message_dialog"));
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void closeAsksForConfirmationThenReopensTheRequestClosed() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-102");
        // The close is tried only after the screen has been left and returned to.
        leaveAndReturn(detail);

        detail.findViewById(R.id.btnCloseOutOfStockOrderDetail).performClick();
        View confirm = dialog(detail, "confirm_message_dialog").requireView();
        assertEquals("Xác nhận hủy bỏ phiếu xuất kho PXK-102", text(confirm, R.id.tvContentMessageConfirmDialog));
        // Nothing is sent before the confirm dialog is accepted.
        assertFalse(server.requests().contains("POST /api.rsc/ADCInvApp_OutwardRequestClose"));
        confirm.findViewById(R.id.tvAcceptCancelConfirmDialog).performClick();

        OutOfStockDetailActivity reopened = open(detail, OutOfStockDetailActivity.class);
        // Accepting sends exactly one close request, then a fresh detail shows the cancelled
        // status with the action area hidden.
        assertEquals(1, server.requests().stream().filter("POST /api.rsc/ADCInvApp_OutwardRequestClose"::equals).count());
        assertEquals("Đã hủy", text(reopened, R.id.tvStatusOutOfStockOrderDetail));
        assertVisible(reopened, false, R.id.lyContainerOutwardRequestAction);
        assertVisible(reopened, true, R.id.vUnderRvProductItemsOutOfStockOrderDetail);
    }

    @Test
    public void menuOpensImagesHistoryInvoiceAndVouchers() {
        DashboardActivity dashboard = signIn("kho01");
        OutOfStockDetailActivity detail = openOutward(dashboard, "PXK-101");
        // chooseMenuItem returns the chosen item; for an awaiting request the print-bill item is
        // disabled and choosing it starts nothing.
        assertFalse(chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_print_bill).isEnabled());
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail = openOutward(dashboard, "PXK-104");
        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_print_bill);
        // For the completed PXK-104 the invoice opens through a chooser wrapping an ACTION_VIEW of
        // the PDF, typed application/pdf.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.meinvoice.vn/tra-cuu/DownloadHandler.ashx?Type=pdf&Code=B2C3D4E5F6",
                view.getData().toString());
        assertEquals("application/pdf", view.getType());

        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_image);
        // Images and history are opened with Key 1 and vouchers with Key 0 or no Key, since 0 is
        // also the default read back.
        assertOpened(detail, ImagesActivity.class, 1);
        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_history);
        assertOpened(detail, HistoryActivity.class, 1);
        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_delivery_bill);
        assertOpened(detail, OutwardActivity.class, 0);
    }

    @Test
    public void vouchersListTheRequestsVouchersWithTheirLines() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-103");
        // PXK-103 is part-exported; submitting the boxes as they stand sends the remaining 400 and
        // 80 and completes it.
        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();  // the remaining 400 and 80
        detail = open(detail, OutOfStockDetailActivity.class);
        assertEquals("Hoàn thành", text(detail, R.id.tvStatusOutOfStockOrderDetail));

        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_delivery_bill);
        OutwardActivity vouchers = open(detail, OutwardActivity.class);
        RecyclerView list = vouchers.findViewById(R.id.rvOutWard);
        // Two vouchers follow, the earlier part export and the one just made; only the second
        // holds both items.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", text(vouchers, R.id.tvTotalOutWard));
        assertEquals(List.of("Số phiếu: XK0000001", "Số phiếu: XK0001001"), rows(list, R.id.tvNumber));
        assertEquals("28/05/2024", text(row(list, 0), R.id.tvDate));
        RecyclerView first = row(list, 0).findViewById(R.id.rvProductList);
        assertEquals(List.of("1. Atonik 1.8SL 10ml"), rows(first, R.id.tvProductName));
        assertEquals(List.of("F01HE020"), rows(first, R.id.tvLotNumber));
        assertEquals(List.of("600"), rows(first, R.id.tvAmount));
        // 600 of the first item is shown alongside its case count, 3 cases, which is 200 per case.
        assertEquals(List.of("(3 Thùng)"), rows(first, R.id.tvCaseAmount));
        RecyclerView second = row(list, 1).findViewById(R.id.rvProductList);
        assertEquals(List.of("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rows(second, R.id.tvProductName));
        assertEquals(List.of("400", "80"), rows(second, R.id.tvAmount));

        // The server refuses a request it does not know with no voucher list: none are shown.
        OutwardActivity unknown = Robolectric.buildActivity(OutwardActivity.class,
                new Intent(detail, OutwardActivity.class).putExtra("outwardIdSelect", "OUT-999")).setup().get();
        waitUntil(() -> text(unknown, R.id.tvTotalOutWard).equals("0"));
    }

    // ------------------------------------------------------------------ helpers

    /** Awaiting ORG1 requests PXK-3nn from the given number on, each newer than the last. */
    private static String awaitingRequests(int from, int count) {
        StringBuilder json = new StringBuilder("{\"outwardRequests\":[");
        // %02d pads the number to two digits, so from 1 gives OUT-301 and PXK-301, while SeqNum
        // 100 + i rises with i; at 100 or more the padding no longer keeps three-digit numbers.
        for (int i = from; i < from + count; i++) {
            json.append(i == from ? "" : ",").append(String.format(
                    "{\"Id\":\"OUT-3%02d\",\"OrganizationId\":\"ORG1\",\"VoucherRefNo\":\"PXK-3%02d\","
                            + "\"AccountObjectName\":\"Khách %d\",\"Company\":\"TS\","
                            + "\"InvDate\":\"2024-04-01T08:00:00\",\"SeqNum\":%d}", i, i, i, 100 + i));
        }
        return json.append("]}").toString();
    }

    /** The text colours of the status tabs: awaiting, part. */
    private static List<Integer> tabColors(View tab) {
        return textColors(tab, R.id.tvTabAllOutOfStockWaitingForExport, R.id.tvTabOutOfStockExportMissing);
    }

    private static void assertVisible(Activity activity, boolean visible, int... ids) {
        for (int id : ids) {
            // The assertion message is the view's resource entry name, so a failure tells which
            // view had the wrong visibility.
            assertEquals(activity.getResources().getResourceEntryName(id), visible,
                    activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private static void assertOpened(Activity from, Class<? extends Activity> screen, int key) {
        // Takes the next started intent, so calls must follow the order in which screens were
        // opened; the fixed OUT-104 id means it only fits the PXK-104 detail.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getIntExtra("Key", 0));
        assertEquals("OUT-104", intent.getStringExtra("outwardIdSelect"));
    }
}
