package com.velrono.adcwarehousefinal.dialog;

/**
 * The driver chooser: the same two-label dialog as ChooseVehicleDialog, opened with a driver list.
 */
public class ChooseDriverDialog extends ChooseVehicleDialog {
}
