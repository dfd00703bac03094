package com.galsaza.wiimuiot.lwa;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.android.wiimu.model.DeviceItem;
import com.evrivia.network.IOkHttpRequestCallback;
import com.evrivia.network.OkHttpResponseItem;
import com.evrivia.request.ZentaliaRequestAction;
import com.evrivia.request.model.AuthCodeBean;
import com.galsaza.wiimuiot.callback.RegisterDeviceListener;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class provides authentication for the application. It is implemented as a singleton.
 * 认证类
 */
public class LWAServiceManager {
    /**
     * Tag for logging.
     * 日志tag
     */
    private String TAG = LWAServiceManager.class.getSimpleName();

    /**
     * Used for getting Amazon authentication functionality.
     * Value is provided by the {@link LWAServiceManager#setContext(Context)}.
     * 用来获取亚马逊身份认证后的信息.
     */
    private RequestContext mRequestContext;

    /**
     * Used for getting Amazon authentication functionality.
     * Value is provided by the {@link LWAServiceManager#setContext(Context)}.
     */
    private Context mContext;

    /**
     * Class instance.
     * 类实例.
     */
    private static LWAServiceManager mInstance;

    /**
     * Authorize listener registered by the latest deviceAlexaLogin call.
     */
    private AuthorizeListener mDeviceAuthorizeListener;

    /**
     * Only drops the singleton; the next getInstance builds a new one from the context it is
     * given.
     */
    public static void cleanContext() {
        if (null == mInstance) return;
        mInstance = null;
    }

    /**
     * Method being called by class users to get an object of this class.
     *
     * @param context Context of the application.
     * @return Class instance.
     */
    public static synchronized LWAServiceManager getInstance(Context context) {
        // Create an instance of this class(singleton), if needed:
        if (mInstance == null) {
            // The context is bound only on first creation. Later getInstance calls ignore their
            // argument, so use setContext to change it.
            mInstance = new LWAServiceManager(context);
        }
        // Return an instance of this class to the user:
        return mInstance;
    }

    /**
     * Private constructor to prohibit class instantiation from outside.
     * 私有构造方法，禁止外部实例化
     *
     * @param context Context of the application.
     */
    private LWAServiceManager(Context context) {
        // Set the context needed for authentication:
        setContext(context);
    }

