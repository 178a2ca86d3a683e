/*
 * Holds one line of data that Gson reads from JSON: requested and remaining quantities, primary
 * and secondary unit names, ConvertValue, item codes, SeqNum, IsPromotion and ids. An extra
 * actualImport value has no annotation and stays null until code sets it. The class is Parcelable,
 * and it writes each nullable number behind a presence byte, so null and zero stay distinct after
 * a round trip through a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order and the same choice of int or long for each number.
 */
package com.velrono.adcwarehousefinal.model.inwardrequestdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InwardRequestDetail implements Parcelable {

    /**
     * Every numeric field uses a boxed type, so a JSON key that is absent leaves the field null
     * instead of 0. The Parcel code keeps that null by writing a flag byte before each number.
     */
    @SerializedName("QuantityRequest")
    @Expose
    private Long quantityRequest;
    @SerializedName("SecondaryUnit")
    @Expose
    private String secondaryUnit;
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * This is a boxed Integer rather than a boolean, so it holds whatever number the JSON carries,
     * or null when the key is missing.
     */
    @SerializedName("IsPromotion")
    @Expose
    private Integer isPromotion;
    @SerializedName("InventoryItemName")
    @Expose
    private String inventoryItemName;
    @SerializedName("ConvertValue")
    @Expose
    private Long convertValue;
    @SerializedName("InwardId")
    @Expose
    private String inwardId;
    @SerializedName("QuantityRemain")
    @Expose
    private Long quantityRemain;
    @SerializedName("InventoryItemCode")
    @Expose
    private String inventoryItemCode;
    @SerializedName("RefItemCode")
    @Expose
    private String refItemCode;
    @SerializedName("SeqNum")
    @Expose
    private Integer seqNum;
    @SerializedName("PrimaryUnit")
    @Expose
    private String primaryUnit;

    private Long actualImport;

    /**
     * Android finds instances through this field when it unparcels an InwardRequestDetail, for
     * example when an InwardRequestDetailModel reads its detail list.
     */
    public final static Parcelable.Creator<InwardRequestDetail> CREATOR = new Creator<InwardRequestDetail>() {


        @SuppressWarnings({
                "unchecked"
        })
        public InwardRequestDetail createFromParcel(Parcel in) {
            return new InwardRequestDetail(in);
        }

        public InwardRequestDetail[] newArray(int size) {
            return (new InwardRequestDetail[size]);
        }

    };

    /**
     * Follows writeToParcel step by step. For each boxed number a flag byte comes first: 0 means
     * null, and any other value means the number follows. For example, a quantityRequest of 5
     * arrives as byte 1 and then long 5, while a missing one arrives as byte 0 alone.
     */
    protected InwardRequestDetail(Parcel in) {
        if (in.readByte() == 0) {
            this.quantityRequest = null;
        } else {
            this.quantityRequest = in.readLong();
        }
        // readString returns null for a string written as null, so strings need no flag byte.
        this.secondaryUnit = in.readString();
        this.id = in.readString();
        if (in.readByte() == 0) {
            this.isPromotion = null;
        } else {
            this.isPromotion = in.readInt();
        }
        this.inventoryItemName = in.readString();
        if (in.readByte() == 0) {
            this.convertValue = null;
        } else {
            this.convertValue = in.readLong();
        }
        this.inwardId = in.readString();
        if (in.readByte() == 0) {
            this.quantityRemain = null;
        } else {
            this.quantityRemain = in.readLong();
        }
        this.inventoryItemCode = in.readString();
        this.refItemCode = in.readString();
        if (in.readByte() == 0) {
            this.seqNum = null;
        } else {
            this.seqNum = in.readInt();
        }
        this.primaryUnit = in.readString();

        // actualImport is read last because writeToParcel writes it last. A new field has to take
        // the same position in both methods, or every value read after it shifts.
        if (in.readByte() == 0) {
            this.actualImport = null;
        } else {
            this.actualImport = in.readLong();
        }
    }

    /**
     * Writes fields in the fixed order that the Parcel constructor reads them. If a long were read
     * where an int or a string had been written, every later value would be read wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte keeps zero and null apart. A quantityRequest of 0 writes byte 1 and then
        // the long 0, while null writes byte 0 only.
        if (quantityRequest == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.quantityRequest);
        }
        dest.writeString(this.secondaryUnit);
        dest.writeString(this.id);
        // isPromotion and seqNum are Integers, so they are written with writeInt and must be read
        // back with readInt, not readLong.
        if (isPromotion == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.isPromotion);
        }
        dest.writeString(this.inventoryItemName);
        if (convertValue == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.convertValue);
        }
        dest.writeString(this.inwardId);
        if (quantityRemain == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.quantityRemain);
        }
        dest.writeString(this.inventoryItemCode);
        dest.writeString(this.refItemCode);
        if (seqNum == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.seqNum);
        }
        dest.writeString(this.primaryUnit);

        // actualImport uses the same flag scheme. It is null here unless setActualImport or the
        // full constructor gave it a value.
        if (this.actualImport == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.actualImport);
        }
    }


    /**
     * @return The quantityRequest
     */
    public Long getQuantityRequest() {
        return quantityRequest;
    }

    /**
     * @param quantityRequest The QuantityRequest
     */
    public void setQuantityRequest(Long quantityRequest) {
        this.quantityRequest = quantityRequest;
    }

    /**
     * @return The secondaryUnit
     */
    public String getSecondaryUnit() {
        return secondaryUnit;
    }

    /**
     * @param secondaryUnit The SecondaryUnit
     */
    public void setSecondaryUnit(String secondaryUnit) {
        this.secondaryUnit = secondaryUnit;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The Id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The isPromotion
     */
    public Integer getIsPromotion() {
        return isPromotion;
    }

    /**
     * @param isPromotion The IsPromotion
     */
    public void setIsPromotion(Integer isPromotion) {
        this.isPromotion = isPromotion;
    }

    /**
     * @return The inventoryItemName
     */
    public String getInventoryItemName() {
        return inventoryItemName;
    }

    /**
     * @param inventoryItemName The InventoryItemName
     */
    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    /**
     * @return The convertValue
     */
    public Long getConvertValue() {
        return convertValue;
    }

    /**
     * @param convertValue The ConvertValue
     */
    public void setConvertValue(Long convertValue) {
        this.convertValue = convertValue;
    }

    /**
     * @return The inwardId
     */
    public String getInwardId() {
        return inwardId;
    }

    /**
     * @param inwardId The InwardId
     */
    public void setInwardId(String inwardId) {
        this.inwardId = inwardId;
    }

    /**
     * @return The quantityRemain
     */
    public Long getQuantityRemain() {
        return quantityRemain;
    }

    /**
     * @param quantityRemain The QuantityRemain
     */
    public void setQuantityRemain(Long quantityRemain) {
        this.quantityRemain = quantityRemain;
    }

    /**
     * @return The inventoryItemCode
     */
    public String getInventoryItemCode() {
        return inventoryItemCode;
    }

    /**
     * @param inventoryItemCode The InventoryItemCode
     */
    public void setInventoryItemCode(String inventoryItemCode) {
        this.inventoryItemCode = inventoryItemCode;
    }

    /**
     * @return The refItemCode
     */
    public String getRefItemCode() {
        return refItemCode;
    }

    /**
     * @param refItemCode The RefItemCode
     */
    public void setRefItemCode(String refItemCode) {
        this.refItemCode = refItemCode;
    }

    /**
     * @return The seqNum
     */
    public Integer getSeqNum() {
        return seqNum;
    }

    /**
     * @param seqNum The SeqNum
     */
    public void setSeqNum(Integer seqNum) {
        this.seqNum = seqNum;
    }

    /**
     * @return The primaryUnit
     */
    public String getPrimaryUnit() {
        return primaryUnit;
    }

    /**
     * @param primaryUnit The PrimaryUnit
     */
    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    /**
     * Null while no actual import has been set, e.g. straight after JSON parsing.
     */
    public Long getActualImport() {
        return actualImport;
    }

    /**
     * This setter takes a primitive long, so it cannot set the value back to null. Only the
     * no-argument constructor, the full constructor or a Parcel read can leave actualImport null.
     */
    public void setActualImport(long actualImport) {
        this.actualImport = actualImport;
    }

    public InwardRequestDetail() {
    }

    /**
     * Assigns every field, actualImport included, so a copy built from another object's getters
     * keeps its null values as null.
     */
    public InwardRequestDetail(Long quantityRequest, String secondaryUnit, String id, Integer isPromotion, String inventoryItemName, Long convertValue, String inwardId, Long quantityRemain, String inventoryItemCode, String refItemCode, Integer seqNum, String primaryUnit, Long actualImport) {
        this.quantityRequest = quantityRequest;
        this.secondaryUnit = secondaryUnit;
        this.id = id;
        this.isPromotion = isPromotion;
        this.inventoryItemName = inventoryItemName;
        this.convertValue = convertValue;
        this.inwardId = inwardId;
        this.quantityRemain = quantityRemain;
        this.inventoryItemCode = inventoryItemCode;
        this.refItemCode = refItemCode;
        this.seqNum = seqNum;
        this.primaryUnit = primaryUnit;
        this.actualImport = actualImport;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
