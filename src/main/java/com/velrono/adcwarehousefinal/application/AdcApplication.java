/*
 * Application subclass that installs multidex as the base context attaches and keeps one
 * EmployeeInformation in memory for any component holding the application.
 */
package com.velrono.adcwarehousefinal.application;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.velrono.adcwarehousefinal.model.employee.EmployeeInformation;

public class AdcApplication extends MultiDexApplication {
    /**
     * Null until setEmployeeInformation is called, and lost when the process ends, since nothing
     * saves it.
     */
    private EmployeeInformation employeeInformation;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public EmployeeInformation getEmployeeInformation() {
        return employeeInformation;
    }

    public void setEmployeeInformation(EmployeeInformation employeeInformation) {
        this.employeeInformation = employeeInformation;
    }
}
