/*
 * The request body for an on-hand stock lookup: a stock id, a company and a search string, which
 * Gson writes under "StockId", "Company" and "SearchString". It is Parcelable so a query can be
 * handed between components. All three fields are Strings and travel with writeString and
 * readString in one fixed order.
 */
package com.velrono.adcwarehousefinal.model.warehouseonhand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WarehouseOnhandPost implements Parcelable {

    @SerializedName("StockId")
    @Expose
    private String stockId;
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("SearchString")
    @Expose
    private String searchString;

    /**
     * The only public constructor, so every request is built with all three values at once; any of
     * them may be null.
     */
    public WarehouseOnhandPost(String stockId, String company, String searchString) {
        this.stockId = stockId;
        this.company = company;
        this.searchString = searchString;
    }

    /**
     * Reads stockId, company and searchString in the order writeToParcel writes them; swapping two
     * lines would swap their values with no error, since all three are Strings.
     */
    protected WarehouseOnhandPost(Parcel in) {
        stockId = in.readString();
        company = in.readString();
        searchString = in.readString();
    }

    public static final Creator<WarehouseOnhandPost> CREATOR = new Creator<WarehouseOnhandPost>() {
        @Override
        public WarehouseOnhandPost createFromParcel(Parcel in) {
            return new WarehouseOnhandPost(in);
        }

        @Override
        public WarehouseOnhandPost[] newArray(int size) {
            return new WarehouseOnhandPost[size];
        }
    };

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(stockId);
        parcel.writeString(company);
        parcel.writeString(searchString);

    }
}
