/*
 * Signs the user in and opens the dashboard. Typed credentials, or ones restored from preferences,
 * are saved first and then a storage and camera permission request follows; only its result
 * triggers the login call. The login callback stores the session token and fetches a Firebase push
 * token, then sends username and push token in an app-login request. That callback stores the
 * employee on the application object and opens DashboardActivity. When cached credentials exist on
 * a secured device, the fields stay empty until the device PIN, pattern or password is confirmed;
 * onCreate also starts a version check.
 */
package com.velrono.adcwarehousefinal.action.login;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.velrono.adcwarehousefinal.R;
import com.velrono.adcwarehousefinal.action.BaseActivity;
import com.velrono.adcwarehousefinal.action.dashboard.container.DashboardActivity;
import com.velrono.adcwarehousefinal.action.resetpassword.WebReplacePasswordActivity;
import com.velrono.adcwarehousefinal.application.AdcApplication;
import com.velrono.adcwarehousefinal.checkversionremote.GooglePlayAppVersion;
import com.velrono.adcwarehousefinal.common.Common;
import com.velrono.adcwarehousefinal.common.Constant;
import com.velrono.adcwarehousefinal.dialog.ErrorMessageLoginDialog;
import com.velrono.adcwarehousefinal.dialog.MessageDialog;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.IAppLogin;
import com.velrono.adcwarehousefinal.middleinterface.apimiddleinterface.ILogin;
import com.velrono.adcwarehousefinal.model.employee.AppLoginPost;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformation;
import com.velrono.adcwarehousefinal.model.employee.EmployeeInformationResult;
import com.velrono.adcwarehousefinal.model.login.UserLoginResult;
import com.velrono.adcwarehousefinal.model.login.UserPost;
import com.velrono.adcwarehousefinal.server.CenterCallApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class LoginActivity extends BaseActivity implements ILogin, IAppLogin {
    private ImageView ivBackgroundDescription;
    private EditText edtUserName, edtPassword;
    private Button btnLogin;
    private TextView tvSecurityPIN, tvForgetPass;

    private CenterCallApi centerCallApi;
    private FragmentManager fm;
    private Context context;
    /**
     * Holds the Firebase instance token set in getTokenPushNotify, read right there to build the
     * AppLoginPost.
     */
    private String pushToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        fm = getSupportFragmentManager();
        context = this;
        centerCallApi = new CenterCallApi(context);
        // initView must run first because initEvent, initData and initDataCacheLogin all use the
        // views it looks up.
        initView();
        initEvent();
        initData();
        initDataCacheLogin();
        initCheckVersion();
    }

    private void initView() {
        ivBackgroundDescription = findViewById(R.id.ivBackgroundDescription);
        edtUserName = findViewById(R.id.edtUser);
        edtPassword = findViewById(R.id.edtPass);
        btnLogin = findViewById(R.id.btnLogin);
        tvSecurityPIN = findViewById(R.id.tvSecurityPIN);
        tvForgetPass = findViewById(R.id.tvForgetPass);
        // Wrapping the label in <u> through Html.fromHtml makes the forget-password link show
        // underlined.
        tvForgetPass.setText(Html.fromHtml("<p><u>" + getResources().getString(R.string.label_forget_password) + "</u></p>"));
    }

    private void initEvent() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user = edtUserName.getText().toString();
                String pass = edtPassword.getText().toString();
                // An empty user name or password only shows an error dialog; nothing is saved or
                // sent. Otherwise both values are written to the cache preferences before the
                // permission prompt. This order matters because the login after the permission
                // result reads them back from preferences, not from the fields.
                if (user.length() == 0 || pass.length() == 0) {
                    MessageDialog messageDialog = new MessageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", Constant.TYPE_ERROR);
                    bundle.putString("message", getResources().getString(R.string.label_verify_username_password));
                    messageDialog.setArguments(bundle);
                    Common.showFragmentDialog(fm, messageDialog, "message_dialog");
                } else {
                    Common.savePreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName", user);
                    Common.savePreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "passWord", pass);
                    requestPermission();
                }
            }
        });

        tvSecurityPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming device credentials needs API 21 or later. On older devices, or when
                // the keyguard is not secure, the tap does nothing. A confirmation comes back to
                // onActivityResult with request code 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                    if (keyguardManager.isKeyguardSecure()) {
                        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent
                                (getResources().getString(R.string.title_alert_dialog_security_pin_code),
                                        getResources().getString(R.string.title_label_dialog_security_pin_code));
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebReplacePasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        ivBackgroundDescription.setBackground(context.getResources().getDrawable(R.drawable.background_description_manual));
    }

    private void getTokenPushNotify(String username) {
        FirebaseInstanceId
                .getInstance()
                .getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed instance-id task shows the login error dialog and stops, while
                        // Common.token stays set from getInfoLogin.
                        if (!task.isSuccessful()) {
                            Common.showFragmentDialog(fm, new ErrorMessageLoginDialog(), "error_message_login_dialog");
                            return;
                        } else {
                            pushToken = task.getResult().getToken();
                            AppLoginPost appLoginPost = new AppLoginPost(username, pushToken);
                            getInfoAppLogin(appLoginPost);
                        }
                    }
                });
    }

    private void initCheckVersion() {
        String packageName = getPackageName();
        try {
            // The installed versionName and the package name are handed to GooglePlayAppVersion.
            // If the package lookup throws, the error is only printed, no check runs, and the
            // login screen carries on.
            String curVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            GooglePlayAppVersion versionCheck = new GooglePlayAppVersion(packageName, curVersion, context);
            versionCheck.execute();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loginUser(final String username, final String password) {
        UserPost userPost = new UserPost();
        userPost.setUserName(username);
        userPost.setPassword(password);
        // Clearing the token first means a failed login leaves no old session behind;
        // HandlerNotificationActivity treats null as logged out.
        Common.token = null;
        // The activity is passed as the ILogin listener, so success arrives in getInfoLogin along
        // with the username.
        centerCallApi.loginUser(this, userPost, fm);
    }

    @Override
    public void getInfoLogin(UserLoginResult userLoginResult, String username) {
        // Only the token of the first user-info entry becomes the session token.
        Common.token = userLoginResult.getUserInfo().get(0).getToken();
        // Without a network the push-token step is skipped and an error dialog is shown, though
        // the session token set above stays in place.
        if (Common.isNetworkConnected(context)) {
            getTokenPushNotify(username);
        } else {
            MessageDialog messageDialog = new MessageDialog();
            Bundle bundle = new Bundle();
            bundle.putString("type", Constant.TYPE_ERROR);
            bundle.putString("message", getResources().getString(R.string.title_message_not_connect_internet));
            messageDialog.setArguments(bundle);
            Common.showFragmentDialog(fm, messageDialog, "message_dialog");
        }
    }

    private void getInfoAppLogin(AppLoginPost appLoginPost) {
        // The activity is passed as the IAppLogin listener, so the employee data arrives in
        // getAppLoginInformation.
        centerCallApi.appLogin(this, appLoginPost, fm);
    }

    @Override
    public void getAppLoginInformation(EmployeeInformationResult employeeInformationResult) {
        // Only the first employee in the result is kept, stored on AdcApplication.
        EmployeeInformation employeeInformation = employeeInformationResult.getEmployeeInformation().get(0);
        ((AdcApplication) context.getApplicationContext()).setEmployeeInformation(employeeInformation);

        // This activity is not finished, so it stays under the dashboard in the back stack.
        startActivity(new Intent(context, DashboardActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Device credential confirmed: restore the cached login and continue
        if (resultCode == RESULT_OK && requestCode == 0) {
            edtUserName.setText(Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName"));
            edtPassword.setText(Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "passWord"));
            requestPermission();
        }
    }

    /**
     * Cached credentials exist only after an earlier attempt passed the empty-field check. On API
     * 23 or later isDeviceSecure is used, otherwise isKeyguardSecure. A secured device shows the
     * PIN link and keeps the fields empty until confirmation; an unsecured one fills them at once.
     */
    private void initDataCacheLogin() {
        if (Common.hasPreference(context, Constant.SHARE_PRE_CACHE_USER, "userName")
                && Common.hasPreference(context, Constant.SHARE_PRE_CACHE_USER, "passWord")) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(LoginActivity.KEYGUARD_SERVICE);
            boolean isSecure = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isSecure = keyguardManager.isDeviceSecure();
            } else {
                isSecure = keyguardManager.isKeyguardSecure();
            }
            if (isSecure) {
                tvSecurityPIN.setVisibility(View.VISIBLE);
            } else {
                edtUserName.setText(Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName"));
                edtPassword.setText(Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "passWord"));
            }
        }
    }

    private void requestPermission() {
        // Request code 1 ties this prompt to onRequestPermissionsResult, and all three permissions
        // are asked for in one request.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // leads to no login and no dialog.
            if (grantResults.length > 0) {
                // Only indexes 0 and 1, the two storage permissions, decide the outcome; the
                // camera result at index 2 is not checked. For example, storage granted with
                // camera denied still logs in, while any storage denial shows the permission error
                // dialog.
                boolean permissionToUse = grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (permissionToUse) {
                    // The credentials come from preferences, which both the login button and the
                    // PIN confirmation path fill before requesting permissions.
                    loginUser(Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "userName"),
                            Common.loadPreferenceUser(context, Constant.SHARE_PRE_CACHE_USER, "passWord"));
                } else {
                    MessageDialog messageDialog = new MessageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", Constant.TYPE_ERROR);
                    bundle.putString("message", context.getResources().getString(R.string.label_title_not_allow_use_permission));
                    messageDialog.setArguments(bundle);
                    Common.showFragmentDialog(fm, messageDialog, "message_dialog");
                }
            }
        }
    }
}
