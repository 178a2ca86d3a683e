/*
 * Shows the main dashboard: a pager of four pages linked to a tab bar whose tabs get custom
 * icon-and-label views, with the selected tab drawn in its active icon and label color. Each page
 * selection rebuilds every tab view so that only the selected one looks active. The activity also
 * handles a one-item selection confirmed in a dialog. For the "chooseProvinceSale" key it copies
 * the chosen organization into the application's employee information and sends an
 * "UPDATE_ORGANIZATION_NAME" broadcast.
 */
package com.velrono.adcwarehousefinal.action.dashboard.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectOneLabel;
import com.velrono.adcwarehousefinal.middleinterface.uimiddeinterface.ISelectOneLabelConfirm;
import com.velrono.adcwarehousefinal.model.custom.CustomViewPager;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformation;
import com.velrono.adcwarehousefinal.model.provincesale.ProvinceSaleItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends BaseActivity implements ISelectOneLabelConfirm {

    /*================== Main Layout ================*/
    private final int[] navIconsDefault = {R.drawable.ic_home_default, R.drawable.ic_out_of_stock_default, R.drawable.ic_warehouse_default, R.drawable.ic_inventory_default};
    /**
     * Both icon arrays and the label array are indexed by tab position. Each needs an entry for
     * every tab the adapter creates, or the styling loops throw ArrayIndexOutOfBoundsException.
     */
    private final int[] navIconsActive = {R.drawable.ic_home, R.drawable.ic_out_of_stock, R.drawable.ic_warehouse, R.drawable.ic_inventory};
    private final String[] navLabels = {"Trang chính", "Xuất kho", "Nhập kho", "Tồn kho"};
    private DashboardPagerAdapter sectionsPagerAdapter;
    private CustomViewPager viewPager;
    private TabLayout tabs;
    /**
     * Holds the icon view of each current tab view, in tab order. It is emptied and refilled each
     * time the tab views are rebuilt.
     */
    private List<ImageView> listIconTab = new ArrayList<>();
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Kept so the dialog callback can send its broadcast from this activity.
        context = this;

        initView();
        initEvent();
    }

    private void initView() {
        sectionsPagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.setPagingEnabled(false);
        // ViewPager keeps this many pages alive on each side of the current one, so with four
        // pages none is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(4);
        tabs = findViewById(R.id.tabs);
        // Linking creates one tab per adapter page. The loop below then replaces each tab's
        // default look with an inflated custom view.
        tabs.setupWithViewPager(viewPager);

        for (int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_nav, null);
            TextView tv = view.findViewById(R.id.nav_label);
            ImageView iv = view.findViewById(R.id.nav_icon);
            tv.setText(navLabels[i]);
            // The pager starts on page 0, so tab 0 is styled as active at creation and the rest as
            // default.
            if (i == 0) {
                iv.setBackground(getResources().getDrawable(navIconsActive[i]));
                tv.setText(Html.fromHtml("<font color=#00A850>" + navLabels[i] + "</font>"));
            } else {
                iv.setBackground(getResources().getDrawable(navIconsDefault[i]));
                tv.setText(Html.fromHtml("<font color=#d7A7F83>" + navLabels[i] + "</font>"));
            }
            listIconTab.add(iv);
            // getTabAt(i) is non-null here because i stays below getTabCount().
            tabs.getTabAt(i).setCustomView(view);
        }
    }

    private void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab taps change the pager's page through the link, so this restyles the tabs for
                // both taps and programmatic page changes.
                setTintColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the same views as initView, but marks tab `position` active instead of tab 0.
     * Example: selecting page 2 gives tab 2 its active icon and colored label, while tabs 0, 1 and
     * 3 get default ones.
     */
    private void setTintColor(int position) {
        // Relinking clears the old custom views, so each pass builds every tab view again, and the
        // icons of the old views are dropped.
        tabs.setupWithViewPager(viewPager);
        listIconTab.clear();

        for (int i = 0; i < tabs.getTabCount(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_nav, null);
            ImageView iv = view.findViewById(R.id.nav_icon);
            TextView tv = view.findViewById(R.id.nav_label);

            if (position == i) {
                iv.setBackground(getResources().getDrawable(navIconsActive[i]));
                tv.setText(Html.fromHtml("<font color=#00A850>" + navLabels[i] + "</font>"));
            } else {
                iv.setBackground(getResources().getDrawable(navIconsDefault[i]));
                tv.setText(Html.fromHtml("<font color=#d7A7F83>" + navLabels[i] + "</font>"));
            }

            listIconTab.add(iv);
            tabs.getTabAt(i).setCustomView(view);
        }

    }

    /*============================ Action ========================*/
    public CustomViewPager getViewPage() {
        // Returns the pager created in initView, or null if called before onCreate.
        return viewPager;
    }

    /*=========================== Dialog Interface=======================*/
    @Override
    public void itemSelectOneLabel(String key, ISelectOneLabel select) {
        // Only "chooseProvinceSale" is handled; any other key falls through with no effect.
        switch (key) {
            case "chooseProvinceSale":
                // The cast throws ClassCastException if this key arrives with an item that is not
                // a ProvinceSaleItem.
                ProvinceSaleItem organization = (ProvinceSaleItem) select;
                AdcApplication adc = (AdcApplication) getApplicationContext();
                EmployeeInformation employeeInformation = adc.getEmployeeInformation();
                employeeInformation.setOrganizationId(organization.getOrganizationId());
                employeeInformation.setOrganizationName(organization.getOrganizationName());
                employeeInformation.setOrganizationCode(organization.getOrganizationCode());
                // The modified object is stored back on the application so later readers see the
                // new organization.
                adc.setEmployeeInformation(employeeInformation);

                // The broadcast carries no extras, so any receiver must read the new organization
                // from the application object.
                Intent intent = new Intent("UPDATE_ORGANIZATION_NAME");
                context.sendBroadcast(intent);

                break;
        }
    }
}
