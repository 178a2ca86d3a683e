/*
 * Turns each backend request of the warehouse app into an asynchronous Retrofit call. The outcome
 * goes either to a listener interface supplied by the calling screen or to a dialog placed through
 * the caller's FragmentManager. Each public method runs the same sequence: show a progress dialog
 * built from the shared Context, obtain HttpClient from RetrofitClient, enqueue the request, then
 * dismiss the dialog inside whichever callback fires. Most calls that send a body judge a 200
 * reply by the error code in its first status row, while list calls build OData query strings with
 * paging options and report whether the page came back short. The Context given to the constructor
 * is the only state.
 */
package com.velrono.adcwarehousefinal.server;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.common.Constant;
import com.velrono.adcwarehousefinal.dialog.ErrorMessageLoginDialog;
import com.velrono.adcwarehousefinal.dialog.MessageDialog;
import com.velrono.adcwarehousefinal.dialog.SessionLoseMessageDialog;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IAppLogin;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IDashBoardReport;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IDriver;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IHistory;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardMisa;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestAction;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestClose;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestDetail;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IInwardRequestList;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.ILogin;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestAction;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestClose;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestDetail;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardRequestList;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IOutwardVoucherMisa;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.ITransactionPhoto;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.ITransactionPhotoCreate;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IVehicle;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IWarehouseOnhand;
import com.velrono.adcwarehousefinal.model.dashboard.DashboardPost;
import com.velrono.adcwarehousefinal.model.dashboard.DashboardReport;
import com.velrono.adcwarehousefinal.model.dashboard.DashboardReportResult;
import com.velrono.adcwarehousefinal.model.driver.DriverResult;
import com.velrono.adcwarehousefinal.model.employee.AppLoginPost;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformation;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformationResult;
import com.velrono.adcwarehousefinal.model.error.ApiErrorResult;
import com.velrono.adcwarehousefinal.model.history.TransactionHistoryResult;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardMisa;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardMisaPost;
import com.velrono.adcwarehousefinal.model.inwardmisa.InwardMisaResult;
import com.velrono.adcwarehousefinal.model.inwardrequest.InwardRequestListResult;
import com.velrono.adcwarehousefinal.model.inwardrequestaction.InwardRequestAction;
import com.velrono.adcwarehousefinal.model.inwardrequestaction.InwardRequestActionPost;
import com.velrono.adcwarehousefinal.model.inwardrequestaction.InwardRequestActionResult;
import com.velrono.adcwarehousefinal.model.inwardrequestclose.InwardRequestCloseDetail;
import com.velrono.adcwarehousefinal.model.inwardrequestclose.InwardRequestClosePost;
import com.velrono.adcwarehousefinal.model.inwardrequestclose.InwardRequestCloseResult;
import com.velrono.adcwarehousefinal.model.inwardrequestdetail.InwardRequestDetailModel;
import com.velrono.adcwarehousefinal.model.login.UserInfo;
import com.velrono.adcwarehousefinal.model.login.UserLoginResult;
import com.velrono.adcwarehousefinal.model.login.UserPost;
import com.velrono.adcwarehousefinal.model.outwardrequest.OutwardRequestListResult;
import com.velrono.adcwarehousefinal.model.outwardrequestaction.OutwardRequestAction;
import com.velrono.adcwarehousefinal.model.outwardrequestaction.OutwardRequestActionPost;
import com.velrono.adcwarehousefinal.model.outwardrequestaction.OutwardRequestActionResult;
import com.velrono.adcwarehousefinal.model.outwardrequestclose.OutwardRequestCloseDetail;
import com.velrono.adcwarehousefinal.model.outwardrequestclose.OutwardRequestClosePost;
import com.velrono.adcwarehousefinal.model.outwardrequestclose.OutwardRequestCloseResult;
import com.velrono.adcwarehousefinal.model.outwardrequestdetail.OutwardRequestDetailModel;
import com.velrono.adcwarehousefinal.model.outwardvouchermisa.OutwardVoucherMisaPost;
import com.velrono.adcwarehousefinal.model.outwardvouchermisa.OutwardVoucherMisaResult;
import com.velrono.adcwarehousefinal.model.photosave.TransactionPhotoCreateDetail;
import com.velrono.adcwarehousefinal.model.photosave.TransactionPhotoCreatePost;
import com.velrono.adcwarehousefinal.model.photosave.TransactionPhotoCreateResult;
import com.velrono.adcwarehousefinal.model.transactionphoto.TransactionPhotoResult;
import com.velrono.adcwarehousefinal.model.vehicle.VehicleResult;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhand;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandPost;
import com.velrono.adcwarehousefinal.model.warehouseonhand.WarehouseOnhandResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps each backend call in the same flow: show a progress dialog, enqueue the request, then on
 * reply either hand the parsed body to the caller's interface or show an error dialog. Status 401
 * opens the session-lost dialog, 403 shows the account-not-active message, any other non-200
 * status shows the server's error message, and transport failures show either the no-internet
 * message or the throwable's message (the cannot-reach-server message when it has none).
 */
