/*
 * Checks the dashboard after signing in as "kho01": the home tab's organization name and six
 * counts, the four tab labels and icons with exactly one tab styled as active, and how tapping a
 * count moves the pager to the matching list page and loads that list for one status. It also
 * checks that choosing another organization in the chooser dialog reloads the counts and all three
 * lists, even when a stock reply for the first organization arrives after the second's. The tests
 * wait on the main looper through the base class helpers, because the backend's replies reach the
 * screens asynchronously.
 */
package com.velrono.adcwarehousefinal.action.dashboard.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.onhand.OnHandTabFragment;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockTabFragment;
import com.velrono.adcwarehousefinal.action.dashboard.report.ReportTabFragment;
import com.velrono.adcwarehousefinal.action.dashboard.warehousing.WareHousingTabFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class DashboardActivityTest extends AppTestBase {

    /**
     * Expected label colour for every tab that is not active. The active tab uses ACTIVE_TAB from
     * the base class.
     */
    private static final int DEFAULT = Color.parseColor("#7A7F83");
    /**
     * Tab labels in pager order. Index 0 holds the report page, 1 the outward page and 2 the
     * inward page; these are the same indexes that showTab receives below.
     */
    private static final String[] LABELS = {"Trang chính", "Xuất kho", "Nhập kho", "Tồn kho"};

    @Test
    public void opensOnTheHomeTabWithTheCountsAndATappedTabBecomesActive() {
        DashboardActivity dashboard = signIn("kho01");
        View home = homeWithCounts(dashboard);

        assertEquals("Kho Thanh Sơn", text(home, R.id.tvOrganizationName));
        // Values follow the order in counts(): outward awaiting, part and done, then inward
        // awaiting, part and done. They come from the backend's data for ORG1.
        assertEquals(Arrays.asList("2", "1", "1", "2", "1", "1"), counts(home));
        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTabs(dashboard, 0);

        showTab(dashboard, 2, WareHousingTabFragment.class);

        assertTabs(dashboard, 2);
        // After the tap, the pager gives the user-visible hint to the inward page and takes it
        // from the home page.
        assertTrue(page(dashboard, WareHousingTabFragment.class).getUserVisibleHint());
        assertFalse(page(dashboard, ReportTabFragment.class).getUserVisibleHint());
    }

    @Test
    public void aCountOpensItsListTabOnThatStatus() {
        DashboardActivity dashboard = signIn("kho01");
        View home = homeWithCounts(dashboard);
        // The list pages hear the count's broadcast only while resumed, though not shown.
        for (Fragment page : dashboard.getSupportFragmentManager().getFragments()) {
            assertEquals(page + " resumed", Lifecycle.State.RESUMED, page.getLifecycle().getCurrentState());
        }
        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        View outward = page(dashboard, OutOfStockTabFragment.class).getView();
        RecyclerView outwardList = outward.findViewById(R.id.rvOutOfStockList);
        // The first outward load has two rows, which matches the outward awaiting count of 2.
        // Waiting for it here means the later wait for one row cannot pass before the status tap
        // has taken effect.
        waitUntil(() -> outwardList.getAdapter().getItemCount() == 2);

        // The outward part count is 1, so the reload shows only PXK-103, with the first status
        // tab, tvTabOutOfStockExportMissing, shown as active.
        home.findViewById(R.id.tvOutPart).performClick();
        waitUntil(() -> outwardList.getAdapter().getItemCount() == 1);

        assertEquals(1, pager.getCurrentItem());
        assertTabs(dashboard, 1);
        assertEquals(Arrays.asList(ACTIVE_TAB, IDLE_TAB, IDLE_TAB), textColors(outward,
                R.id.tvTabOutOfStockExportMissing, R.id.tvTabAllOutOfStockWaitingForExport, R.id.tvTabOutOfStockAll));
        assertEquals(Arrays.asList("PXK-103"), rows(outwardList, R.id.tvInvoiceNumber));
        // The "&" right after the status checks that the filter ends there, with no other
        // condition added.
        assertTrue(lastRequest("ADCInvApp_OutwardRequestList")
                .contains("$filter=ParentId eq 'ORG1' and StatusCode eq 'Outward Part'&"));

        // Going back to the home tab first means the inward count's tap has to move the pager to
        // index 2 by itself.
        showTab(dashboard, 0, ReportTabFragment.class);
        View inward = page(dashboard, WareHousingTabFragment.class).getView();
        RecyclerView inwardList = inward.findViewById(R.id.rvWareHousingList);
        home.findViewById(R.id.tvInDone).performClick();
        // The inward done count is 1, yet five rows are expected. This count opens the "all" tab,
        // whose request filters on ParentId only, as the last assertion checks.
        waitUntil(() -> inwardList.getAdapter().getItemCount() == 5);

        assertEquals(2, pager.getCurrentItem());
        assertTabs(dashboard, 2);
        assertEquals(Arrays.asList(ACTIVE_TAB, IDLE_TAB, IDLE_TAB), textColors(inward,
                R.id.tvTabWarehousingAll, R.id.tvTabWaitingForWarehousing, R.id.tvTabInsufficientInventoryWarehousing));
        assertEquals(Arrays.asList("PNK-101", "PNK-102", "PNK-103", "PNK-104", "PNK-105"),
                rows(inwardList, R.id.tvInvoiceNumber));
        assertTrue(lastRequest("ADCInvApp_InwardRequestList").contains("$filter=ParentId eq 'ORG1'&"));
    }

    @Test
    public void choosingAnotherOrganizationReloadsTheHomeTabAndTheLists() {
        // Stock replies are held back for 1000 ms from the start, so the reply for the first
        // organization is still pending when the second one is picked.
        server.delay("ADCInvApp_WarehouseOnhand", 1000);  // the first organization's stock comes late
        DashboardActivity dashboard = signIn("kho01");
        View home = homeWithCounts(dashboard);

        home.findViewById(R.id.tvOrganizationName).performClick();
        DialogFragment chooser = dialog(dashboard, "choose_province_sale_dialog");
        RecyclerView choices = chooser.getView().findViewById(R.id.rvChooseLabel);
        assertEquals("Chọn kho", text(chooser.getView(), R.id.tvTitleChooseDialog));
        assertEquals(Arrays.asList("Kho Thanh Sơn", "Kho Hà Nội"), rows(choices, R.id.tvTitleChooseOneLabel));
        // Later stock requests get no delay, so the second organization's stock reply can arrive
        // before the first organization's delayed one.
        server.delay("ADCInvApp_WarehouseOnhand", 0);
        pick(dashboard, "choose_province_sale_dialog", "Kho Hà Nội");
        // The new counts belong to the second organization. Waiting for them confirms that the
        // home tab reloaded after the pick.
        waitUntil(() -> counts(home).equals(Arrays.asList("1", "1", "0", "1", "1", "0")));

        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("choose_province_sale_dialog"));
        assertEquals("Kho Hà Nội", text(home, R.id.tvOrganizationName));
        RecyclerView outwardList = page(dashboard, OutOfStockTabFragment.class).getView().findViewById(R.id.rvOutOfStockList);
        RecyclerView inwardList = page(dashboard, WareHousingTabFragment.class).getView().findViewById(R.id.rvWareHousingList);
        RecyclerView stockList = page(dashboard, OnHandTabFragment.class).getView().findViewById(R.id.rvInventoryList);
        waitUntil(() -> rows(outwardList, R.id.tvInvoiceNumber).equals(Arrays.asList("PXK-201"))
                && rows(inwardList, R.id.tvInvoiceNumber).equals(Arrays.asList("PNK-201"))
                && rows(stockList, R.id.tvProductName).equals(Arrays.asList("1. Atonik 1.8SL 10ml", "2. Kasumin 2SL 450ml")));
        // Once the delayed first-organization reply has had time to arrive, the stock list must
        // still show the second organization's two products.
        waitForLateReplies();
        assertEquals(Arrays.asList("1. Atonik 1.8SL 10ml", "2. Kasumin 2SL 450ml"), rows(stockList, R.id.tvProductName));
        // After the switch, both the outward and inward lists are requested for ORG2 with their
        // awaiting status.
        assertTrue(lastRequest("ADCInvApp_OutwardRequestList").contains("ParentId eq 'ORG2' and StatusCode eq 'Outward Awaiting'"));
        assertTrue(lastRequest("ADCInvApp_InwardRequestList").contains("ParentId eq 'ORG2' and StatusCode eq 'Inward Awaiting'"));
    }

    /* ------------------------------------------------------------------ helpers */

    /** The home tab's view once its counts have arrived. */
    private static View homeWithCounts(DashboardActivity dashboard) {
        // page() throws unless the fragment exists, so all four pages are waited for first.
        waitUntil(() -> dashboard.getSupportFragmentManager().getFragments().size() == 4);
        View home = page(dashboard, ReportTabFragment.class).getView();
        // The count shows "-" until its reply arrives, so a change in the outward awaiting count
        // marks the counts as loaded.
        waitUntil(() -> !text(home, R.id.tvOutAwaiting).equals("-"));
        return home;
    }

    private static List<String> counts(View home) {
        return Arrays.asList(text(home, R.id.tvOutAwaiting), text(home, R.id.tvOutPart), text(home, R.id.tvOutDone),
                text(home, R.id.tvInAwaiting), text(home, R.id.tvInPart), text(home, R.id.tvInDone));
    }

    /** Every tab shows its label and icon, in the active style for the tab at active only. */
    private static void assertTabs(DashboardActivity dashboard, int active) {
        // Icon resources indexed by tab. The active set is used only for the tab at active, and
        // the default set for all other tabs.
        int[] iconsActive = {R.drawable.ic_home, R.drawable.ic_out_of_stock, R.drawable.ic_warehouse, R.drawable.ic_inventory};
        int[] iconsDefault = {R.drawable.ic_home_default, R.drawable.ic_out_of_stock_default,
                R.drawable.ic_warehouse_default, R.drawable.ic_inventory_default};
        TabLayout tabs = dashboard.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            TextView label = tab.findViewById(R.id.nav_label);
            assertEquals(LABELS[i], label.getText().toString());
            // The label text is a Spanned, and its first ForegroundColorSpan carries the colour.
            // The cast fails if the label holds plain text.
            Spanned styled = (Spanned) label.getText();
            ForegroundColorSpan[] spans = styled.getSpans(0, styled.length(), ForegroundColorSpan.class);
            // LABELS[i] is the assertion message, so a failure names the tab.
            assertEquals(LABELS[i], i == active ? ACTIVE_TAB : DEFAULT, spans[0].getForegroundColor());
            ImageView icon = tab.findViewById(R.id.nav_icon);
            // The test compares constant states rather than drawable objects, because every load
            // of the same resource yields a new drawable but shares one constant state.
            assertSame(LABELS[i], dashboard.getDrawable(i == active ? iconsActive[i] : iconsDefault[i]).getConstantState(),
                    icon.getBackground().getConstantState());
        }
    }
}
