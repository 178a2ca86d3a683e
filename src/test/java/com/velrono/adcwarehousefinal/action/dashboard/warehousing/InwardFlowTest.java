package com.velrono.adcwarehousefinal.action.dashboard.warehousing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;
import com.velrono.adcwarehousefinal.action.dashboard.history.HistoryActivity;
import com.velrono.adcwarehousefinal.action.dashboard.image.ImagesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Inward requests: the dashboard's inward tab, the request screen, its menu and its vouchers. */
public class InwardFlowTest extends AppTestBase {

    /**
     * Matched as prefixes by count, so the query string does not matter.
     */
    private static final String LIST = "GET /api.rsc/ADCInvApp_InwardRequestList";
    private static final String ACTION = "POST /api.rsc/ADCInvApp_InwardRequestAction";
    private static final String CLOSE = "POST /api.rsc/ADCInvApp_InwardRequestClose";

    @Test
    public void listSwitchesStatusTabsAndSearches() {
        View tab = inwardTab(signIn("kho01"));
        RecyclerView rv = tab.findViewById(R.id.rvWareHousingList);
        TextView part = tab.findViewById(R.id.tvTabInsufficientInventoryWarehousing);
        TextView all = tab.findViewById(R.id.tvTabWarehousingAll);

        // The tabs are awaiting, part and all; awaiting is active when the tab opens.
        assertEquals(Arrays.asList(ACTIVE_TAB, IDLE_TAB, IDLE_TAB), tabColors(tab));
        assertEquals(Arrays.asList("PNK-101", "PNK-102"), rows(rv, R.id.tvInvoiceNumber));
        View first = row(rv, 0);
        assertEquals("Kho Hà Nội", text(first, R.id.tvReceiptName));
        assertEquals("TS", text(first, R.id.tvNameCompany));
        assertEquals("03/06/2024", text(first, R.id.tvInvDate));
        // Awaiting rows show ic_todo; part rows show ic_wait.
        assertEquals(R.drawable.ic_todo, background(first.findViewById(R.id.ivStatusCategory)));

        part.performClick();
        waitForRows(rv, Arrays.asList("PNK-103"));
        assertEquals(Arrays.asList(IDLE_TAB, ACTIVE_TAB, IDLE_TAB), tabColors(tab));
        // The trailing "&" is there because the search parameter follows.
        assertTrue(lastRequest(LIST).contains("$filter=ParentId eq 'ORG1' and StatusCode eq 'Inward Part'&"));
        assertEquals(R.drawable.ic_wait, background(row(rv, 0).findViewById(R.id.ivStatusCategory)));

        all.performClick();
        waitForRows(rv, Arrays.asList("PNK-101", "PNK-102", "PNK-103", "PNK-104", "PNK-105"));
        assertEquals(Arrays.asList(IDLE_TAB, IDLE_TAB, ACTIVE_TAB), tabColors(tab));
        assertTrue(lastRequest(LIST).contains("$filter=ParentId eq 'ORG1'&"));

        // Search: the accents are stripped, and the button turns into the clear button.
        TextView search = tab.findViewById(R.id.edtSearchItem);
        View button = tab.findViewById(R.id.ibSearchItem);
        search.setText("Hà Nội");
        button.performClick();
        waitForRows(rv, Arrays.asList("PNK-101", "PNK-103", "PNK-105"));
        assertTrue(lastRequest(LIST).endsWith("&$search=Ha Noi"));
        assertEquals(R.drawable.ic_exit, background(button));

        // Typing puts the button back to search: the next tap searches the new text.
        search.setText("Hà Nội 101");
        // Editing the text alone already restores the search icon, before any tap.
        assertEquals(R.drawable.ic_search, background(button));
        button.performClick();
        waitForRows(rv, Arrays.asList("PNK-101"));
        assertEquals("Hà Nội 101", search.getText().toString());
        assertEquals(R.drawable.ic_exit, background(button));

        // The clear button empties the box and lists the tab again.
        button.performClick();
        waitForRows(rv, Arrays.asList("PNK-101", "PNK-102", "PNK-103", "PNK-104", "PNK-105"));
        assertEquals("", search.getText().toString());
        assertEquals(R.drawable.ic_search, background(button));
        // After clearing, the list is asked for again with an empty search.
        assertTrue(lastRequest(LIST).endsWith("&$search="));
    }