public class CenterCallApi {

    /**
     * Supplies the progress dialog, the Retrofit client and every string resource read in the
     * callbacks. Those callbacks run after the public method has returned, so this Context stays
     * referenced until each enqueued call finishes.
     */
    private Context context;

    /**
     * Stores the Context only; nothing is sent until a public method is called, and each such call
     * builds its own client from this Context.
     */
    public CenterCallApi(Context context) {
        this.context = context;
    }

    /** The throwable's message, or the cannot-reach-server message when it has none. */
    private String failureMessage(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : context.getResources().getString(R.string.label_error_login);
    }

    /**
     * Posts the sign-in form. When the first UserInfo row of a 200 reply has error code 0,
     * ILogin.getInfoLogin receives the whole result together with the user name taken from
     * userPost; a non-zero code shows that row's message instead. This is the only method whose
     * non-connectivity transport failures open ErrorMessageLoginDialog rather than a MessageDialog
     * built from failureMessage.
     */
    public void loginUser(final ILogin iLogin, UserPost userPost, final FragmentManager fm) {

        // The progress dialog opens before the request is queued and is closed only inside the two
        // callbacks, so any new branch added to onResponse or onFailure has to leave pd.dismiss()
        // reachable or the spinner stays on screen.
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // A fresh HttpClient proxy is created from RetrofitClient on every call. enqueue
            // returns at once and the reply comes back through the Callback, which Retrofit on
            // Android delivers on the main thread by default, so the dialogs below are created
            // directly without switching threads.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .login(userPost)
                    .enqueue(new Callback<UserLoginResult>() {
                        @Override
                        public void onResponse(Call<UserLoginResult> call, Response<UserLoginResult> response) {
                            // Only exactly 200 counts as success. A 201 or 204 is neither 401 nor
                            // 403, so it lands in the generic branch and its error body is parsed
                            // as if the request had failed.
                            if (response != null && response.code() == 200) {
                                try {
                                    // The reply is expected to carry at least one UserInfo row,
                                    // and only the first is read. A null body, an empty list or a
                                    // null error code throws inside this try; the exception is
                                    // printed and neither the listener nor any dialog is reached,
                                    // though the progress dialog is still dismissed below.
                                    UserLoginResult userLoginResult = response.body();
                                    UserInfo userInfo = userLoginResult.getUserInfo().get(0);
                                    // Error code 0 marks success; any other value is a rejection
                                    // that the server reports inside an HTTP 200, shown with the
                                    // row's own message.
                                    if (userInfo.getErrorcode().intValue() == 0) {
                                        // userPost is read inside the callback, so the user name
                                        // passed on is the one that was posted, not a value taken
                                        // from the reply.
                                        iLogin.getInfoLogin(userLoginResult, userPost.getUserName());
                                    } else {
                                        // Built with the error type and the row's message; the tag
                                        // message_dialog is shared by every MessageDialog this
                                        // class shows.
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type", Constant.TYPE_ERROR);
                                        bundle.putString("message",  userInfo.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else if (response.code() == 401) {
                                // For 401 the dialog receives only a message key, with no type
                                // key, and is shown under its own tag session_lose_message_dialog.
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                // 403 is tested before the generic branch, so its error body is
                                // never parsed; the fixed account-not-active text is shown
                                // whatever the server sent.
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");

                            } else {
                                // Common.parseError turns the error body into ApiErrorResult. If
                                // the result or its error part is missing, the getter chain throws
                                // before putString runs, so the message key is still unset when
                                // the catch stores the response's string form instead; the type
                                // key set just above survives either way.
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                }

                                // Shown once, after whichever of the two branches set the
                                // arguments, so the parsed and the fallback message go through the
                                // same show call.
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            }
                            // Runs after every branch above, including one whose try caught an
                            // exception, so a 200 reply that fails to parse still closes the
                            // progress dialog.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<UserLoginResult> call, Throwable t) {
                            // Dismissed before any error dialog is built, so the spinner is gone
                            // even if building or showing the error dialog throws.
                            pd.dismiss();

                            // Matched with instanceof, so subclasses of NoConnectivityException
                            // also get the not-connected text. Any other Throwable, such as an
                            // OkHttp timeout or a body the converter cannot read, takes the else
                            // branch.
                            if (t instanceof NoConnectivityException) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                // No Bundle is attached, so the text this dialog shows comes from
                                // the dialog itself and never includes t's message.
                                ErrorMessageLoginDialog errorMessageLoginDialog = new ErrorMessageLoginDialog();
                                Common.showFragmentDialog(fm,errorMessageLoginDialog, "error_message_login_dialog");
                            }

                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the client or queuing the call reach here;
            // anything thrown later happens inside the callbacks, after this method has returned.
            e.printStackTrace();
        }
    }


    /**
     * Posts AppLoginPost and, when the first EmployeeInformation row of a 200 reply has error code
     * 0, passes the whole EmployeeInformationResult to IAppLogin. The status and error-body
     * branches behave as in loginUser.
     */
    public void appLogin(final IAppLogin iAppLogin, AppLoginPost appLoginPost, final FragmentManager fm){
        // Same spinner contract as loginUser: shown before the request, dismissed at the end of
        // onResponse or the start of onFailure.
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .appLogin(appLoginPost)
                    .enqueue(new Callback<EmployeeInformationResult>() {
                        @Override
                        public void onResponse(Call<EmployeeInformationResult> call, Response<EmployeeInformationResult> response) {
                            if(response != null && response.code() == 200){
                                try{
                                    EmployeeInformationResult employeeInformationResult = response.body();
                                    // Only the first row is inspected, so further rows never
                                    // affect the outcome; an empty list throws
                                    // IndexOutOfBoundsException, which the catch below prints
                                    // without showing anything.
                                    EmployeeInformation employeeInformation = employeeInformationResult.getEmployeeInformation().get(0);
                                    if(employeeInformation.getErrorCode().intValue() == 0){
                                        iAppLogin.getAppLoginInformation(employeeInformationResult);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        // The rejected row's message is shown as-is; if it is
                                        // null, null is stored under the message key.
                                        bundle.putString("message",employeeInformation.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                // A 401 here uses the same session-lost dialog and text as every
                                // other method, so it looks the same to the user whichever screen
                                // made the request.
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");

                            } else {
                                // Same fallback as loginUser: when the parsed body has no usable
                                // error part, response.toString() becomes the message.
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                }

                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<EmployeeInformationResult> call, Throwable t) {
                            pd.dismiss();

                            // Unlike loginUser, every failure here goes through MessageDialog.
                            // Non-connectivity failures show t.getMessage(), or the cannot-reach-
                            // server message when it has none.
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                // For example, a SocketTimeoutException carrying a message shows
                                // that message, while a throwable whose getMessage() returns null
                                // shows the label_error_login string.
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            // Printed before the dialog is shown, so the trace is logged even if
                            // showing the dialog throws.
                            t.printStackTrace();

                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts DashboardPost and, unlike the other status-row calls, hands IDashBoardReport only the
     * first DashboardReport row rather than the wrapping result, so any rows after the first are
     * dropped here.
     */
    public void dashBoardReport(final IDashBoardReport iDashBoardReport, DashboardPost dashboardPost,
                                final FragmentManager fm){
        // The spinner covers the whole round trip; it is not tied to the FragmentManager and is
        // closed directly through pd in the callbacks.
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .reportDashboard(dashboardPost)
                    .enqueue(new Callback<DashboardReportResult>() {

                        @Override
                        public void onResponse(Call<DashboardReportResult> call, Response<DashboardReportResult> response) {
                            if(response != null && response.code() == 200){
                                try{
                                    // body() and get(0) are chained in one expression, so a null
                                    // body and an empty list both throw here and end in the catch
                                    // with nothing shown.
                                    DashboardReport dashboardReport = response.body().getDashboardReport().get(0);
                                    // The row carries its own status: 0 forwards it, any other
                                    // value shows its message instead of calling the listener.
                                    if(dashboardReport.getErrorCode().intValue() == 0){
                                        iDashBoardReport.getDashBoardReport(dashboardReport);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        bundle.putString("message", dashboardReport.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                // SessionLoseMessageDialog is told nothing about which request
                                // failed; the same label_session_lose text is shown for a 401 from
                                // any of these calls.
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                // The account-not-active text is shown as an error dialog; any
                                // error body sent with the 403 is ignored.
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                // From here on each method shows the dialog inside both the try
                                // and the catch rather than once afterwards as loginUser does; the
                                // user sees the same result either way.
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // Closes the spinner last, so it stays up until the result dialog or
                            // the listener call has been issued.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<DashboardReportResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // Connectivity failures get the fixed not-connected text; all others
                            // get failureMessage(t), so the user sees the raw exception text when
                            // it has one.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();

                            // The dialog goes up only after the spinner was dismissed at the top
                            // of onFailure.
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts WarehouseOnhandPost and returns the whole WarehouseOnhandResult to the listener when
     * the first WarehouseOnhand row reports error code 0; the listener therefore receives every
     * row, including the one used for the status check.
     */
    public void getWarehouseOnhand(final IWarehouseOnhand iWarehouseOnhand, WarehouseOnhandPost warehouseOnhandPost,
                                   final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .warehouseOnhand(warehouseOnhandPost)
                    .enqueue(new Callback<WarehouseOnhandResult>() {
                        @Override
                        public void onResponse(Call<WarehouseOnhandResult> call, Response<WarehouseOnhandResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    WarehouseOnhandResult onhandResult = response.body();
                                    // The first row doubles as the status row: its error code
                                    // gates the callback and its message is what a rejection
                                    // shows.
                                    WarehouseOnhand warehouseOnhand = onhandResult.getWarehouseOnhand().get(0);
                                    if(warehouseOnhand.getErrorCode().intValue() == 0){
                                        iWarehouseOnhand.getWarehouseOnhandResult(onhandResult);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        bundle.putString("message", warehouseOnhand.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                // When the parsed body has no usable error part, the text switches
                                // to response.toString(), which includes the HTTP status code and
                                // the request URL.
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<WarehouseOnhandResult> call, Throwable t) {
                            // Dismissed before the message is chosen, matching every other
                            // onFailure in this class.
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // Checked by type, so any subclass of NoConnectivityException also
                            // gets the not-connected text.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of the outward request list, highest SeqNum first. skip is the number of
     * leading rows the server passes over, so 0 returns the first page; filter and search are
     * spliced into $filter and $search verbatim, with no escaping here.
     */
    public void getOutwardRequest(final IOutwardRequestList iOutwardRequestList, String filter,
                                  final int skip, String search, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // The path is handed to HttpClient whole. $top caps the page at
            // Constant.MAX_PAGE_ELEMENT rows, $count=true asks the server to include the total
            // count, and the space before desc belongs to the OData $orderby value SeqNum desc.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .outwardRequestList("ADCInvApp_OutwardRequestList?$top=" + Constant.MAX_PAGE_ELEMENT + "&$skip=" + skip + "&$count=true&$orderby=SeqNum" +
                            " desc&$filter=" + filter + "&$search=" + search)
                    .enqueue(new Callback<OutwardRequestListResult>() {
                        @Override
                        public void onResponse(Call<OutwardRequestListResult> call, Response<OutwardRequestListResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    OutwardRequestListResult outwardRequests = response.body();
                                    // isLastPage depends only on the row count. A page holding
                                    // exactly MAX_PAGE_ELEMENT rows is reported as not last even
                                    // if nothing follows; the next request then returns zero rows,
                                    // and because 0 is below MAX_PAGE_ELEMENT that empty page ends
                                    // the paging.
                                    boolean isLastPage = false;
                                    if(outwardRequests.getOutwardRequest().size() < Constant.MAX_PAGE_ELEMENT){
                                        isLastPage = true;
                                    }
                                    // List replies have no status row, so a 200 goes straight to
                                    // the listener with no error-code check; a null body or a
                                    // missing list throws at the size() call and is only printed.
                                    iOutwardRequestList.getOutwardRequestList(outwardRequests,isLastPage);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                // The 401 branch needs no response body; it is shown even when the
                                // server sends none.
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                // The same error-body handling applies to list requests, so a
                                // server error on any page shows the parsed message and does not
                                // call the listener, leaving its paging state as it was.
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // Dismissed whether the page reached the listener or an error dialog
                            // was shown.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<OutwardRequestListResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // A page request that cannot connect shows the not-connected text; the
                            // listener is not called.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads one outward request by key with its OutwardRequestDetail lines expanded into the same
     * reply, then passes the model to the listener with no paging and no status-row check.
     */
    public void getOutwardRequestDetailModel(final IOutwardRequestDetail iOutwardRequestDetail,
                                             String outwardRequestId, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // OData key syntax: outwardRequestId goes inside the parentheses with no quotes added,
            // so for id 15 the path is ADCInvApp_OutwardRequest(15)?$expand=OutwardRequestDetail;
            // a text key would need its quotes already in the string.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .outwardRequestDetailModel("ADCInvApp_OutwardRequest(" + outwardRequestId + ")?$expand=OutwardRequestDetail")
                    .enqueue(new Callback<OutwardRequestDetailModel>() {
                        @Override
                        public void onResponse(Call<OutwardRequestDetailModel> call, Response<OutwardRequestDetailModel> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    OutwardRequestDetailModel outwardRequestDetailModel = response.body();
                                    // The body is forwarded as returned, without reading any of
                                    // its fields here.
                                    iOutwardRequestDetail.getOutwardRequestDetail(outwardRequestDetailModel);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // Closes the spinner after the listener has been called, so anything
                            // the listener shows appears while the spinner is still up.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<OutwardRequestDetailModel> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // The detail screen gets the same two failure texts as the list
                            // screens.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inward counterpart of getOutwardRequest: one page of ADCInvApp_InwardRequestList, highest
     * SeqNum first, with filter and search spliced in verbatim and skip rows passed over.
     */
    public void getInwardRequest(final IInwardRequestList iInwardRequestList, String filter,
                               final int skip, String search, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // Same OData options as the outward list: $top limits the page to
            // Constant.MAX_PAGE_ELEMENT, $count=true requests a total, and $orderby=SeqNum desc
            // sorts highest first.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .inwardRequestList("ADCInvApp_InwardRequestList?$top=" + Constant.MAX_PAGE_ELEMENT + "&$skip=" + skip + "&$count=true&$orderby=SeqNum" +
                            " desc&$filter=" + filter + "&$search=" + search)
                    .enqueue(new Callback<InwardRequestListResult>() {
                        @Override
                        public void onResponse(Call<InwardRequestListResult> call, Response<InwardRequestListResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    InwardRequestListResult inwardRequestListResult = response.body();
                                    // Starts false so that a full page keeps paging open; a list
                                    // whose length is an exact multiple of the page size takes one
                                    // extra, empty request before this turns true.
                                    boolean isLastPage = false;
                                    // A short page means there is nothing more to load.
                                    if (inwardRequestListResult.getInwardRequests().size() < Constant.MAX_PAGE_ELEMENT) {
                                        isLastPage = true;
                                    }
                                    // The listener always gets the page and the flag together,
                                    // including an empty page, which arrives with isLastPage true.
                                    iInwardRequestList.getInwardRequestList(inwardRequestListResult,isLastPage);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // Reached after the listener call, after any error dialog, and after a
                            // caught parsing exception alike.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<InwardRequestListResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // The not-connected check happens first; only other throwables go
                            // through failureMessage.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads one inward request by key with its InwardRequestDetail lines expanded, forwarding the
     * body without a status-row check.
     */
    public void getInwardRequestDetailModel(final IInwardRequestDetail iInwardRequestDetail,
                                             String inwardRequestId, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // inwardRequestId is placed between the parentheses unquoted; for id 7 the request
            // path is ADCInvApp_InwardRequest(7)?$expand=InwardRequestDetail.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .inwardRequestDetailModel("ADCInvApp_InwardRequest(" + inwardRequestId + ")?$expand=InwardRequestDetail")
                    .enqueue(new Callback<InwardRequestDetailModel>() {
                        @Override
                        public void onResponse(Call<InwardRequestDetailModel> call, Response<InwardRequestDetailModel> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    InwardRequestDetailModel inwardRequestDetailModel = response.body();
                                    // Called only for status 200 and only if reading the body did
                                    // not throw.
                                    iInwardRequestDetail.getInwardRequestDetail(inwardRequestDetailModel);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<InwardRequestDetailModel> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pages through the history of one transaction, highest SeqNum first. There is no search text;
     * the only filter compares TransactionID to transactionId, which is spliced in unquoted.
     */
    public void getHistory(final IHistory iHistory, String transactionId, final int skip, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // The orderby value is split across two literals: the first ends with SeqNum and a
            // space, the second begins with desc. For transactionId 42 and skip 0 the path ends
            // $skip=0&$count=true&$orderby=SeqNum desc&$filter=TransactionID eq 42.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .getHistoryResultCall("ADCInvApp_TransactionHistory?$top=" + Constant.MAX_PAGE_ELEMENT + "&$skip=" + skip + "&$count=true&$orderby=SeqNum " +
                            "desc&$filter=TransactionID eq " + transactionId)
                    .enqueue(new Callback<TransactionHistoryResult>() {
                        @Override
                        public void onResponse(Call<TransactionHistoryResult> call, Response<TransactionHistoryResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    TransactionHistoryResult history = response.body();
                                    boolean isLastPage = false;
                                    // Same short-page rule as the lists: a transaction with no
                                    // history rows returns isLastPage true on the first call,
                                    // because 0 is below MAX_PAGE_ELEMENT.
                                    if (history.getHistory().size() < Constant.MAX_PAGE_ELEMENT) {
                                        isLastPage = true;
                                    }
                                    // The history result is passed whole; no row is checked for an
                                    // error code.
                                    iHistory.getHistory(history,isLastPage);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            }else {
                                // An unexpected status while paging history shows the parsed
                                // server message and leaves the listener uncalled.
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<TransactionHistoryResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // Connectivity failures on history pages get the same fixed text as
                            // every other request.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pages through vehicles ordered by VehicleNumber, which OData sorts ascending when no
     * direction is given. Only search narrows the result; this query has no $filter option.
     */
    public void getVehicle(final IVehicle iVehicle, final int skip, String search, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // skip and the page size are concatenated as decimal text; for skip 40 the query
            // carries $skip=40 and the server passes over the first 40 vehicles.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .getVehicleListResult("ADCInvApp_Vehicle?$top=" + Constant.MAX_PAGE_ELEMENT + "&$skip=" + skip + "&$count=true&$orderby=VehicleNumber" +
                            " &$search=" + search)
                    .enqueue(new Callback<VehicleResult>() {
                        @Override
                        public void onResponse(Call<VehicleResult> call, Response<VehicleResult> response) {
                            if (response != null && response.code() == 200){
                                try {
                                    VehicleResult vehicleResult = response.body();
                                    boolean isLastPage = false;
                                    // Vehicle pages use the same short-page test, so fewer rows
                                    // than MAX_PAGE_ELEMENT marks the end of the list.
                                    if (vehicleResult.getVehicle().size() < Constant.MAX_PAGE_ELEMENT) {
                                        isLastPage = true;
                                    }
                                    // The whole VehicleResult goes to the listener along with the
                                    // flag; no status row is read.
                                    iVehicle.getVehicleResult(vehicleResult,isLastPage);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<VehicleResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // As elsewhere, the no-internet case is identified by exception type,
                            // not by message.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pages through drivers ordered by FullName, ascending by OData default, with both filter and
     * search spliced into the query verbatim.
     */
    public void getDriver(final IDriver iDriver, final int skip, String filter, String search,
                          final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // Here $filter comes before $count and $orderby; OData query options are
            // order-independent, so this order does not change the result.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .getDriverListResult("ADCInvApp_Driver?$top=" + Constant.MAX_PAGE_ELEMENT + "&$skip=" + skip + "&$filter= "+ filter +"&$count=true&$orderby=FullName" +
                            " &$search=" + search)
                    .enqueue(new Callback<DriverResult>() {
                        @Override
                        public void onResponse(Call<DriverResult> call, Response<DriverResult> response) {
                            if (response != null && response.code() == 200){
                                try {
                                    DriverResult driverResult = response.body();
                                    boolean isLastPage = false;
                                    // A driver page below MAX_PAGE_ELEMENT rows ends paging; a
                                    // full page leaves isLastPage false.
                                    if (driverResult.getDriver().size() < Constant.MAX_PAGE_ELEMENT) {
                                        isLastPage = true;
                                    }
                                    iDriver.getDriverResult(driverResult,isLastPage);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // Closes the spinner whichever branch ran, including the 401 and 403
                            // dialogs.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<DriverResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Posts an outward request action and passes the whole OutwardRequestActionResult to the
     * listener only when its first OutwardRequestAction row reports error code 0; a non-zero code
     * shows that row's message and the listener is not called.
     */
    public void outwardRequestAction(final IOutwardRequestAction iOutwardRequestAction, OutwardRequestActionPost outwardRequestActionPost, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try{
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .outwardRequestAction(outwardRequestActionPost)
                    .enqueue(new Callback<OutwardRequestActionResult>() {
                        @Override
                        public void onResponse(Call<OutwardRequestActionResult> call, Response<OutwardRequestActionResult> response) {
                            if(response != null && response.code() == 200){
                                try{
                                    OutwardRequestActionResult outwardRequestActionResult = response.body();
                                    // The first row is the status row; an empty list throws and is
                                    // printed with no dialog.
                                    OutwardRequestAction outwardRequestAction = outwardRequestActionResult.getOutwardRequestAction().get(0);
                                    // intValue() on the error code throws if the server omitted
                                    // it, which the catch below also absorbs.
                                    if (outwardRequestAction.getErrorCode().intValue() == 0){
                                        iOutwardRequestAction.getOutwardRequestAction(outwardRequestActionResult);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        bundle.putString("message", outwardRequestAction.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                // An action attempted on a lapsed session gets the session-lost
                                // dialog; nothing reaches the listener.
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // Runs after the listener call, so any navigation the listener starts
                            // happens with the spinner still up until this line.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<OutwardRequestActionResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // Failure text for actions follows the same two-way split as the other
                            // requests.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pages through the photos of one transaction, highest SeqNum first, filtered by
     * TransactionID, with the same short-page rule for isLastPage. Its parameters put skip before
     * transactionId, the reverse of getHistory.
     */
    public void transactionPhoto(final ITransactionPhoto iTransactionPhoto, final int skip, String transactionId, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            // For transactionId 42 and skip 0 the path is ADCInvApp_TransactionPhoto?$top=
            // followed by the page size, then &$skip=0&$count=true&$orderby=SeqNum
            // desc&$filter=TransactionID eq 42.
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .getTransactionPhoto("ADCInvApp_TransactionPhoto?$top=" + Constant.MAX_PAGE_ELEMENT + "&$skip=" + skip + "&$count=true&$orderby=SeqNum" +
                            " desc&$filter=TransactionID eq " + transactionId)
                    .enqueue(new Callback<TransactionPhotoResult>() {
                        @Override
                        public void onResponse(Call<TransactionPhotoResult> call, Response<TransactionPhotoResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    TransactionPhotoResult transactionPhotoResult = response.body();
                                    boolean isLastPage = false;
                                    // A transaction with no photos yields an empty page, and 0
                                    // being below MAX_PAGE_ELEMENT sets isLastPage true at once.
                                    if (transactionPhotoResult.getTransactionPhoto().size() < Constant.MAX_PAGE_ELEMENT) {
                                        isLastPage = true;
                                    }
                                    // The photo page and its flag go to the listener with no
                                    // error-code check.
                                    iTransactionPhoto.getTransactionPhoto(transactionPhotoResult,isLastPage);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<TransactionPhotoResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // A photo page that fails for lack of connectivity shows the fixed
                            // text; the listener is not told.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();

                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Posts OutwardVoucherMisaPost and forwards the result on any 200 without reading an error
     * code, unlike the other calls in this class that send a body.
     */
    public void outwardVoucherMisa(final IOutwardVoucherMisa iOutwardVoucherMisa, OutwardVoucherMisaPost outwardVoucherMisaPost,
                                   final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try {
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .getOutwardVoucherMisa(outwardVoucherMisaPost)
                    .enqueue(new Callback<OutwardVoucherMisaResult>() {
                        @Override
                        public void onResponse(Call<OutwardVoucherMisaResult> call, Response<OutwardVoucherMisaResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    OutwardVoucherMisaResult outwardVoucherMisaResult = response.body();
                                    // The listener receives the body as returned; this method
                                    // inspects none of its fields.
                                    iOutwardVoucherMisa.getOutwardVoucherMisa(outwardVoucherMisaResult);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                // Non-200 replies other than 401 and 403 still go through the
                                // error-body parse, so a rejected voucher shows the server's
                                // message.
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<OutwardVoucherMisaResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // Same failure split as the other calls: not-connected text, or
                            // failureMessage(t).
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();

                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts InwardMisaPost; the first InwardMisa row's error code decides between calling
     * IInwardMisa with the whole result and showing that row's message.
     */
    public void inwardMisa(final IInwardMisa iInwardMisa, InwardMisaPost inwardMisaPost, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try{
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .inwardMisaPost(inwardMisaPost)
                    .enqueue(new Callback<InwardMisaResult>() {
                        @Override
                        public void onResponse(Call<InwardMisaResult> call, Response<InwardMisaResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    InwardMisaResult result = response.body();
                                    // getInwardMisas() must hold at least one row; with none,
                                    // get(0) throws and only the stack trace is printed.
                                    InwardMisa inwardMisa = result.getInwardMisas().get(0);
                                    // Error code 0 calls the listener; any other value leaves it
                                    // uncalled and shows the row's message.
                                    if (inwardMisa.getErrorCode().intValue() == 0){
                                        iInwardMisa.getInwardMisaResult(result);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        bundle.putString("message", inwardMisa.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<InwardMisaResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // A connectivity failure shows the fixed text and never reaches the
                            // listener.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();

                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts TransactionPhotoCreatePost. The status row is the first element of
     * getPhotoSaveDetail(), and error code 0 passes the whole result to the listener.
     */
    public void transactionPhotoCreate(final ITransactionPhotoCreate iTransactionPhotoCreate, TransactionPhotoCreatePost
                                    transactionPhotoCreatePost, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try{
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .transactionPhotoCreate(transactionPhotoCreatePost)
                    .enqueue(new Callback<TransactionPhotoCreateResult>() {
                        @Override
                        public void onResponse(Call<TransactionPhotoCreateResult> call, Response<TransactionPhotoCreateResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    TransactionPhotoCreateResult result = response.body();
                                    // A reply whose detail list is empty throws here, so neither
                                    // the listener nor an error dialog is reached.
                                    TransactionPhotoCreateDetail detail = result.getPhotoSaveDetail().get(0);
                                    // Non-zero means the server declined the photo; its message is
                                    // shown and the listener is not called.
                                    if (detail.getErrorCode().intValue() == 0){
                                        iTransactionPhotoCreate.getTransactionPhotoCreate(result);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        bundle.putString("message", detail.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // Closes the spinner after the listener or the error dialog has been
                            // handled.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<TransactionPhotoCreateResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // The not-connected text is chosen by exception type before falling
                            // back to failureMessage.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts an inward request action; inward counterpart of outwardRequestAction with the same
     * first-row error-code gate.
     */
    public void inwardRequestAction(final IInwardRequestAction iInwardRequestAction, InwardRequestActionPost inwardRequestActionPost, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try{
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .inwardRequestAction(inwardRequestActionPost)
                    .enqueue(new Callback<InwardRequestActionResult>() {
                        @Override
                        public void onResponse(Call<InwardRequestActionResult> call, Response<InwardRequestActionResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    InwardRequestActionResult result = response.body();
                                    // The first InwardRequestAction row is the status row; further
                                    // rows are passed on untouched inside the result.
                                    InwardRequestAction inwardRequestAction = result.getInwardRequestAction().get(0);
                                    // Error code 0 forwards the whole result; any other code shows
                                    // the row's message instead.
                                    if (inwardRequestAction.getErrorCode().intValue() == 0){
                                        iInwardRequestAction.getInwardRequestAction(result);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        bundle.putString("message", inwardRequestAction.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<InwardRequestActionResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            // Failures of the action request get the same two-way text choice as
                            // every other call.
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts InwardRequestClosePost; the first InwardRequestCloseDetail row gates the callback,
     * with 0 meaning success and any other code showing its message.
     */
    public void inwardRequestClose(final IInwardRequestClose iInwardRequestClose, InwardRequestClosePost inwardRequestClosePost, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try{
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .inwardRequestClose(inwardRequestClosePost)
                    .enqueue(new Callback<InwardRequestCloseResult>() {
                        @Override
                        public void onResponse(Call<InwardRequestCloseResult> call, Response<InwardRequestCloseResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    InwardRequestCloseResult result = response.body();
                                    // A reply without detail rows throws at get(0) and ends in the
                                    // catch with nothing shown.
                                    InwardRequestCloseDetail detail = result.getInwardRequestCloseDetail().get(0);
                                    if (detail.getErrorCode().intValue() == 0){
                                        iInwardRequestClose.getInwardRequestClose(result);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        bundle.putString("message", detail.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // The spinner closes whether the close succeeded, was rejected by
                            // error code, or failed on status.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<InwardRequestCloseResult> call, Throwable t) {
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts OutwardRequestClosePost; mirrors inwardRequestClose, with the first
     * OutwardRequestCloseDetail row deciding between the listener and an error dialog.
     */
    public void outwardRequestClose(final IOutwardRequestClose iOutwardRequestClose, OutwardRequestClosePost outwardRequestClosePost, final FragmentManager fm){
        final Dialog pd = Common.showProcessDialog(context);
        pd.show();

        try{
            RetrofitClient.getClient(context)
                    .create(HttpClient.class)
                    .outwardRequestClose(outwardRequestClosePost)
                    .enqueue(new Callback<OutwardRequestCloseResult>() {
                        @Override
                        public void onResponse(Call<OutwardRequestCloseResult> call, Response<OutwardRequestCloseResult> response) {
                            if (response != null && response.code() == 200){
                                try{
                                    OutwardRequestCloseResult result = response.body();
                                    // Only the first detail row is checked; its error code and
                                    // message stand for the whole reply.
                                    OutwardRequestCloseDetail detail = result.getOutwardRequestCloseDetail().get(0);
                                    // 0 passes the whole result to the listener; any other code
                                    // shows that row's message.
                                    if (detail.getErrorCode().intValue() == 0){
                                        iOutwardRequestClose.getOutwardRequestClose(result);
                                    }else{
                                        MessageDialog messageDialog = new MessageDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("type",Constant.TYPE_ERROR);
                                        bundle.putString("message", detail.getMessage());
                                        messageDialog.setArguments(bundle);
                                        Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else if (response.code() == 401) {
                                SessionLoseMessageDialog sessionLoseMessageDialog = new SessionLoseMessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("message", context.getResources().getString(R.string.label_session_lose));
                                sessionLoseMessageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,sessionLoseMessageDialog,"session_lose_message_dialog");
                            } else if (response.code() == 403) {
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                bundle.putString("message", context.getResources().getString(R.string.label_title_account_not_active));
                                messageDialog.setArguments(bundle);
                                Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                            } else {
                                ApiErrorResult apiErrorResult = Common.parseError(response);
                                MessageDialog messageDialog = new MessageDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("type", Constant.TYPE_ERROR);
                                try {
                                    bundle.putString("message", apiErrorResult.getError().getMessage());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }catch (Exception e){
                                    bundle.putString("message", response.toString());
                                    messageDialog.setArguments(bundle);
                                    Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                                }
                            }
                            // Last step of onResponse for the close call, reached on every status
                            // branch.
                            pd.dismiss();
                        }

                        @Override
                        public void onFailure(Call<OutwardRequestCloseResult> call, Throwable t) {
                            // Dismissed before the failure dialog is built, as in every other
                            // onFailure here.
                            pd.dismiss();
                            MessageDialog messageDialog = new MessageDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("type",Constant.TYPE_ERROR);
                            if (t instanceof NoConnectivityException) {
                                bundle.putString("message", context.getResources().getString(R.string.title_message_not_connect_internet));
                                messageDialog.setArguments(bundle);
                            }else{
                                bundle.putString("message",failureMessage(t));
                                messageDialog.setArguments(bundle);
                            }

                            t.printStackTrace();
                            Common.showFragmentDialog(fm,messageDialog,"message_dialog");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
