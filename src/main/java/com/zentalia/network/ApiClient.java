/*
 * Wraps an OkHttpClient to send GET, POST, PUT and DELETE requests with optional headers, form
 * fields, raw string bodies or files. Every async call follows one path: build a Request, hand it
 * to OkHttp's queue, then turn the Response into an OkHttpResponseItem by reading the whole body,
 * headers and status code. The result is posted to the Android main looper through mainHandler.
 * Any status code that yields a readable body goes to onSuccess; only transport errors or an
 * unreadable body go to onFailure. getClient picks a client per device from its security string,
 * and buildBaseUrl forms the matching command URL.
 */
package com.zentalia.network;

import android.os.Handler;
import android.os.Looper;

import com.zentalia.request.DeviceRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {

    /**
     * Content type given to putBody payloads; postBody sends its body without one.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
    /**
     * Placed right after the host by buildBaseUrl; callers append the command text after the "=".
     */
    public static final String COMMAND_PATH = "/httpapi.asp?command=";

    /**
     * Protected so subclasses can replace it after this constructor has run; SslApiClient does so
     * with its own TLS setup.
     */
    protected OkHttpClient httpClient;
    /**
     * Bound to the main looper, so every callback from the async methods runs on the UI thread,
     * never on OkHttp's worker threads.
     */
    private Handler mainHandler;


    /**
     * All three timeouts are read from HttpTimeouts at construction and are taken as seconds.
     */
    protected ApiClient() {
        mainHandler = new Handler(Looper.getMainLooper());
        httpClient = new OkHttpClient.Builder()
                .readTimeout(HttpTimeouts.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(HttpTimeouts.getWriteTimeout(), TimeUnit.SECONDS)
                .connectTimeout(HttpTimeouts.getConnectTimeout(), TimeUnit.SECONDS)
                .build();
    }

    /**
     * Sends a POST whose form body has no fields.
     */
    public void postEmpty(String url, ResponseCallback okHttpCallback) {
       enqueueFormPost(url, okHttpCallback, null);
    }
    /**
     * The third list is handed to buildFormPostRequest, which adds its pairs as form fields in the
     * body, not as HTTP headers.
     */
    private void enqueueFormPost(String url, final ResponseCallback callback, List<NameValuePair> headers) {
        Request okHttpRequest = buildFormPostRequest(url, headers);
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp Call is nullponter"));
            return;
        }

        // OkHttp runs this callback on its own thread. Both branches re-post through mainHandler,
        // so the caller's callback always runs on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    /**
     * A null list yields an empty form body; pairs are added in list order.
     */
    private Request buildFormPostRequest(String url, List<NameValuePair> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (null != params) {
            for (NameValuePair param : params) {
                builder.add(param.name, param.value);
            }
        }
        FormBody body = builder.build();
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * Plain name and value pair, used both for headers and for form fields. The fields are
     * package-private, so outside this package they can be set only through the two-argument
     * constructor.
     */
    public static class NameValuePair {
        String name;
        String value;

        /**
         * Leaves both name and value null.
         */
        public NameValuePair() {
        }

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Returns null for a null response or when the body cannot be read; notifySuccess turns that
     * null into an onFailure.
     */
    private OkHttpResponseItem parseResponse(Response response) {
        if (null == response) {
            return null;
        }
        OkHttpResponseItem responseItem = null;
        try {
            responseItem = new OkHttpResponseItem();
            // Reads the entire body into memory at once, so very large responses are held in full.
            responseItem.bytes = response.body().bytes();
            responseItem.headers = response.headers();
            // The status code is stored but not checked, so a 404 or 500 with a readable body
            // still reaches onSuccess.
            responseItem.code = response.code();
        } catch (IOException e) {
            responseItem = null;
        }
        return responseItem;
    }

    /**
     * Chooses a client by the device's security text, ignoring case. "https" gives HttpsApiClient;
     * "https 2.0" or "https 3.0" gives HttpApiClient; anything else, including null, gives
     * DefaultApiClient. deviceRequest itself must be non-null.
     */
    public static ApiClient getClient(DeviceRequest deviceRequest) {
        if (isHttps(deviceRequest.getSecurity())) {
            if ("https".equalsIgnoreCase(deviceRequest.getSecurity())) {
                return HttpsApiClient.getInstance();
            } else {
                return HttpApiClient.getInstance();
            }
        } else {
            return DefaultApiClient.getInstance();
        }
    }

    /**
     * Callers receive exactly one of the two methods per async request, on the main thread; a null
     * callback just makes the posted runnable do nothing.
     */
    public static abstract class ResponseCallback {
        public abstract void onSuccess(OkHttpResponseItem responseItem);

        public abstract void onFailure(Exception e);
    }

    /**
     * Headers go on the request and formParams into a form-encoded PUT body; either list may be
     * null.
     */
    private Request buildFormPutRequest(String url, List<NameValuePair> headers,List<NameValuePair> formParams) {
        Request.Builder requestBuilder = new Request.Builder();

        if (headers != null) {
            for (NameValuePair h : headers) {
                requestBuilder.addHeader(h.name, h.value);
            }
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (null != formParams) {
            for (NameValuePair param : formParams) {
                formBuilder.add(param.name, param.value);
            }
        }
        RequestBody body = formBuilder.build();
        return requestBuilder.url(url).put(body).build();
    }

    /**
     * Asynchronous PUT with form fields; the result arrives through callback on the main thread.
     */
    public void putForm(String url, final ResponseCallback callback,
                                         List<NameValuePair> headers,List<NameValuePair> formParams) {
        enqueuePutForm(url, callback, headers,formParams);
    }

    /**
     * Same build, enqueue and notify sequence as enqueueFormPost, with a PUT form request.
     */
    private void enqueuePutForm(String url, final ResponseCallback callback,
                                             List<NameValuePair> headers,List<NameValuePair> formParams) {
        Request okHttpRequest = buildFormPutRequest(url, headers, formParams);
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    /**
     * Builds a plain GET with optional headers added in list order.
     */
    private Request buildGetRequest(String url, List<NameValuePair> headers) {
        Request.Builder requestBuilder = new Request.Builder();

        if (headers != null) {
            for (NameValuePair h : headers) {

                requestBuilder.addHeader(h.name, h.value);
            }
        }
        return requestBuilder.url(url).build();
    }

    /**
     * Same flow as enqueueGet, but with caller-supplied headers.
     */
    private void enqueueGetWithHeaders(List<NameValuePair> headers, String url, final ResponseCallback callback) {
        Request okHttpRequest = buildGetRequest(url, headers);
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    /**
     * Blocking call: it runs on the caller's thread and does not go through mainHandler. Android
     * refuses network work on the main thread, so call it from a background thread.
     */
    public OkHttpResponseItem getSync(String url) {
        return executeGet(url);
    }

    /**
     * Returns the parsed item, or null when the request throws or the body cannot be read; callers
     * cannot tell these cases apart.
     */
    private OkHttpResponseItem executeGet(String url) {
        Request request = new Request.Builder().url(url).build();
        if (request == null){
            return null;
        }
        Call call = httpClient.newCall(request);
        try {
            // execute() blocks until the full response arrives or a timeout from the constructor
            // expires.
            Response response = call.execute();
            return parseResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Headers come first here, unlike the other public methods where the URL leads.
     */
    public void getWithHeaders(List<NameValuePair> headers, String url, final ResponseCallback callback) {
        enqueueGetWithHeaders(headers, url, callback);
    }
    /**
     * Plain GET with no headers; LPGroup sends its device commands through this.
     */
    public void getAsync(String url, final ResponseCallback callback) {
        enqueueGet(url, callback);
    }

    /**
     * The scheme follows isHttps: a security value of "HTTPS 2.0" gives https, then the ip, then
     * COMMAND_PATH; a null or any other value gives http.
     */
    public static String buildBaseUrl(DeviceRequest deviceRequest) {
        String baseurl;

        if (isHttps(deviceRequest.getSecurity())){
           baseurl = "https://" + deviceRequest.getIp() + COMMAND_PATH;
        }else {
            baseurl = "http://" + deviceRequest.getIp() + COMMAND_PATH;
        }

        return  baseurl;
    }

    /**
     * Case-insensitive match against exactly three strings; any other text, extra spaces or null
     * gives false.
     */
    private static boolean isHttps(String security) {
        if ("https 3.0".equalsIgnoreCase(security) || "https 2.0".equalsIgnoreCase(security) || "https".equalsIgnoreCase(security)) {
            return true;
        }
        return false;
    }

    /**
     * GET without headers; otherwise the same enqueue and notify flow as the other async methods.
     */
    private void enqueueGet(String url, final ResponseCallback callback) {
        Request okHttpRequest = new Request.Builder().url(url).build();
        if (null == okHttpRequest){
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call){
            notifyFailure(callback,new Exception("okhttp call is nullponter"));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    /**
     * Posts rather than calls directly, so the failure runs later on the main thread even when
     * this is called from the main thread.
     */
    private void notifyFailure(final ResponseCallback callback, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Posts to the main looper. A null item, from a null response or an unreadable body, becomes
     * an onFailure with an IOException.
     */
    private void notifySuccess(final ResponseCallback callback, final OkHttpResponseItem item) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback && null != item) {
                    callback.onSuccess(item);
                } else if (null != callback) {
                    callback.onFailure(new IOException("Response body could not be read"));
                }
            }
        });
    }
    /**
     * PUT with a string body; same flow as the other enqueue methods.
     */
    private void enqueuePutBody(String url, final ResponseCallback callback, List<NameValuePair> headers, String body) {
        Request okHttpRequest = buildPutBodyRequest(url, headers, body);
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    /**
     * The body string is sent as UTF-8 JSON; headers are optional.
     */
    private Request buildPutBodyRequest(String url, List<NameValuePair> headers, String body) {
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (NameValuePair h : headers) {
                requestBuilder.addHeader(h.name, h.value);
            }
        }
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE,body);

        return requestBuilder.url(url).put(requestBody).build();
    }

    /**
     * Asynchronous PUT of a JSON string body, with the result delivered on the main thread.
     */
    public void putBody(String url,
                                         final ResponseCallback callback,
                                         List<NameValuePair> headers, String body) {
        enqueuePutBody(url, callback, headers, body);
    }

    /**
     * POST with a raw string body; same flow as enqueuePutBody apart from the method and content
     * type.
     */
    private void enqueuePostBody(String url, final ResponseCallback callback, List<NameValuePair> headers, String body) {
        Request okHttpRequest = buildPostBodyRequest(url, headers, body);
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    public void postBody(String url,
                                          final ResponseCallback callback,
                                          List<NameValuePair> headers, String body) {
        enqueuePostBody(url, callback, headers, body);
    }

    /**
     * Headers are added in list order; the body carries no media type.
     */
    private Request buildPostBodyRequest(String url, List<NameValuePair> headers, String body) {

        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (NameValuePair h : headers) {
                requestBuilder.addHeader(h.name, h.value);
            }
        }
        // A null media type means the body adds no Content-Type, so the server sees one only if
        // headers supply it.
        RequestBody requestBody = RequestBody.create(null, body);

        return requestBuilder.url(url).post(requestBody).build();
    }

    /**
     * PUT of a file's contents; same enqueue and notify flow as the other methods.
     */
    private void enqueuePutFile(String url, final ResponseCallback callback,
                                List<NameValuePair> headers, File file) {
        Request okHttpRequest = buildPutFileRequest(url, headers, file);
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    private Request buildPutFileRequest(String url, List<NameValuePair> headers, File file) {
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (NameValuePair h : headers) {
                requestBuilder.addHeader(h.name, h.value);
            }
        }
        // The file is read when OkHttp writes the request, not here, so a missing or unreadable
        // file surfaces later as an onFailure.
        RequestBody requestBody = RequestBody.create(OCTET_STREAM_TYPE, file);
        return requestBuilder.url(url).put(requestBody).build();
    }

    /**
     * Asynchronous upload of a whole file as the PUT body.
     */
    public void putFile(String url,
                                         final ResponseCallback callback,
                                         List<NameValuePair> headers, File file) {
        enqueuePutFile(url, callback, headers, file);
    }


    /**
     * Unlike buildFormPostRequest, this takes HTTP headers and form fields as separate lists.
     */
    private Request buildHeadedFormPostRequest(String url, List<NameValuePair> headers, List<NameValuePair> formParams) {
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            for (NameValuePair h : headers) {
                requestBuilder.addHeader(h.name, h.value);
            }
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (null != formParams) {
            for (NameValuePair param : formParams) {
                formBuilder.add(param.name, param.value);
            }
        }
        FormBody body = formBuilder.build();
        return requestBuilder.url(url).post(body).build();
    }

    /**
     * POST of form fields with extra headers, in the same flow as enqueueFormPost.
     */
    private void enqueueHeadedFormPost(String url, final ResponseCallback callback,
                                       List<NameValuePair> headers, List<NameValuePair> formParams) {
        Request okHttpRequest = buildHeadedFormPostRequest(url, headers, formParams);
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    /**
     * Asynchronous form POST where headers and form fields are given separately.
     */
    public void postHeadedForm(String url, final ResponseCallback callback,
                                                List<NameValuePair> headers, List<NameValuePair> formParams) {
        enqueueHeadedFormPost(url, callback, headers, formParams);
    }
    /**
     * params become form fields in the body; no extra headers are sent.
     */
    public void postForm(String url, final ResponseCallback callback, List<NameValuePair> params) {
        enqueueFormPost(url, callback, params);
    }
    /**
     * DELETE with no body and no headers.
     */
    private void enqueueDeleteUrl(String url, final ResponseCallback callback) {
        Request okHttpRequest = new Request.Builder().url(url).delete().build();
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    /**
     * Asynchronous DELETE without headers.
     */
    public void deleteAsync(String url, final ResponseCallback callback) {
        enqueueDeleteUrl(url, callback);
    }

    /**
     * DELETE with optional headers, added in list order.
     */
    private Request buildDeleteRequest(String url, List<NameValuePair> headers) {
        Request.Builder requestBuilder = new Request.Builder();
        if (null != headers) {
            for (NameValuePair header : headers) {
                requestBuilder.addHeader(header.name, header.value);
            }
        }
        return requestBuilder.url(url).delete().build();
    }
    /**
     * Same flow as enqueueDeleteUrl, with headers.
     */
    private void enqueueDelete(String url, final ResponseCallback callback, List<NameValuePair> headers) {
        Request okHttpRequest = buildDeleteRequest(url, headers);
        if (null == okHttpRequest) {
            notifyFailure(callback,new Exception("okhttp Request is nullponter"));
            return;
        }
        Call call = httpClient.newCall(okHttpRequest);
        if (null == call) {
            notifyFailure(callback,new Exception("okhttp Call is nullponter"));
            return;
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponseItem responseItem = parseResponse(response);
                notifySuccess(callback, responseItem);
            }
        });
    }

    /**
     * Headers come first, as in getWithHeaders.
     */
    public void deleteWithHeaders(List<NameValuePair> headers, String url, final ResponseCallback callback) {
        enqueueDelete(url, callback, headers);
    }


}
