package com.velrono.adcwarehousefinal.action.dashboard.container;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velrono.adcwarehousefinal.action.dashboard.onhand.OnHandTabFragment;
import com.velrono.adcwarehousefinal.action.dashboard.outofstock.OutOfStockTabFragment;
import com.velrono.adcwarehousefinal.action.dashboard.report.ReportTabFragment;
import com.velrono.adcwarehousefinal.action.dashboard.warehousing.WareHousingTabFragment;

/**
 * The four dashboard pages in tab order: report, outward, inward, stock on hand. It keeps the
 * one-argument constructor, so every page kept by the pager stays resumed and the list pages
 * hear the broadcasts sent while another page is shown.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    public DashboardPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            // Position 0, and any position outside 1..3, gives the report tab.
            case 1:
                return new OutOfStockTabFragment();
            case 2:
                return new WareHousingTabFragment();
            case 3:
                return new OnHandTabFragment();
            default:
                return new ReportTabFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the pages in getItem; ReportTabFragment moves to pages 1 and 2 by these
        // indexes.
        return 4;
    }
}