    @Test
    public void listPagesByTwentyRefreshesOnSwipeAndOpensTheTappedRequest() {
        // Requests IN-501 to IN-525 join the two already awaiting: 27 rows, newest PNK-525 first.
        server.add(awaitingRequests(25));
        DashboardActivity dashboard = signIn("kho01");
        View tab = inwardTab(dashboard);
        RecyclerView rv = tab.findViewById(R.id.rvWareHousingList);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals("PNK-525", text(row(rv, 0), R.id.tvInvoiceNumber));

        scrollToEnd(rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 27);
        assertTrue(lastRequest(LIST).contains("$top=20&$skip=20&"));
        // Row 25 is the first of the two requests that were there before.
        assertEquals("PNK-101", text(row(rv, 25), R.id.tvInvoiceNumber));
        // The short page was the last one: reaching the end again asks for nothing.
        int lists = count(LIST);
        scrollToEnd(rv);
        assertEquals(lists, count(LIST));

        // A request that arrives meanwhile shows on top after a swipe down; paging starts again.
        server.add("{\"inwardRequests\": [" + request("IN-600", 200, 0, 2) + "]}");
        pullToRefresh(rv);
        waitUntil(() -> "PNK-600".equals(text(row(rv, 0), R.id.tvInvoiceNumber)));
        // The refresh replaces the list with a single page of 20.
        assertEquals(20, rv.getAdapter().getItemCount());
        assertTrue(lastRequest(LIST).contains("$top=20&$skip=0&"));

        // The tapped request is fetched with its lines expanded.
        BallotTransportActivity detail = openRow(dashboard, rv, "PNK-524", BallotTransportActivity.class);
        assertEquals("PNK-524", text(detail, R.id.tvNumber));
        assertTrue(server.requests().contains(
                "GET /api.rsc/ADCInvApp_InwardRequest(IN-524)?$expand=InwardRequestDetail"));
    }

    @Test
    public void aPageStillAwaitedIsDroppedWhenAnotherTabIsChosen() {
        server.add(awaitingRequests(25));
        View tab = inwardTab(signIn("kho01"));
        RecyclerView rv = tab.findViewById(R.id.rvWareHousingList);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);

        // The second page is delayed so that the tab switch happens while it is still awaited.
        server.delay("$skip=20", 1000);
        scrollToEnd(rv);
        tab.findViewById(R.id.tvTabInsufficientInventoryWarehousing).performClick();
        waitForLateReplies();

