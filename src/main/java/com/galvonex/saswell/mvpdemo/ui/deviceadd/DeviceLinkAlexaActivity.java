/*
 * Screen in the device-add flow that shows whether a device is already linked to Alexa and runs
 * Login with Amazon authorization using PKCE. The device arrives as JSON in item and is parsed
 * into deviceItem in initView, after which checkIsAlexa sets the labels from the device's login
 * state. Pressing login_alexa calls deviceAlexaLogin. It registers an AuthorizeListener on
 * mRequestContext, builds the request through getLoginRequest and getScope, and starts
 * authorization. On success, the code, redirect URI, client id and code verifier are sent to the
 * device, and an "OK" reply opens the language screen. The isAlexa flag, which onResume resets,
 * limits how often a result is handled.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.android.wiimu.model.DeviceItem;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.lwa.CodeChallengeGenerator;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.evrivia.network.IOkHttpRequestCallback;
import com.evrivia.network.OkHttpResponseItem;
import com.evrivia.request.ZentaliaRequestAction;
import com.evrivia.request.model.AuthCodeBean;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @package com.galvonex.saswell.mvpdemo.ui.deviceadd
 * @fileName: DeviceLinkAlexaActivity
 */

@Route(path = "/app/DeviceLinkAlexaActivity")
public class DeviceLinkAlexaActivity extends BaseActivity {

