/*
 * Holds one product line of an outward record (name, lot number, integer amount, unit and a
 * free-text case amount) and offers two methods that return fixed sample lists.
 * OutWardItem.dummyData takes the three-item list and shares it across its sample records.
 */
package com.velrono.adcwarehousefinal.model.outward;

import java.util.ArrayList;
import java.util.List;

public class ProductItemChild {
    private int id;
    private String productName;
    private String lotNumber;
    private int productAmount;
    private String unit;
    /**
     * A String rather than a number, so it carries bracketed text such as "(6 thùng)" exactly as
     * given.
     */
    private String caseAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCaseAmount() {
        return caseAmount;
    }

    public void setCaseAmount(String caseAmount) {
        this.caseAmount = caseAmount;
    }

    public ProductItemChild(){}

    public ProductItemChild(int id, String productName, String lotNumber, int productAmount, String unit, String caseAmount) {
        this.id = id;
        this.productName = productName;
        this.lotNumber = lotNumber;
        this.productAmount = productAmount;
        this.unit = unit;
        this.caseAmount = caseAmount;
    }

    /**
     * Each call builds a new ArrayList of three items, ids 1 to 3, all on the same lot number.
     * OutWardItem.dummyData casts the result to ArrayList, and that cast holds only while this
     * method keeps returning an ArrayList.
     */
    public List<ProductItemChild> dummyData(){
        List<ProductItemChild> list = new ArrayList<>();
        list.add(new ProductItemChild(1, "Atonik1.8SL 10ml", "F01HE020",
                6000, "Gói", "(6 thùng)"));
        list.add(new ProductItemChild(2, "Chief 260EC 100ml", "F01HE020",
                300, "Chai", "(3 thùng)"));
        list.add(new ProductItemChild(3, "Atonik1.8SL 15ml", "F01HE020",
                6000, "Gói", "(6 thùng)"));
        return list;
    }

    /**
     * Returns a one-item list whose item matches the first item of dummyData in every field.
     */
    public List<ProductItemChild> dummyData2(){
        List<ProductItemChild> list = new ArrayList<>();
        list.add(new ProductItemChild(1, "Atonik1.8SL 10ml", "F01HE020",
                6000, "Gói", "(6 thùng)"));
        return list;
    }

}
