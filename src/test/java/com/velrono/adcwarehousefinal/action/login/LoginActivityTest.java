package com.velrono.adcwarehousefinal.action.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.velrono.adcwarehousefinal.AppTestBase;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.common.Common;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void signInOpensTheDashboardWithTheEmployeeRecord() {
        DashboardActivity dashboard = signIn("kho01");

        assertNotNull(Common.token);
        AdcApplication app = (AdcApplication) dashboard.getApplicationContext();
        assertEquals("ORG1", app.getEmployeeInformation().getOrganizationId());
        assertNotNull(server.pushTokenOf("kho01"));
    }
}
