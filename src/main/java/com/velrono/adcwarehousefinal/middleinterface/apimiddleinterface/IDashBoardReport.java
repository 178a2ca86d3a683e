/*
 * Single-method callback through which an implementer receives a DashboardReport.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.dashboard.DashboardReport;

public interface IDashBoardReport {
    public void getDashBoardReport(DashboardReport dashboardReport);
}