        // Only the part tab's row remains, so the late page was dropped.
        assertEquals(Arrays.asList("PNK-103"), rows(rv, R.id.tvInvoiceNumber));
    }

    @Test
    public void detailShowsTheRequestItsLinesAndThePickers() {
        DashboardActivity dashboard = signIn("kho01");
        BallotTransportActivity detail = openInward(dashboard, "PNK-101");

        assertEquals("Phiếu nhập điều chuyển", text(detail, R.id.tvTitleInwardOrderDetail));
        TextView status = detail.findViewById(R.id.tvStatus);
        assertEquals("Chờ nhập", status.getText().toString());
        assertEquals(Color.parseColor("#FF4D4D"), status.getCurrentTextColor());
        assertEquals(R.drawable.ic_background_out_of_stock_waiting_for_export, background(status));
        assertEquals("TS", text(detail, R.id.tvCompany));
        assertEquals("03/06/2024", text(detail, R.id.tvDate));
        assertEquals("Kho Hà Nội", text(detail, R.id.tvOutStockName));

        RecyclerView lines = detail.findViewById(R.id.rvProductItems);
        assertEquals(Arrays.asList("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rows(lines, R.id.tvProductName));
        assertEquals(Arrays.asList("1,000", "200"), rows(lines, R.id.edtActualImport));
        assertEquals(Arrays.asList("5", "5"), rows(lines, R.id.tvRatioActualImport));
        // While awaiting, every quantity box is editable.
        assertTrue(row(lines, 1).findViewById(R.id.edtActualImport).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lyContainerInwardRequestAction).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lyContainerCarTransport).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lyContainerDriver).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vUnderRvProductItems).getVisibility());

        pickVehicle(detail, "59H1-546.75");
        assertEquals(Color.parseColor("#383F45"), ((TextView) detail.findViewById(R.id.tvVehicle)).getCurrentTextColor());
        detail.findViewById(R.id.lcDriver).performClick();
        DialogFragment drivers = dialog(detail, "choose_driver_dialog");
        assertEquals("Tài xế", text(drivers.getView(), R.id.tvTitleChooseDialog));
        RecyclerView driverRows = drivers.getView().findViewById(R.id.rvChooseLabel);
        // The drivers arrive from the server after the dialog opens.
        waitUntil(() -> driverRows.getChildCount() == 2);
        assertEquals(Arrays.asList("Lê Minh Khoa", "Trần Văn Bình"), rows(driverRows, R.id.tvTitleChooseOneLabel));
        assertEquals(Arrays.asList("0903123456", "0912345678"), rows(driverRows, R.id.tvTitleChooseTwoLabel));
        assertTrue(lastRequest("GET /api.rsc/ADCInvApp_Driver").contains("$filter= OrganizationCode eq 005&"));
        pick(detail, "choose_driver_dialog", "Trần Văn Bình");
        assertEquals("Trần Văn Bình", text(detail, R.id.tvDriver));

        // A request that is done shows its lines read-only, without the action controls.
        detail.finish();
        // PNK-104 is listed only under the all tab.
        BallotTransportActivity done = openInward(dashboard, "PNK-104", R.id.tvTabWarehousingAll);
        assertEquals("Hoàn thành", text(done, R.id.tvStatus));
        assertEquals(R.drawable.ic_background_out_of_stock_complete, background(done.findViewById(R.id.tvStatus)));
        RecyclerView doneLines = done.findViewById(R.id.rvProductItems);
        // A finished request shows the imported quantities in disabled boxes.
        assertEquals(Arrays.asList("36", "100"), rows(doneLines, R.id.edtActualImport));
        assertFalse(row(doneLines, 0).findViewById(R.id.edtActualImport).isEnabled());
        assertEquals(View.GONE, done.findViewById(R.id.lyContainerInwardRequestAction).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.vUnderRvProductItems).getVisibility());
    }

    @Test
    public void submitNeedsVehicleAndDriverThenSendsEveryLineAndReopensWithTheNewState() {
        // Twelve lines: more than the screen shows at once, and each is read by the submit.
        server.add("{\"inwardRequests\": [" + request("IN-700", 100, 1, 12) + "]}");
        DashboardActivity dashboard = signIn("kho01");
        BallotTransportActivity detail = openInward(dashboard, "PNK-700");
        RecyclerView lines = detail.findViewById(R.id.rvProductItems);
        assertEquals("every line is bound, for the submit reads them all", 12, lines.getChildCount());
        assertEquals(Collections.nCopies(12, "100"), rows(lines, R.id.edtActualImport));

        detail.findViewById(R.id.btnInWard).performClick();
        assertEquals("Vui lòng chọn xe vận chuyển.", message(detail, "message_dialog"));
        pickVehicle(detail, "29C-123.45");
        detail.findViewById(R.id.btnInWard).performClick();
        assertEquals("Vui lòng chọn tài xế.", message(detail, "message_dialog"));
        // Neither refusal sends an action.
        assertEquals(0, count(ACTION));

        detail.findViewById(R.id.lcDriver).performClick();
        pick(detail, "choose_driver_dialog", "Lê Minh Khoa");
        assertEquals("Lê Minh Khoa", text(detail, R.id.tvDriver));
        typeQuantity(lines, 0, "40");
        typeQuantity(lines, 11, "75");
        ((TextView) detail.findViewById(R.id.edtNote)).setText("Nhận đợt 1");
        detail.findViewById(R.id.btnInWard).performClick();
        BallotTransportActivity reopened = open(detail, BallotTransportActivity.class);

        assertEquals(1, count(ACTION));
        assertTrue(detail.isFinishing());
        TextView status = reopened.findViewById(R.id.tvStatus);
        assertEquals("Nhập thiếu", status.getText().toString());
        assertEquals(Color.parseColor("#FFAB36"), status.getCurrentTextColor());
        assertEquals(R.drawable.ic_background_out_of_stock_still_owe, background(status));
        RecyclerView after = reopened.findViewById(R.id.rvProductItems);
        List<String> remain = rows(after, R.id.tvQuantityRemainRequest);
        // 100 − 40 = 60 and 100 − 75 = 25; the ten untouched lines send 100 and leave 0.
        assertEquals("60", remain.get(0));
        assertEquals("25", remain.get(11));
        assertEquals(10, remain.subList(1, 11).stream().filter("0"::equals).count());
        assertEquals("Còn lại", text(row(after, 11), R.id.tvLabelQuantityRemainRequest));
        // The request is only part done, so transport stays visible.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.lyContainerCarTransport).getVisibility());
    }

    @Test
    public void closeAsksForConfirmationThenClosesAndReopensClosed() {
        DashboardActivity dashboard = signIn("kho01");
        BallotTransportActivity detail = openInward(dashboard, "PNK-102");

        detail.findViewById(R.id.btnCloseInWard).performClick();
        DialogFragment confirm = dialog(detail, "confirm_message_dialog");
        assertEquals("Xác nhận hủy bỏ phiếu nhập kho PNK-102",
                text(confirm.getView(), R.id.tvContentMessageConfirmDialog));
        // The exit button dismisses without closing; the main looper is run so any posted work
        // finishes before the count.
        confirm.getView().findViewById(R.id.tvExitConfirmDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(CLOSE));

        // The accept path is tried after the screen has been left and resumed once.
        leaveAndReturn(detail);
        detail.findViewById(R.id.btnCloseInWard).performClick();
        dialog(detail, "confirm_message_dialog").getView()
                .findViewById(R.id.tvAcceptCancelConfirmDialog).performClick();
        BallotTransportActivity reopened = open(detail, BallotTransportActivity.class);

        // Confirming also sends a broadcast with this action.
        assertTrue(shadowOf(detail.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "ACCEPT_INWARD_REQUEST_CLOSE".equals(i.getAction())));
        assertEquals(1, count(CLOSE));
        assertEquals("Đã hủy", text(reopened, R.id.tvStatus));
        assertEquals("PNK-102", text(reopened, R.id.tvNumber));
        assertEquals(View.GONE, reopened.findViewById(R.id.lyContainerInwardRequestAction).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.vUnderRvProductItems).getVisibility());
    }

    @Test
    public void menuOpensImagesHistoryAndVouchersAndDisablesPrintWithoutInvoice() {
        // PNK-104 has no invoice, so print is disabled.
        BallotTransportActivity detail = openInward(signIn("kho01"), "PNK-104", R.id.tvTabWarehousingAll);

        detail.findViewById(R.id.ibMenuRight).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        Menu menu = popup.getMenu();
        assertFalse(menu.findItem(R.id.menu_item_print_bill).isEnabled());
        // Menu items are chosen through the popup's own listener rather than by clicking rows.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(menu.findItem(R.id.menu_item_image));
        Intent images = waitForStart(detail, ImagesActivity.class);
        // Inward requests pass Key 2 to the images and history screens.
        assertEquals(2, images.getIntExtra("Key", 0));
        assertEquals("IN-104", images.getStringExtra("inwardIdSelect"));

        listener.onMenuItemClick(menu.findItem(R.id.menu_item_history));
        Intent history = waitForStart(detail, HistoryActivity.class);
        assertEquals(2, history.getIntExtra("Key", 0));
        assertEquals("IN-104", history.getStringExtra("inwardIdSelect"));

        listener.onMenuItemClick(menu.findItem(R.id.menu_item_delivery_bill));
        assertEquals("IN-104", waitForStart(detail, InwardActivity.class).getStringExtra("inwardIdSelect"));
    }

    @Test
    public void vouchersListTheRequestsVouchersWithTheirLines() {
        BallotTransportActivity detail = openInward(signIn("kho01"), "PNK-104", R.id.tvTabWarehousingAll);
        detail.findViewById(R.id.ibMenuRight).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_item_delivery_bill));
        InwardActivity vouchers = open(detail, InwardActivity.class);

        RecyclerView rv = vouchers.findViewById(R.id.rvInward);
        // Waits for the bound row, since the checks below read its views.
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals("1", text(vouchers, R.id.tvTotalInward));
        View voucher = row(rv, 0);
        assertEquals("Số phiếu: NK0000005", text(voucher, R.id.tvNumber));
        assertEquals("21/05/2024", text(voucher, R.id.tvDate));
        RecyclerView products = voucher.findViewById(R.id.rvProductList);
        assertEquals(Arrays.asList("1. Anvil 5SC 1 lít", "2. Phân bón lá Đầu Trâu 502 500g"),
                rows(products, R.id.tvProductName));
        assertEquals(Arrays.asList("A2405", "D2405"), rows(products, R.id.tvLotNumber));
        assertEquals(Arrays.asList("36", "100"), rows(products, R.id.tvAmount));
        assertEquals(Arrays.asList("(3 Thùng)", "(5 Bao)"), rows(products, R.id.tvCaseAmount));
        // The vouchers are loaded by this POST.
        assertTrue(server.requests().contains("POST /api.rsc/ADCInvApp_InwardVoucherMisa"));
    }

    // ------------------------------------------------------------------ helpers

    /** An inward request of ORG1 awaiting, with the given number of lines of 100 each. */
    private static String request(String id, int seqNum, int transport, int lines) {
        StringBuilder detail = new StringBuilder();
        for (int i = 1; i <= lines; i++) {
            detail.append(i == 1 ? "" : ",").append("{\"Id\":\"").append(id).append('-').append(i)
                    .append("\",\"InventoryItemCode\":\"ATK10\",\"InventoryItemName\":\"Atonik 1.8SL 10ml\","
                            + "\"PrimaryUnit\":\"Gói\",\"SecondaryUnit\":\"Thùng\",\"ConvertValue\":20,"
                            + "\"QuantityRequest\":100,\"LotNo\":\"L").append(i).append("\"}");
        }
        // The voucher number is the id with IN replaced by PNK, e.g. IN-600 gives PNK-600. Lots
        // are L1, L2 and so on.
        return "{\"Id\":\"" + id + "\",\"OrganizationId\":\"ORG1\",\"VoucherRefNo\":\"" + id.replace("IN", "PNK")
                + "\",\"SeqNum\":" + seqNum + ",\"InvDate\":\"2024-06-10T08:00:00\",\"TransactionTypeName\":"
                + "\"Phiếu nhập điều chuyển\",\"Company\":\"TS\",\"OutStockName\":\"Kho Hà Nội\","
                + "\"TransportInfoRequire\":" + transport + ",\"InwardRequestDetail\":[" + detail + "]}";
    }

    /** Requests IN-501 to IN-5nn of ORG1 awaiting, each newer than the last, with two lines each. */
    private static String awaitingRequests(int count) {
        StringBuilder more = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // IN-501 gets SeqNum 101, so later ids are newer; counts above 99 leave the IN-5nn
            // pattern.
            more.append(i == 1 ? "" : ",").append(request("IN-" + (500 + i), 100 + i, 0, 2));
        }
        return "{\"inwardRequests\": [" + more + "]}";
    }

    /** Shows the inward tab of the dashboard and waits for its first page of requests. */
    private static View inwardTab(DashboardActivity dashboard) {
        // Tab index 2 is the inward tab.
        View tab = showTab(dashboard, 2, WareHousingTabFragment.class);
        RecyclerView rv = tab.findViewById(R.id.rvWareHousingList);
        // Items in the adapter are not enough: rows() reads bound children, so those must be laid
        // out too.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return tab;
    }

    /** Opens the request with the voucher number from the inward tab (after tapping the status tabs). */
    private static BallotTransportActivity openInward(DashboardActivity dashboard, String number, int... tabs) {
        View tab = inwardTab(dashboard);
        for (int t : tabs) {
            // The tabs are tapped in order before the row is looked up, for requests listed only
            // under them.
            tab.findViewById(t).performClick();
        }
        return openRow(dashboard, tab.findViewById(R.id.rvWareHousingList), number, BallotTransportActivity.class);
    }

    /** Picks the vehicle with the number in the vehicle chooser, checking the chooser's title. */
    private static void pickVehicle(BallotTransportActivity detail, String number) {
        detail.findViewById(R.id.lcVehicle).performClick();
        assertEquals("Xe vận chuyển", text(dialog(detail, "choose_vehicle_dialog").requireView(), R.id.tvTitleChooseDialog));
        pick(detail, "choose_vehicle_dialog", number);
        assertEquals(number, text(detail, R.id.tvVehicle));
    }

    private static void typeQuantity(RecyclerView lines, int position, String quantity) {
        ((TextView) row(lines, position).findViewById(R.id.edtActualImport)).setText(quantity);
    }

    private static void waitForRows(RecyclerView rv, List<String> numbers) {
        // The whole list must match, in order.
        waitUntil(() -> rows(rv, R.id.tvInvoiceNumber).equals(numbers));
    }

    /** The text colours of the status tabs: awaiting, part, all. */
    private static List<Integer> tabColors(View tab) {
        return textColors(tab, R.id.tvTabWaitingForWarehousing, R.id.tvTabInsufficientInventoryWarehousing,
                R.id.tvTabWarehousingAll);
    }

    private int count(String prefix) {
        // Prefix match, so calls with any query string are counted.
        return (int) server.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }
}
