package com.velrono.adcwarehousefinal.action.dashboard.outofstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;
import com.velrono.adcwarehousefinal.action.dashboard.history.HistoryActivity;
import com.velrono.adcwarehousefinal.action.dashboard.image.ImagesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class OutwardRequestTest extends AppTestBase {

    @Test
    public void listTabsAndSearchAndARowOpensItsRequest() {
        DashboardActivity dashboard = signIn("kho01");
        View tab = outwardTab(dashboard);
        RecyclerView list = tab.findViewById(R.id.rvOutOfStockList);
        TextView awaiting = tab.findViewById(R.id.tvTabAllOutOfStockWaitingForExport);
        TextView part = tab.findViewById(R.id.tvTabOutOfStockExportMissing);
        EditText box = tab.findViewById(R.id.edtSearchItem);

        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(color(R.color.d00A850), awaiting.getCurrentTextColor());
        assertEquals(color(R.color.d8D94A0), part.getCurrentTextColor());
        assertEquals("PXK-101", rowTexts(list, R.id.tvInvoiceNumber).get(0));

        part.performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("PXK-103"), rowTexts(list, R.id.tvInvoiceNumber));
        assertEquals(color(R.color.d8D94A0), awaiting.getCurrentTextColor());
        assertEquals(color(R.color.d00A850), part.getCurrentTextColor());
        assertTrue(lastRequest().endsWith("$filter=ParentId eq 'ORG1' and StatusCode eq 'Outward Part'&$search="));

        tab.findViewById(R.id.tvTabOutOfStockAll).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(lastRequest().endsWith("$filter=ParentId eq 'ORG1'&$search="));

        box.setText("Hoàng Phát");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(lastRequest().endsWith("&$search=Hoang Phat"));
        assertEquals(List.of("Đại lý Hoàng Phát"), rowTexts(list, R.id.tvReceiptName));
        assertEquals(R.drawable.ic_exit, background(tab.findViewById(R.id.ibSearchItem)));

        list.getChildAt(0).performClick();
        OutOfStockDetailActivity detail = open(dashboard, OutOfStockDetailActivity.class);
        assertEquals("PXK-101", text(detail, R.id.tvNumberOutOfStockOrderDetail));

        tab.findViewById(R.id.ibSearchItem).performClick();
        assertEquals("", box.getText().toString());
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(R.drawable.ic_search, background(tab.findViewById(R.id.ibSearchItem)));
    }

    @Test
    public void listPagesByTwentyAtItsEndAndRefreshesWhenPulled() {
        server.add(awaitingRequests(1, 25));
        View tab = outwardTab(signIn("kho01"));
        RecyclerView list = tab.findViewById(R.id.rvOutOfStockList);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("PXK-325", rowTexts(list, R.id.tvInvoiceNumber).get(0));

        drag(list, -3000);
        waitUntil(() -> list.getAdapter().getItemCount() == 27);
        assertTrue(lastRequest().contains("$top=20&$skip=20&"));
        int sent = server.requests().size();
        drag(list, -3000);
        List<String> shown = rowTexts(list, R.id.tvInvoiceNumber);
        assertEquals("PXK-102", shown.get(shown.size() - 1));
        assertEquals("the short page was the last", sent, server.requests().size());

        server.add(awaitingRequests(26, 1));
        drag(list, 8000);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("PXK-326", rowTexts(list, R.id.tvInvoiceNumber).get(0));
        assertTrue(lastRequest().contains("$top=20&$skip=0&"));
    }

    @Test
    public void detailShowsTheRequestAndTheControlsItsStateAllows() {
        StringBuilder lines12 = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            lines12.append(i == 1 ? "" : ",").append("{\"Id\":\"OUT-106-" + i + "\",\"InventoryItemCode\":\"ATK10\","
                    + "\"InventoryItemName\":\"Hàng " + i + "\",\"PrimaryUnit\":\"Gói\",\"QuantityRequest\":10}");
        }
        server.add("{\"outwardRequests\":[{\"Id\":\"OUT-106\",\"OrganizationId\":\"ORG1\",\"VoucherRefNo\":\"PXK-106\","
                + "\"KeptFlag\":1,\"OutwardRequestDetail\":[" + lines12 + "]}]}");
        DashboardActivity dashboard = signIn("kho01");
        OutOfStockDetailActivity detail = openOutward(dashboard, "PXK-101");
        assertEquals("Phiếu xuất bán hàng", text(detail, R.id.tvTitleOutOfStockOrderDetail));
        TextView status = detail.findViewById(R.id.tvStatusOutOfStockOrderDetail);
        assertEquals("Chờ xuất", status.getText().toString());
        assertEquals(color(R.color.dFF4D4D), status.getCurrentTextColor());
        assertEquals(R.drawable.ic_background_out_of_stock_waiting_for_export, background(status));
        assertEquals("TS", text(detail, R.id.tvCompanyOutOfStockOrderDetail));
        assertEquals("03/06/2024", text(detail, R.id.tvDateOutOfStockOrderDetail));
        assertEquals("Đại lý Hoàng Phát", text(detail, R.id.tvNameCustomerOutOfStockOrderDetail));
        RecyclerView lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        assertEquals(List.of("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rowTexts(lines, R.id.tvInventoryItemName));
        assertEquals(List.of("2,000", "400"), rowTexts(lines, R.id.edtActualExport));
        assertEquals(List.of("10", "10"), rowTexts(lines, R.id.tvRatioActualExport));
        assertVisible(detail, true, R.id.lyContainerOutwardRequestAction, R.id.lyContainerCarTransport,
                R.id.lyContainerDriver);
        assertVisible(detail, false, R.id.vUnderRvProductItemsOutOfStockOrderDetail, R.id.tvKeptFlagContent);

        detail = openOutward(dashboard, "PXK-106");
        assertVisible(detail, true, R.id.lyContainerOutwardRequestAction, R.id.tvKeptFlagContent);
        assertVisible(detail, false, R.id.lyContainerCarTransport, R.id.lyContainerDriver);
        lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        assertEquals("every line is bound, for the submit reads them all", 12, lines.getChildCount());

        detail = openOutward(dashboard, "PXK-104");
        status = detail.findViewById(R.id.tvStatusOutOfStockOrderDetail);
        assertEquals("Hoàn thành", status.getText().toString());
        assertEquals(R.drawable.ic_background_out_of_stock_complete, background(status));
        assertVisible(detail, false, R.id.lyContainerOutwardRequestAction);
        assertVisible(detail, true, R.id.vUnderRvProductItemsOutOfStockOrderDetail);
        lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        assertEquals(2, lines.getChildCount());
        assertFalse(lines.getChildAt(1).findViewById(R.id.edtActualExport).isEnabled());
    }

    @Test
    public void vehicleAndDriverPickersListTheirItemsAndReturnThePick() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-101");

        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        View vehicles = dialog(detail, "choose_vehicle_dialog").requireView();
        assertEquals("Xe vận chuyển", text(vehicles, R.id.tvTitleChooseDialog));
        RecyclerView rows = vehicles.findViewById(R.id.rvChooseLabel);
        assertEquals(List.of("29C-123.45", "30E-678.90", "51D-246.80", "59H1-546.75"),
                rowTexts(rows, R.id.tvTitleChooseOneLabel));
        assertEquals("Lê Minh Khoa", rowTexts(rows, R.id.tvTitleChooseTwoLabel).get(3));
        rows.getChildAt(0).findViewById(R.id.containerChooseOneLabel).performClick();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("choose_vehicle_dialog") == null);
        assertEquals("29C-123.45", text(detail, R.id.tvVehicleOutOfStockOrderDetail));
        assertEquals(detail.getString(R.string.detail_hint_driver), text(detail, R.id.tvDriverOutOfStockOrderDetail));

        detail.findViewById(R.id.lcDriverOutOfStockOrderDetail).performClick();
        View drivers = dialog(detail, "choose_driver_dialog").requireView();
        assertTrue(lastRequest().contains("$filter= OrganizationCode eq 005&"));
        rows = drivers.findViewById(R.id.rvChooseLabel);
        assertEquals(List.of("Lê Minh Khoa", "Trần Văn Bình"), rowTexts(rows, R.id.tvTitleChooseOneLabel));
        assertEquals(List.of("0903123456", "0912345678"), rowTexts(rows, R.id.tvTitleChooseTwoLabel));
        rows.getChildAt(1).findViewById(R.id.containerChooseOneLabel).performClick();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("choose_driver_dialog") == null);
        assertEquals("Trần Văn Bình", text(detail, R.id.tvDriverOutOfStockOrderDetail));

        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        rows = dialog(detail, "choose_vehicle_dialog").requireView().findViewById(R.id.rvChooseLabel);
        rows.getChildAt(3).findViewById(R.id.containerChooseOneLabel).performClick();
        assertEquals("59H1-546.75", text(detail, R.id.tvVehicleOutOfStockOrderDetail));
        assertEquals("Lê Minh Khoa", text(detail, R.id.tvDriverOutOfStockOrderDetail));
    }

    @Test
    public void submitIsRefusedWhileTheRequiredVehicleOrDriverIsMissing() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-101");

        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();
        View message = dialog(detail, "message_dialog").requireView();
        assertEquals("Vui lòng chọn xe vận chuyển.", text(message, R.id.tvContentMessageDialog));
        message.findViewById(R.id.ivExitMessageErrorDialog).performClick();
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("message_dialog") == null);

        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        RecyclerView rows = dialog(detail, "choose_vehicle_dialog").requireView().findViewById(R.id.rvChooseLabel);
        rows.getChildAt(0).findViewById(R.id.containerChooseOneLabel).performClick();  // no default driver
        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();
        message = dialog(detail, "message_dialog").requireView();
        assertEquals("Vui lòng chọn tài xế.", text(message, R.id.tvContentMessageDialog));

        assertFalse(server.requests().stream().anyMatch(r -> r.contains("ADCInvApp_OutwardRequestAction")));
    }

    @Test
    public void submitSendsTheEnteredQuantitiesAndReopensWithTheRequestAsNowHeld() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-101");
        detail.findViewById(R.id.lcVehicleOutOfStockOrderDetail).performClick();
        RecyclerView rows = dialog(detail, "choose_vehicle_dialog").requireView().findViewById(R.id.rvChooseLabel);
        rows.getChildAt(3).findViewById(R.id.containerChooseOneLabel).performClick();
        RecyclerView lines = detail.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        ((EditText) lines.getChildAt(0).findViewById(R.id.edtActualExport)).setText("500");
        ((EditText) lines.getChildAt(1).findViewById(R.id.edtActualExport)).setText("100");

        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();

        OutOfStockDetailActivity reopened = open(detail, OutOfStockDetailActivity.class);
        assertTrue(detail.isFinishing());
        assertTrue(server.requests().contains("POST /api.rsc/ADCInvApp_OutwardRequestAction"));
        TextView status = reopened.findViewById(R.id.tvStatusOutOfStockOrderDetail);
        assertEquals("Xuất thiếu", status.getText().toString());
        assertEquals(color(R.color.dFFAB36), status.getCurrentTextColor());
        lines = reopened.findViewById(R.id.rvProductItemsOutOfStockOrderDetail);
        assertEquals(List.of("Còn lại", "Còn lại"), rowTexts(lines, R.id.tvLabelQuantityRemainRequest));
        assertEquals(List.of("1,500", "300"), rowTexts(lines, R.id.tvQuantityRemainRequest));
        assertVisible(reopened, true, R.id.lyContainerOutwardRequestAction);
    }

    @Test
    public void closeAsksForConfirmationThenReopensTheRequestClosed() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-102");

        detail.findViewById(R.id.btnCloseOutOfStockOrderDetail).performClick();
        View confirm = dialog(detail, "confirm_message_dialog").requireView();
        assertEquals("Xác nhận hủy bỏ phiếu xuất kho PXK-102", text(confirm, R.id.tvContentMessageConfirmDialog));
        assertFalse(server.requests().contains("POST /api.rsc/ADCInvApp_OutwardRequestClose"));
        confirm.findViewById(R.id.tvAcceptCancelConfirmDialog).performClick();

        OutOfStockDetailActivity reopened = open(detail, OutOfStockDetailActivity.class);
        assertTrue(server.requests().contains("POST /api.rsc/ADCInvApp_OutwardRequestClose"));
        assertEquals("Đã hủy", text(reopened, R.id.tvStatusOutOfStockOrderDetail));
        assertVisible(reopened, false, R.id.lyContainerOutwardRequestAction);
        assertVisible(reopened, true, R.id.vUnderRvProductItemsOutOfStockOrderDetail);
    }

    @Test
    public void menuOpensImagesHistoryInvoiceAndVouchers() {
        DashboardActivity dashboard = signIn("kho01");
        OutOfStockDetailActivity detail = openOutward(dashboard, "PXK-101");
        assertFalse(chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_print_bill).isEnabled());
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail = openOutward(dashboard, "PXK-104");
        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_print_bill);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.meinvoice.vn/tra-cuu/DownloadHandler.ashx?Type=pdf&Code=B2C3D4E5F6",
                view.getData().toString());
        assertEquals("application/pdf", view.getType());

        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_image);
        assertOpened(detail, ImagesActivity.class, 1);
        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_history);
        assertOpened(detail, HistoryActivity.class, 1);
        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_delivery_bill);
        assertOpened(detail, OutwardActivity.class, 0);
    }

    @Test
    public void vouchersListTheRequestsVouchersWithTheirLines() {
        OutOfStockDetailActivity detail = openOutward(signIn("kho01"), "PXK-103");
        detail.findViewById(R.id.btnOutOfStockOrderDetail).performClick();  // the remaining 400 and 80
        detail = open(detail, OutOfStockDetailActivity.class);
        assertEquals("Hoàn thành", text(detail, R.id.tvStatusOutOfStockOrderDetail));

        chooseMenuItem(detail, R.id.ibMenuRightOutOfStockOrderDetail, R.id.menu_item_delivery_bill);
        OutwardActivity vouchers = open(detail, OutwardActivity.class);
        RecyclerView list = vouchers.findViewById(R.id.rvOutWard);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", text(vouchers, R.id.tvTotalOutWard));
        assertEquals(List.of("Số phiếu: XK0000001", "Số phiếu: XK0001001"), rowTexts(list, R.id.tvNumber));
        assertEquals("28/05/2024", rowTexts(list, R.id.tvDate).get(0));
        RecyclerView first = list.getChildAt(0).findViewById(R.id.rvProductList);
        assertEquals(List.of("1. Atonik 1.8SL 10ml"), rowTexts(first, R.id.tvProductName));
        assertEquals(List.of("F01HE020"), rowTexts(first, R.id.tvLotNumber));
        assertEquals(List.of("600"), rowTexts(first, R.id.tvAmount));
        assertEquals(List.of("(3 Thùng)"), rowTexts(first, R.id.tvCaseAmount));
        RecyclerView second = list.getChildAt(1).findViewById(R.id.rvProductList);
        assertEquals(List.of("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rowTexts(second, R.id.tvProductName));
        assertEquals(List.of("400", "80"), rowTexts(second, R.id.tvAmount));
    }

    // ------------------------------------------------------------------ helpers

    /** Awaiting ORG1 requests PXK-3nn from the given number on, each newer than the last. */
    private static String awaitingRequests(int from, int count) {
        StringBuilder json = new StringBuilder("{\"outwardRequests\":[");
        for (int i = from; i < from + count; i++) {
            json.append(i == from ? "" : ",").append(String.format(
                    "{\"Id\":\"OUT-3%02d\",\"OrganizationId\":\"ORG1\",\"VoucherRefNo\":\"PXK-3%02d\","
                            + "\"AccountObjectName\":\"Khách %d\",\"Company\":\"TS\","
                            + "\"InvDate\":\"2024-04-01T08:00:00\",\"SeqNum\":%d}", i, i, i, 100 + i));
        }
        return json.append("]}").toString();
    }

    private String lastRequest() {
        List<String> requests = server.requests();
        return requests.get(requests.size() - 1);
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void assertVisible(Activity activity, boolean visible, int... ids) {
        for (int id : ids) {
            assertEquals(activity.getResources().getResourceEntryName(id), visible,
                    activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private static void assertOpened(Activity from, Class<? extends Activity> screen, int key) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getIntExtra("Key", 0));
        assertEquals("OUT-104", intent.getStringExtra("outwardIdSelect"));
    }

    /**
     * A finger dragged vertically across the view by dy pixels and lifted. View animations (the
     * refresh spinner's, whose end starts the refresh) advance only when frames are drawn, which
     * nothing does under Robolectric: frames are drawn here at the clock's time.
     */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy < 0 ? view.getHeight() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        try {
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attachInfo = info.get(root);
            Field drawingTime = attachInfo.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            for (int i = 0; i < 30; i++) {
                drawingTime.setLong(attachInfo, SystemClock.uptimeMillis());
                root.draw(canvas);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
