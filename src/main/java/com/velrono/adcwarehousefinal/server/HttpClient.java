package com.velrono.adcwarehousefinal.server;

import com.velrono.adcwarehousefinal.model.dashboard.DashboardPost;
import com.velrono.adcwarehousefinal.model.dashboard.DashboardReportResult;
import com.velrono.adcwarehousefinal.model.driver.DriverResult;
import com.velrono.adcwarehousefinal.model.employee.AppLoginPost;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformationResult;
import com.velrono.adcwarehousefinal.model.history.TransactionHistoryResult;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardMisaPost;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardMisaResult;
import com.velrono.adcwarehousefinal.model.inwardrequest.InwardRequestListResult;
import com.velrono.adcwarehousefinal.model.inwardrequestaction.InwardRequestActionPost;
import com.velrono.adcwarehousefinal.model.inwardrequestaction.InwardRequestActionResult;
import com.velrono.adcwarehousefinal.model.inwardrequestclose.InwardRequestClosePost;
import com.velrono.adcwarehousefinal.model.inwardrequestclose.InwardRequestCloseResult;
import com.velrono.adcwarehousefinal.model.inwardrequestdetail.InwardRequestDetailModel;
import com.velrono.adcwarehousefinal.model.login.UserLoginResult;
import com.velrono.adcwarehousefinal.model.login.UserPost;
import com.velrono.adcwarehousefinal.model.outwardrequest.OutwardRequestListResult;
import com.velrono.adcwarehousefinal.model.outwardrequestaction.OutwardRequestActionPost;
import com.velrono.adcwarehousefinal.model.outwardrequestaction.OutwardRequestActionResult;
import com.velrono.adcwarehousefinal.model.outwardrequestclose.OutwardRequestClosePost;
import com.velrono.adcwarehousefinal.model.outwardrequestclose.OutwardRequestCloseResult;
import com.velrono.adcwarehousefinal.model.outwardrequestdetail.OutwardRequestDetailModel;
import com.velrono.adcwarehousefinal.model.outwardvouchermisa.OutwardVoucherMisaPost;
import com.velrono.adcwarehousefinal.model.outwardvouchermisa.OutwardVoucherMisaResult;
import com.velrono.adcwarehousefinal.model.photosave.TransactionPhotoCreatePost;
import com.velrono.adcwarehousefinal.model.photosave.TransactionPhotoCreateResult;
import com.velrono.adcwarehousefinal.model.transactionphoto.TransactionPhotoResult;
import com.velrono.adcwarehousefinal.model.vehicle.VehicleResult;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandPost;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

// ánh xạ bằng GET method phải xử lí url bằng @URL, go and back with the URL in response to the GET API
public interface HttpClient {
    /**
     * Relative paths resolve against the base URL of the Retrofit instance that creates this
     * interface; this one keeps a trailing slash, the others do not.
     */
    @POST("ADCInvApp_Sessions/")
    // check login account of user
    Call<UserLoginResult> login(@Body UserPost userPost);

    @GET
    // get transaction history from the given url
    Call<TransactionHistoryResult> getHistoryResultCall(@Url String url);

    /**
     * Same pattern as the history call: the caller supplies the complete URL.
     */
    @GET
    // get transaction photos from the given url
    Call<TransactionPhotoResult> getTransactionPhoto(@Url String url);

    @GET
    // get vehicle list from the given url
    Call<VehicleResult> getVehicleListResult(@Url String url);

    @GET
    // get driver list from the given url
    Call<DriverResult> getDriverListResult(@Url String url);

    /**
     * List results come from caller-built URLs; the detail call below follows the same rule.
     */
    @GET
    // get inward request list from the given url
    Call<InwardRequestListResult> inwardRequestList(@Url String url);

    @GET
    // get inward request detail from the given url
    Call<InwardRequestDetailModel> inwardRequestDetailModel(@Url String url);

    /**
     * The POST endpoints serialize the body object with the converter configured on the Retrofit
     * instance, and return a Call that must be executed or enqueued to send anything.
     */
    @POST("ADCInvApp_InwardRequestAction")
    // post information to InwardRequestAction API from InwardRequestActionPost
    Call<InwardRequestActionResult> inwardRequestAction(@Body InwardRequestActionPost inwardRequestActionPost);

    @POST("ADCInvApp_InwardRequestClose")
    // post information to InwardRequestClose API from InwardRequestClosePost
    Call<InwardRequestCloseResult> inwardRequestClose(@Body InwardRequestClosePost inwardRequestClosePost);

    @POST("ADCInvApp_OutwardRequestAction")
    // post information to OutwardRequestAction API from OutwardRequestActionPost
    Call<OutwardRequestActionResult> outwardRequestAction(@Body OutwardRequestActionPost outwardRequestActionPost);

    @POST("ADCInvApp_OutwardRequestClose")
    // post information to OutwardRequestClose API from OutwardRequestClosePost
    Call<OutwardRequestCloseResult> outwardRequestClose(@Body OutwardRequestClosePost outwardRequestClosePost);

    @POST("ADCInvApp_WarehouseOnhand")
    // post information to WarehouseOnhand API from WarehouseOnhandPost
    Call<WarehouseOnhandResult> warehouseOnhand(@Body WarehouseOnhandPost warehouseOnhandPost);

    /**
     * Despite the get prefix this is a POST with a body, like the other voucher calls.
     */
    @POST("ADCInvApp_OutwardVoucherMisa")
    // post information to OutwardVoucherMisa API from OutwardVoucherMisaPost
    Call<OutwardVoucherMisaResult> getOutwardVoucherMisa(@Body OutwardVoucherMisaPost outwardVoucherMisaPost);

    @POST("ADCInvApp_InwardVoucherMisa")
    // post information to InwardVoucherMisa API from InwardMisaPost
    Call<InwardMisaResult> inwardMisaPost(@Body InwardMisaPost inwardMisaPost);

    @GET
    // get outward request list from the given url
    Call<OutwardRequestListResult> outwardRequestList(@Url String url);

    @GET
    // get outward request detail from the given url
    Call<OutwardRequestDetailModel> outwardRequestDetailModel(@Url String url);

    /**
     * This is separate from login above: a different endpoint, request type and result type.
     */
    @POST("ADCInvApp_AppLogin")
    // log in to the app and get employee information
    Call<EmployeeInformationResult> appLogin(@Body AppLoginPost appLoginPost);

    @POST("ADCInvApp_TransactionPhotoCreate")
    // post information to TransactionPhotoCreate API from TransactionPhotoCreatePost
    Call<TransactionPhotoCreateResult> transactionPhotoCreate(@Body TransactionPhotoCreatePost transactionPhotoCreatePost);

    /**
     * Dashboard data is fetched with a POST so that the filter object can travel in the body.
     */
    @POST("ADCInvApp_DashboardReport")
    // get information of DashboardReport API
    Call<DashboardReportResult> reportDashboard(@Body DashboardPost dashboardPost);
}
