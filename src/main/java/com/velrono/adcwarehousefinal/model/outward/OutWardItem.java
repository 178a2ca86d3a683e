/*
 * Holds one outward record (number, date, plate, driver) with its list of product line items, and
 * a dummyData method that builds fixed sample records from ProductItemChild's sample list. The
 * fields are plain values set through the constructor or the setters, with no checks on any of
 * them.
 */
package com.velrono.adcwarehousefinal.model.outward;

import java.util.ArrayList;
import java.util.List;

public class OutWardItem {
    private int id;
    private String outWardNumber;
    private String dateOut;
    private String plateNumber;
    private String driver;
    /**
     * Declared as ArrayList rather than List, so a caller holding a plain List must cast before
     * setting it, as dummyData does.
     */
    private ArrayList<ProductItemChild> productItemList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOutWardNumber() {
        return outWardNumber;
    }

    public void setOutWardNumber(String outWardNumber) {
        this.outWardNumber = outWardNumber;
    }

    public String getDateOut() {
        return dateOut;
    }

    public void setDateOut(String dateOut) {
        this.dateOut = dateOut;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public ArrayList<ProductItemChild> getProductItemList() {
        return productItemList;
    }

    public void setProductItemList(ArrayList<ProductItemChild> productItemList) {
        this.productItemList = productItemList;
    }

    public OutWardItem(){}

    public OutWardItem(int id, String outWardNumber, String dateOut, String plateNumber, String driver, ArrayList<ProductItemChild> productItemList) {
        this.id = id;
        this.outWardNumber = outWardNumber;
        this.dateOut = dateOut;
        this.plateNumber = plateNumber;
        this.driver = driver;
        this.productItemList = productItemList;
    }

    /**
     * Returns eight records with ids 1 to 8, since the loop runs while i is below 9. Their numbers
     * come out as "PXK-001" to "PXK-008", and every other field is the same in each record.
     */
    public List<OutWardItem> dummyData()
    {
        List<ProductItemChild> productItemChildList = new ProductItemChild().dummyData();
        List<OutWardItem> outWardItemList = new ArrayList<>();
        for (int i = 1; i < 9; i++)
        {

            // The cast succeeds because ProductItemChild.dummyData builds an ArrayList. All eight
            // records get that one list instance, so changing it through one record changes it for
            // all of them.
            outWardItemList.add(new OutWardItem(i, "PXK-00"+i, "28/02/2020", "59H1-54675",
                    "Lê Minh Khoa", (ArrayList<ProductItemChild>) productItemChildList));
        }
        return outWardItemList;
    }

}
