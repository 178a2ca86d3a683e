/*
 * Single-method callback that hands an EmployeeInformationResult to whatever implements it.
 */
package com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface;

import com.velrono.adcwarehousefinal.model.employee.EmployeeInformationResult;

public interface IAppLogin {
    public void getAppLoginInformation(EmployeeInformationResult result);
}