    /**
     * Returns authentication request with needed scope and code challenge information.
     *
     * @param productId    Product ID.
     * @param serialNumber Device serial number.
     * @return Authentication request with scope and code challenge.
     */
    private AuthorizeRequest getLoginRequest(String productId, String serialNumber, CodeVerifierHolder codeVerifierHolder, String codeVerifier) {
        // The method is fixed to S256, so the challenge is always derived by SHA-256.
        final String APL_CODE_CHALLENGE_METHOD = "S256";
        try {
            AuthorizeRequest.Builder builder = new AuthorizeRequest.Builder(mRequestContext)
                    .addScopes(getScope(productId, serialNumber))
                    .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE);
            String codeChallenge = null;
            if (APL_CODE_CHALLENGE_METHOD.equalsIgnoreCase("S256")) {
                MessageDigest digester = MessageDigest.getInstance("SHA-256");
                byte[] bytes = codeVerifier.getBytes("UTF-8");
                digester.update(bytes, 0, bytes.length);
                bytes = digester.digest();
                // Challenge is the SHA-256 of the verifier's UTF-8 bytes, Base64url-encoded
                // without padding or line breaks. The 32-byte digest gives 43 characters.
                codeChallenge = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            } else if (APL_CODE_CHALLENGE_METHOD.equalsIgnoreCase("plain")) {
                codeChallenge = codeVerifier;
            } else {
                throw new NoSuchAlgorithmException();
            }
            // The method name sent with the challenge is always "S256".
            builder.withProofKeyParameters(codeChallenge, "S256");
            return builder.build();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Invalid code challenge method.", e);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Url encoding error. ", e);
        }
        // Null on digest or encoding failure; deviceAlexaLogin then skips authorization.
        return null;
    }

    /**
     * Builds the "alexa:all" scope with data
     * {"productInstanceAttributes":{"deviceSerialNumber":serialNumber},"productID":productId}.
     * Returns null if the JSON cannot be built.
     */
    private Scope getScope(String productId, String serialNumber) {
        JSONObject scopeData;
        JSONObject productInstanceAttributes = new JSONObject();
        try {
            productInstanceAttributes.put("deviceSerialNumber", serialNumber);
            scopeData = new JSONObject();
            scopeData.put("productInstanceAttributes", productInstanceAttributes);
            scopeData.put("productID", productId);
            return ScopeFactory.scopeNamed("alexa:all", scopeData);
        } catch (JSONException e) {
            Log.e(TAG, "Error during scope data JSON object creation", e);
        }
        return null;
    }

    /**
     * Used for setting the application Context, which is required for Amazon authentication
     * library.
     * 设置amazon的上下文
     *
     * @param context Context of the activity/application.
     */
    public void setContext(Context context) {
        mContext = context;
        // A new RequestContext is created on every call, so listeners registered on the previous
        // one are not carried over.
        mRequestContext = RequestContext.create(mContext);
    }

    /**
     * Method for Login with Amazon authentication.
     * Use the current RequestContext object to register and control your Alexa Accounts login.
     * 使用当前请求上下文对象来注册并且控制AlexaAccounts的登陆凭证
     */
    public void loginAccount() {
        // Requests profile, postal code and user ID scopes; the result goes to listeners
        // registered on mRequestContext.
        AuthorizeRequest authRequest = new AuthorizeRequest.Builder(mRequestContext)
                .addScopes(ProfileScope.profile(), ProfileScope.postalCode(), ProfileScope.userId())
                .build();
        AuthorizationManager.authorize(authRequest);
    }

    /**
     * Method for logout with Amazon authentication.
     * 登出亚马逊
     */
    public void logoutAccount(Context context, Listener<Void, AuthError> listener) {
        // Signs out with the application context rather than the caller's.
        AuthorizationManager.signOut(context.getApplicationContext(), listener);
    }

    /**
     * 为亚马逊登录提供一个AuthorizeListener用来获取授权.
     * 亚马逊触发此监听器回调
     *
     * @param authorizeListener Authorize listener.
     */
    public void registerListener(AuthorizeListener authorizeListener) {
        mRequestContext.registerListener(authorizeListener);
    }

    /**
     * Gets access token for the profile, postal code and user id scopes.
     * 获取access token
     *
     * @param listener Listener.
     */
    public void getAccessToken(Listener<AuthorizeResult, AuthError> listener) {
        Scope[] scopes = {ProfileScope.profile(), ProfileScope.postalCode(), ProfileScope.userId()};
        AuthorizationManager.getToken(mContext, scopes, listener);
    }

    /**
     * Returns the current request context.
     *
     * @return Current context.
     */
    public com.amazon.identity.auth.device.api.workflow.RequestContext getCurrentRequestContext() {
        return mRequestContext;
    }

    /**
     * Runs Login with Amazon with a proof key for the device. The resulting auth code, redirect
     * URI, client ID and verifier are then sent to the device. listener.onSuccess fires only when
     * the device replies exactly "OK"; every other outcome calls onFail.
     */
    public void deviceAlexaLogin(DeviceItem device, final String productId, final RegisterDeviceListener listener) {
        CodeVerifierHolder holder = CodeVerifierHolder.instance;
        // Creates the shared holder on first use.
        CodeVerifierHolder.instance = holder = holder != null ? holder : new CodeVerifierHolder();
        // 32 random bytes encode to 43 URL-safe characters, the minimum verifier length PKCE
        // allows.
        SecureRandom secureRandom = new SecureRandom();
        byte[] verifierBytes = new byte[32];
        secureRandom.nextBytes(verifierBytes);
        holder.codeVerifier = Base64.encodeToString(verifierBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // Captured so the callback sends the same verifier the challenge was built from.
        final String codeVerifier = holder.codeVerifier;
        if (mDeviceAuthorizeListener != null) {
            mRequestContext.unregisterListener(mDeviceAuthorizeListener);
        }
        registerListener(mDeviceAuthorizeListener = new AuthorizeListener() {
            @Override
            public void onSuccess(AuthorizeResult authResult) {
                final String authCode = authResult.getAuthorizationCode();
                // A null or empty code fails at once, without contacting the device.
                if (TextUtils.isEmpty(authCode)) {
                    listener.onFail(new Exception("authCode == null"));
                    return;
                }

                AuthCodeBean authCodeEntity = new AuthCodeBean();
                authCodeEntity.setAuthCode(authCode);
                authCodeEntity.setRedirectUri(authResult.getRedirectURI());
                authCodeEntity.setClientId(authResult.getClientId());
                authCodeEntity.setCodeVerifier(codeVerifier);

                ZentaliaRequestAction.Companion.getInstance().setAuthCode(device, authCodeEntity, new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(final OkHttpResponseItem item) {
                        // Routed through onFailure so the listener still gets exactly one onFail.
                        if (item == null) {
                            onFailure(new Exception("setAuthCode response == null"));
                            return;
                        }

                        // Decoded with the platform default charset and compared exactly to "OK",
                        // so any extra whitespace counts as failure.
                        String responseBody = new String(item.bytes);
                        Log.d(TAG, "set auth code success. " + responseBody);
                        if (TextUtils.equals(responseBody, "OK")) {
                            listener.onSuccess();
                        } else {
                            listener.onFail(new Exception(responseBody));
                        }
                    }

                    @Override
                    public void onFailure(final Exception e) {
                        Log.e(TAG, "set auth code failed.", e);
                        listener.onFail(e);
                    }
                });
            }

            @Override
            public void onError(AuthError ae) {
                listener.onFail(ae);
            }

            @Override
            public void onCancel(AuthCancellation authCancellation) {
                listener.onFail(new Exception(authCancellation.getDescription()));
            }
        });

        // The device UUID is passed as the serial number. If the request is null, nothing is
        // authorized and the listener is never called.
        AuthorizeRequest authorizeRequest = getLoginRequest(productId, device.getDevStatus().getUuid(), holder, codeVerifier);
        if (authorizeRequest != null) {
            AuthorizationManager.authorize(authorizeRequest);
        }
    }
}
