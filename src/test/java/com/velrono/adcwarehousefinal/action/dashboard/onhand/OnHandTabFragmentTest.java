package com.velrono.adcwarehousefinal.action.dashboard.onhand;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class OnHandTabFragmentTest extends AppTestBase {

    private static final int ACTIVE = Color.parseColor("#00A850");
    private static final int DEFAULT = Color.parseColor("#8D94A0");

    @Test
    public void theFirstCompanyTabShowsTheOrganizationsItemsWithTheirLots() {
        View stock = openStockTab(signIn("kho01"));
        RecyclerView list = stock.findViewById(R.id.rvInventoryList);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(Arrays.asList(ACTIVE, DEFAULT, DEFAULT), tabColors(stock));
        assertEquals(Arrays.asList("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rows(list, R.id.tvProductName));
        View atonik = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("Gói", "Thùng", "16,000", "80"), Arrays.asList(text(atonik, R.id.tvUnit1),
                text(atonik, R.id.tvUnit2), text(atonik, R.id.tvSumQuantity1), text(atonik, R.id.tvSumQuantity2)));
        assertEquals(Arrays.asList("F01HE020 6,000 30", "F01HE021 9,000 45", "F01HE028 1,000 5"), lots(atonik));
        assertEquals(Arrays.asList("S2401 800 20", "S2402 400 10"), lots(list.findViewHolderForAdapterPosition(1).itemView));
    }

    @Test
    public void anotherCompanyTabShowsThatCompanysItems() {
        View stock = openStockTab(signIn("kho01"));
        RecyclerView list = stock.findViewById(R.id.rvInventoryList);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        stock.findViewById(R.id.tvTabSendAgency).performClick();
        waitUntil(() -> rows(list, R.id.tvProductName).equals(
                Arrays.asList("1. Atonik 1.8SL 10ml", "2. Phân bón lá Đầu Trâu 502 500g")));

        assertEquals(Arrays.asList(DEFAULT, DEFAULT, ACTIVE), tabColors(stock));
        assertEquals(Arrays.asList("F01HE019 1,200 6"), lots(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(Arrays.asList("D2312 200 10"), lots(list.findViewHolderForAdapterPosition(1).itemView));
    }

    @Test
    public void aSearchNarrowsTheListAndClearRestoresIt() {
        View stock = openStockTab(signIn("kho01"));
        RecyclerView list = stock.findViewById(R.id.rvInventoryList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        ((TextView) stock.findViewById(R.id.edtSearchItem)).setText("sherpa");
        stock.findViewById(R.id.ibSearchItem).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("1. Sherpa 25EC 100ml"), rows(list, R.id.tvProductName));

        stock.findViewById(R.id.ibSearchItem).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("", text(stock, R.id.edtSearchItem));
        assertEquals(Arrays.asList("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rows(list, R.id.tvProductName));
    }

    /* ------------------------------------------------------------------ helpers */

    /** Taps the "Tồn kho" tab of the dashboard and returns the page it shows. */
    private static View openStockTab(DashboardActivity dashboard) {
        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        waitUntil(() -> dashboard.getSupportFragmentManager().getFragments().size() == 4);
        dashboard.<TabLayout>findViewById(R.id.tabs).getTabAt(3).view.performClick();
        waitUntil(() -> pager.getCurrentItem() == 3);
        return page(dashboard, OnHandTabFragment.class).getView();
    }

    private static List<Integer> tabColors(View stock) {
        return Arrays.asList(color(stock, R.id.tvTabThanhSon), color(stock, R.id.tvTabADC),
                color(stock, R.id.tvTabSendAgency));
    }

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    /** "lot quantity1 quantity2" of every lot row of an item row. */
    private static List<String> lots(View item) {
        RecyclerView lots = item.findViewById(R.id.rvOnHandItemDetail);
        List<String> lotNumbers = rows(lots, R.id.tvLotNumber);
        List<String> quantities1 = rows(lots, R.id.tvQuantity1);
        List<String> quantities2 = rows(lots, R.id.tvQuantity2);
        String[] out = new String[lotNumbers.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = lotNumbers.get(i) + " " + quantities1.get(i) + " " + quantities2.get(i);
        }
        return Arrays.asList(out);
    }
}