    /**
     * JSON text of the device, filled from the "item" Intent extra by the generated ARouter
     * injector and parsed into deviceItem in initView.
     */
    @Autowired(name = "item")
    String item;

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.login_alexa)
    Button loginAlexa;
    @BindView(R.id.jump_over)
    TextView jumpOver;

    @BindView(R.id.alexa_point)
    TextView alexaPoint;
    @BindView(R.id.login_alexa_prompt)
    TextView loginAlexaPrompt;
    @BindView(R.id.login_status)
    LinearLayout loginStatus;

    /**
     * Authorization results reach listeners registered on this context, and delivery depends on
     * the onResume forwarding below.
     */
    RequestContext mRequestContext = RequestContext.create(this);

    DeviceItem deviceItem;

    @Override
    public void initView() {
        Title.setText(" ");
        titleLeft.setVisibility(View.INVISIBLE);

        // Every later request, and the uuid read in deviceAlexaLogin, works on this parsed device.
        deviceItem = JSON.parseObject(item,DeviceItem.class);
        checkIsAlexa();

    }

    /**
     * Gate for the authorization success handler: the first success sets it to false, so later
     * successes are ignored until onResume sets it back to true.
     */
    boolean isAlexa = true;

    private void checkIsAlexa() {
        // The reply body is plain text. "0" means not logged in and "1" means logged in, and any
        // other body leaves the screen's text unchanged.
        ZentaliaRequestAction.Companion.getInstance().isAlexaLogin(deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                // The bytes are decoded with the platform default charset.
                String isAlexaLoingdata =new String(okHttpResponseItem.bytes);
                Log.e("数据1",isAlexaLoingdata);
                if("0".equals(isAlexaLoingdata)){ // 没有登录
                    Title.setText(" ");
                    alexaPoint.setText(AppUtils.getString(R.string.no_log_alexa));
                }else if("1".equals(isAlexaLoingdata)){ // 已登录
                    Title.setText("Alexa is ready");
                    alexaPoint.setText(AppUtils.getString(R.string.has_log_alexa));
                    // After this the same button re-runs the full authorization, which can link a
                    // different account.
                    loginAlexa.setText("Switch Amazon Account");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the error is only logged, and the screen keeps the text set in
                // initView.
                Log.e("onFailure",e.toString());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binding, which fills the @BindView fields and wires title_left,
        // login_alexa and jump_over to onViewClicked.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_adddevice_login_alexa;
    }


    /**
     * This screen does not react to device-info updates.
     */
    @Override
    public void observerUpData(DeviceInfo info) {

    }

    @OnClick({R.id.title_left, R.id.login_alexa, R.id.jump_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.login_alexa:
                // Login starts only when isClickAllowed() returns true. Otherwise a toast is shown
                // and nothing is sent.
                if (ClickTimeUtils.isClickAllowed()) {
                    // 此处登录亚马逊
                    show89Loading(AppUtils.getString(R.string.logging_in));
                    // "AlphaT" becomes the productID value in the alexa:all scope data built by
                    // getScope.
                    deviceAlexaLogin(deviceItem,"AlphaT");
                } else {
                    ToastUtils.show(this, AppUtils.getString(R.string.two_s));
                }

                break;
            case R.id.jump_over:
                // 此处跳转主界面
                ARouter.getInstance().build("/app/DeviceListActivity")
                        .withString("email", ApiConstants.userName)
                        .withString("token", ApiConstants.token)
                        .withString("RefreshToken", ApiConstants.RefreshToken)
                        .navigation();
                // Finishing after opening the device list removes this screen from the back stack.
                finish();
                break;
        }
    }

    /**
     * 登陆亚马逊
     * @param productID   首先需要到亚马逊注册。
     */
    public void deviceAlexaLogin(DeviceItem deviceItem,String productID) {
        // The challenge in the request and the verifier sent with the code both come from this
        // single codeVerifier, so the device's code exchange can only succeed if they match.
        final CodeChallengeGenerator codeChallengeGenerator = CodeChallengeGenerator.getInstance();

        final String codeVerifier = codeChallengeGenerator.getCodeVerifier();
        Log.e("codeVerifier","亚马逊");

        // Each press registers a listener on the shared mRequestContext before authorize() is
        // called.
        mRequestContext.registerListener(new AuthorizeListener() {
            @Override
            public void onSuccess(AuthorizeResult authorizeResult) {
                Log.e("登录成功","亚马逊1111");
                if (isAlexa) {
                    isAlexa =false;
                    final String authorizationCode = authorizeResult.getAuthorizationCode();
                    Log.e("deviceAlexaSuccess", "auth code received");
                    // With an empty code, loading stops, a toast is shown and nothing is sent.
                    // isAlexa is already false, so further successes are ignored until the next
                    // resume.
                    if (TextUtils.isEmpty(authorizationCode)) {
                        hide89Loading();
                        ToastUtils.show(DeviceLinkAlexaActivity.this, AppUtils.getString(R.string.no_get_code));
                        return;
                    }

                    // The bean carries everything the device needs to redeem the code: the code
                    // itself, the redirect URI, the client id and the PKCE verifier.
                    AuthCodeBean authCodeBean = new AuthCodeBean();
                    authCodeBean.setAuthCode(authorizationCode);
                    authCodeBean.setRedirectUri(authorizeResult.getRedirectURI()) ;
                    authCodeBean.setClientId(authorizeResult.getClientId());
                    authCodeBean.setCodeVerifier(codeVerifier);
                    ZentaliaRequestAction.Companion.getInstance().setAuthCode(deviceItem, authCodeBean, new IOkHttpRequestCallback() {
                        @Override
                        public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                            // A null response is routed to this callback's own onFailure, so it
                            // gets the same toast and loading cleanup.
                            if (null == okHttpResponseItem) {
                                onFailure(new Exception("setAuthCode response == null"));
                                return;
                            }
                            String response = new String(okHttpResponseItem.bytes);
                            // The device is turned back into JSON because the next screen receives
                            // it as the "deviceitem" string extra.
                            String deviceItemstr = JSON.toJSONString(deviceItem);

                            Log.d("DeviceAddSucceed", "set auth code success. " + response);
                            // Only the exact body "OK" counts as success. Any other body shows the
                            // failed state with the prompt recoloured.
                            if (TextUtils.equals(response,"OK") ){
                                Log.e("setAuthCode: ","OK");
                                hide89Loading();

                                ToastUtils.show(DeviceLinkAlexaActivity.this, AppUtils.getString(R.string.alexa_success));
                                loginStatus.setVisibility(View.VISIBLE);
                                loginAlexaPrompt.setText("alexa login successful");
                                // Opens the language screen with result "OK" and does not finish
                                // this activity.
                                ARouter.getInstance().build("/app/DeviceAlexaLanguageActivity").withString("result","OK")
                                        .withString("deviceitem",deviceItemstr).navigation();
                            }else{
                                Log.e("setAuthCode: ","NO");
                                hide89Loading();

                                ToastUtils.show(DeviceLinkAlexaActivity.this, AppUtils.getString(R.string.alexa_failed));
                                loginStatus.setVisibility(View.VISIBLE);
                                loginAlexaPrompt.setText("alexa login failed, please try again");
                                loginAlexaPrompt.setTextColor(getResources().getColor(R.color.color_text_selected));
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            hide89Loading();
                            Log.e("DeviceAddSucceed", "set auth code failed.", e);
                            ToastUtils.show(DeviceLinkAlexaActivity.this, AppUtils.getString(R.string.alexa_failed));
                        }
                    });
                }
            }

            @Override
            public void onError(AuthError authError) {
                // Errors and cancellation both stop the loading indicator and show the same failed
                // toast, and they leave isAlexa unchanged.
                hide89Loading();
                Log.e("登录失败","亚马逊1111");
                ToastUtils.show(DeviceLinkAlexaActivity.this, AppUtils.getString(R.string.alexa_failed));
            }

            @Override
            public void onCancel(AuthCancellation authCancellation) {
                hide89Loading();
                Log.e("取消登录","亚马逊1111");
                ToastUtils.show(DeviceLinkAlexaActivity.this, AppUtils.getString(R.string.alexa_failed));
            }
        });

        // The device uuid is used as the deviceSerialNumber in the scope data.
        String deviceUuid =deviceItem.getDevStatus().getUuid();
        Log.e("亚马逊","亚马逊Uid"+deviceUuid);
        final AuthorizeRequest request = getLoginRequest(productID, deviceUuid, codeChallengeGenerator, codeVerifier);

        Log.e("亚马逊","亚马逊request"+request);

        // getLoginRequest returns null when the code challenge or its encoding fails, and in that
        // case no authorization is started.
        if (request != null) {
            AuthorizationManager.authorize(request);
        }

    }

    /**
     * Builds an authorization-code request with the alexa:all scope, which carries the product and
     * device data, plus the pre_auth scope and an S256 challenge derived from codeVerifier. The
     * two checked exceptions from challenge generation are logged and leave the result null.
     */
    private AuthorizeRequest getLoginRequest(String productId, String dsn,
                                             final CodeChallengeGenerator codeChallengeGenerator, String codeVerifier) {
        AuthorizeRequest request = null;

        try {
            request = new AuthorizeRequest.Builder(mRequestContext)
                    .addScopes(getScope(productId, dsn))
                    .addScopes(ScopeFactory.scopeNamed("alexa:voice_service:pre_auth"))
                    .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                    .withProofKeyParameters(codeChallengeGenerator.generateCodeChallenge(codeVerifier, MD5), MD5)
                    .build();
        } catch (final NoSuchAlgorithmException ex) {
            Log.e("DeviceAddSucceed", "Invalid code challenge method.", ex);
        } catch (final UnsupportedEncodingException ex) {
            Log.e("DeviceAddSucceed", "Url encoding error. ", ex);
        }

        return request;
    }

    /**
     * Builds the {@code alexa:all} {@link Scope} carrying the product ID and the device serial number.
     *
     * @param productId The product ID.
     * @param dsn       The device serial number.
     * @return The scope, or null if the scope data could not be built.
     */
    private Scope getScope(final String productId, final String dsn) {
        JSONObject scopeData = null;
        JSONObject productInstanceAttributes = null;

        try {
            scopeData = new JSONObject();
            productInstanceAttributes = new JSONObject();
            // For example, productId "AlphaT" and dsn "abc123" give
            // {"productInstanceAttributes":{"deviceSerialNumber":"abc123"},"productID":"AlphaT"}.
            productInstanceAttributes.put("deviceSerialNumber", dsn);

            scopeData.put("productInstanceAttributes", productInstanceAttributes);
            scopeData.put("productID", productId);

            final Scope registerProductInstanceScope = ScopeFactory.scopeNamed("alexa:voice_service:pre_auth");
            return ScopeFactory.scopeNamed("alexa:all", scopeData);
        } catch (final JSONException ex) {
            // A JSON failure makes this method return null instead of a scope.
            Log.e("DeviceAddSucceed", "Error during scope data JSON object creation", ex);
            return null;
        }
    }

    /**
     * code challenge method: SHA256
     */
    private static final String MD5 = "S256";

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event is consumed, both down and up. With titleLeft invisible, leaving
        // this screen depends on jump_over or on moving to another screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding onResume lets mRequestContext deliver a pending authorization result to the
        // registered listener.
        mRequestContext.onResume();
        // Re-arms the success handler so the next authorization result is processed.
        isAlexa =true;
    }

}
