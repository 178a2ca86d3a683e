package com.velrono.adcwarehousefinal.model.employee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the app login: one employee row under "value".
 */
public class EmployeeInformationResult {

    /**
     * The service returns one row here. Check that the list is not empty before reading index 0,
     * because a missing "value" leaves it empty.
     */
    @SerializedName("value")
    @Expose
    private List<EmployeeInformation> employeeInformation = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     *
     */
    public EmployeeInformationResult() {
    }

    public List<EmployeeInformation> getEmployeeInformation() {
        return employeeInformation;
    }
}
