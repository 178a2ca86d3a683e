/*
 * Checks the on-hand stock tab, dashboard tab index 3, against the test server's data. The default
 * company tab lists the organization's items with their two unit names, summed quantities and
 * per-lot breakdowns. Clicking the third company tab moves the highlight colour and swaps the item
 * list. A search narrows the list until the same button clears it. Each test waits on the adapter
 * before reading rows, because the list loads asynchronously.
 */
package com.velrono.adcwarehousefinal.action.dashboard.onhand;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class OnHandTabFragmentTest extends AppTestBase {

    @Test
    public void theFirstCompanyTabShowsTheOrganizationsItemsWithTheirLots() {
        View stock = showTab(signIn("kho01"), 3, OnHandTabFragment.class);
        RecyclerView list = stock.findViewById(R.id.rvInventoryList);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        // Only the first of the three company tabs carries the active colour right after opening.
        assertEquals(Arrays.asList(ACTIVE_TAB, IDLE_TAB, IDLE_TAB), tabColors(stock));
        assertEquals(Arrays.asList("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rows(list, R.id.tvProductName));
        View atonik = row(list, 0);
        // The sums are the lot totals: 6,000 + 9,000 + 1,000 = 16,000 in the first unit and 30 +
        // 45 + 5 = 80 in the second, which is 200 of the first unit per second unit in every lot.
        assertEquals(Arrays.asList("Gói", "Thùng", "16,000", "80"), Arrays.asList(text(atonik, R.id.tvUnit1),
                text(atonik, R.id.tvUnit2), text(atonik, R.id.tvSumQuantity1), text(atonik, R.id.tvSumQuantity2)));
        assertEquals(Arrays.asList("F01HE020 6,000 30", "F01HE021 9,000 45", "F01HE028 1,000 5"), lots(atonik));
        assertEquals(Arrays.asList("S2401 800 20", "S2402 400 10"), lots(row(list, 1)));
    }

    @Test
    public void anotherCompanyTabShowsThatCompanysItems() {
        View stock = showTab(signIn("kho01"), 3, OnHandTabFragment.class);
        RecyclerView list = stock.findViewById(R.id.rvInventoryList);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);

        stock.findViewById(R.id.tvTabSendAgency).performClick();
        // The wait is on the exact names rather than a count, because the list already held two
        // rows before the click and a count check would pass before the new company's data
        // arrived.
        waitUntil(() -> rows(list, R.id.tvProductName).equals(
                Arrays.asList("1. Atonik 1.8SL 10ml", "2. Phân bón lá Đầu Trâu 502 500g")));

        assertEquals(Arrays.asList(IDLE_TAB, IDLE_TAB, ACTIVE_TAB), tabColors(stock));
        // Each item of this company has a single lot of its own, unlike the three and two lots of
        // the first tab.
        assertEquals(Arrays.asList("F01HE019 1,200 6"), lots(row(list, 0)));
        assertEquals(Arrays.asList("D2312 200 10"), lots(row(list, 1)));
    }

    @Test
    public void aSearchNarrowsTheListAndClearRestoresIt() {
        View stock = showTab(signIn("kho01"), 3, OnHandTabFragment.class);
        RecyclerView list = stock.findViewById(R.id.rvInventoryList);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        ((TextView) stock.findViewById(R.id.edtSearchItem)).setText("sherpa");
        // With text in the box, the button runs a search; the matching row is renumbered from 1.
        stock.findViewById(R.id.ibSearchItem).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("1. Sherpa 25EC 100ml"), rows(list, R.id.tvProductName));

        // A second click on the same button acts as clear: it empties the box and reloads the full
        // two-row list.
        stock.findViewById(R.id.ibSearchItem).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("", text(stock, R.id.edtSearchItem));
        assertEquals(Arrays.asList("1. Atonik 1.8SL 10ml", "2. Sherpa 25EC 100ml"), rows(list, R.id.tvProductName));
    }

    /* ------------------------------------------------------------------ helpers */

    /** The text colours of the company tabs, in order. */
    private static List<Integer> tabColors(View stock) {
        return textColors(stock, R.id.tvTabThanhSon, R.id.tvTabADC, R.id.tvTabSendAgency);
    }

    /** "lot quantity1 quantity2" of every lot row of an item row. */
    private static List<String> lots(View item) {
        // Lot rows live in a RecyclerView nested inside each item row; the three columns are read
        // separately and joined by position, so they must be the same length, or get(i) throws or
        // extra entries are dropped.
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
