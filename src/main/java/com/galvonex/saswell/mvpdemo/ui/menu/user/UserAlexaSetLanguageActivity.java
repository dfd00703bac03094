/*
 * Shows a dialog-style list of two Alexa locale codes for one device, preselects the device's
 * current language and sends the chosen code to the device. The intent supplies the device as JSON
 * ("deviceitem") and the current code ("language"). initView parses the device and builds the
 * adapter, a row tap updates pos and lang, and the confirm button passes lang to setAlexaLanguage.
 * A reply body of exactly "OK" reports success through the static listener and closes the screen;
 * any other reply or a failed request shows a toast.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.wiimu.model.DeviceItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.AlexaLanguageAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.DividerItemDecoration;
import com.evrivia.network.IOkHttpRequestCallback;
import com.evrivia.network.OkHttpResponseItem;
import com.evrivia.request.ZentaliaRequestAction;

import java.util.Arrays;
import java.util.List;

@Route(path = "/app/UserAlexaSetLanguageActivity")
public class UserAlexaSetLanguageActivity extends BaseActivity {
    @BindView(R.id.recycler_alexa_language)
    RecyclerView recyclerAlexaLanguage;
    @BindView(R.id.alexa_language)
    Button alexaLanguage;
    @BindView(R.id.close_alexa_language)
    ImageView closeAlexaLanguage;

    @Autowired(name = "deviceitem")
    String deviceitem;
    @Autowired(name = "language")
    String language;

    /**
     * Parsed from deviceitem in initView; the confirm button sends the language request for this
     * device.
     */
    DeviceItem deviceItem = null;


    public AlexaLanguageAdapter alexaLanguageAdapter;
    /**
     * Index of the highlighted row in datas; -1 means none, which the adapter receives when
     * language matches neither code.
     */
    int pos = -1;
    /**
     * Set by the preselection in initView and by a row tap.
     */
    String lang = "";

    @Override
    public int getLayoutId() {
        // Drops the title bar; Android only accepts this request before content is added to the
        // window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_alexa_set_language;
    }

    @Override
    public void initView() {
        deviceItem = JSON.parseObject(deviceitem,DeviceItem.class);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerAlexaLanguage.setLayoutManager(manager);
        recyclerAlexaLanguage.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerAlexaLanguage.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // preselect the language currently set on the device
        for (int i = 0; i < datas.size(); i++) {
            // Exact string match, e.g. language "en-CA" gives pos 1 and lang "en-CA"; a code such
            // as "en-GB" leaves pos -1 and lang empty until a row is tapped.
            if (language.equals(datas.get(i))) {
                pos = i;
                lang = datas.get(i);
            }
        }
        alexaLanguageAdapter = new AlexaLanguageAdapter(R.layout.item_select_under, datas,pos);
        recyclerAlexaLanguage.setAdapter(alexaLanguageAdapter);


        alexaLanguageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                Log.e("onItemClick", String.valueOf(pos));
                // The adapter is given the new index so it can move the highlight, and lang
                // follows the tapped row so confirm sends the code shown as selected.
                alexaLanguageAdapter.setPosition(pos);
                Log.e("设置语言", datas.get(pos));
                lang = datas.get(pos);
            }
        });
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * pos indexes this list both in the adapter and when reading lang, so the adapter must be
     * built with this same list; Arrays.asList returns a fixed-size list.
     */
    List<String> datas = Arrays.asList("en-US", "en-CA");

    @OnClick({R.id.alexa_language, R.id.close_alexa_language})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alexa_language:
                // The request carries whatever lang holds at tap time, and the callback compares
                // the body with "OK" exactly, so any difference in case or whitespace counts as a
                // rejection.
                ZentaliaRequestAction.Companion.getInstance().setAlexaLanguage(deviceItem,lang, new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                        // new String(bytes) decodes with the platform default charset.
                        String s = new String(okHttpResponseItem.bytes);
                        Log.e("语言设置",s);
                        if ("OK".equals(s)){
                            if (onListener != null) {
                                onListener.onSuccess(lang);
                            }
                            // finish runs only on success, so the dialog stays open for another
                            // attempt after a rejection.
                            finish();
                        }else {
                            Toast.makeText(UserAlexaSetLanguageActivity.this,AppUtils.getString(R.string.alexa_beep_no), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Only a failed request reaches onFailed; a reply other than "OK" shows
                        // the same toast without notifying the listener.
                        Toast.makeText(UserAlexaSetLanguageActivity.this,AppUtils.getString(R.string.alexa_beep_no), Toast.LENGTH_LONG).show();
                        if (onListener != null) {
                            onListener.onFailed();
                        }
                    }
                });

                break;
            case R.id.close_alexa_language:
                finish();
                break;
        }
    }


    /**
     * Static, so a listener set through one instance is also seen by the instance ARouter later
     * starts.
     */
    private static OnListenerAlexaLanguage onListener;

    public void setOnListener(OnListenerAlexaLanguage onListener) {
        UserAlexaSetLanguageActivity.onListener = onListener;
    }


    /**
     * Outcome callback: onSuccess receives the code the device answered "OK" to, and onFailed
     * fires only when the request itself fails.
     */
    public interface OnListenerAlexaLanguage {
        void onSuccess(String language);

        void onFailed();

    }


}
