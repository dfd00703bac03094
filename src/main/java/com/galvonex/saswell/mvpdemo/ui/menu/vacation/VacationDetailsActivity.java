/*
 * Shows one thermostat vacation for viewing, deleting or creating, and sends the edited result to
 * the device. initView registers this screen as the listener of the delete, time, date and
 * temperature screens and parses the device snapshot from the str extra. initShow then picks the
 * matching vacation out of the device's reported holiday list to fill the depart, return, heat and
 * cool fields. Row clicks open picker screens through ARouter, and their answers return through
 * the onReturn callbacks and overwrite the shown text. Saving rebuilds a VacationInfo from that
 * text and issues it through apiManage, in 24-hour or AM/PM form according to the device's
 * time-format flag.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.apimanage.vacation.DeleteVacationListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ClickTimeUtils10;
import com.galvonex.saswell.mvpdemo.utils.TimeMutualtransfer;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/VacationDetailsActivity")
public class VacationDetailsActivity extends BaseActivity implements DeleteVacationListener ,VacationDetailsSetTempActivity.OnReturnTempListener,
        VacationTimeActivity.OnReturnTimeListener,VacationDateActivity.OnReturnDateListener{

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.depart_vacation)
    TextView departVacation;
    @BindView(R.id.depart_lin)
    LinearLayout departLin;
    @BindView(R.id.return_vacation)
    TextView returnVacation;
    @BindView(R.id.return_lin)
    LinearLayout returnLin;
    @BindView(R.id.heat_temp)
    TextView heatTemp;
    @BindView(R.id.cool_temp)
    TextView coolTemp;
    @BindView(R.id.temp_lin)
    LinearLayout tempLin;
    @BindView(R.id.save_vacation)
    Button saveVacation;
    /**
     * Filled by the ARouter injector from a JSON string extra, but initView then replaces it with
     * the serializable extra of the same name.
     */
    @Autowired(name = "vacationInfo")
    VacationInfo vacationInfo;
    @Autowired(name = "style")
    String style;
    @Autowired(name = "str")
    String str;
    /**
     * Set in initShow from the reported state and used as the target of the save command and of
     * the delete route.
     */
    String DeviceUid;
    DeviceInfo deviceInfo ;
    /**
     * These four instances are used here only to call their listener setters, which register this
     * screen in initView; the delete listener is cleared again in onDestroy.
     */
    VacationDeleteActivity deleteActivity = new VacationDeleteActivity();
    VacationTimeActivity vacationTimeActivity = new VacationTimeActivity();
    VacationDateActivity vacationDateActivity = new VacationDateActivity();
    VacationDetailsSetTempActivity vacationDetailsSetTempActivity = new VacationDetailsSetTempActivity();
    List<VacationInfo> vacationInfoList = new ArrayList<>();
    TimeMutualtransfer timeMutualtransfer = new TimeMutualtransfer();
    @Override
    public int getLayoutId() {
        return R.layout.activity_vacation_delete;
    }

    @Override
    public void initView() {
        deleteActivity.setListener(this);
        vacationTimeActivity.setOnReturnTime(this);
        vacationDateActivity.setOnReturnDate(this);
        vacationDetailsSetTempActivity.setOnReturnTemp(this);
        // str carries the whole device snapshot as JSON, and every later read of the time format,
        // holiday list and device id comes from this parsed copy.
        deviceInfo = JSON.parseObject(str,DeviceInfo.class);
        vacationInfo =(VacationInfo)getIntent().getSerializableExtra("vacationInfo");
        initShow(deviceInfo);
}
//开始显示   add:新加  view:查看（删除）
    private void initShow(DeviceInfo deviceInfo1) {
        // Any exception in here, such as a null vacationInfo or missing reported state, is caught
        // and printed, leaving the fields with whatever the layout shows.
        try{
            // The id is captured before the loop below may swap vacationInfo, so the view branch
            // still matches on the id the screen was opened with.
            String s =vacationInfo.getId();
            DeviceUid =  deviceInfo1.getState().getReported().getDeviceUid();
            //拿到所有的假期，在下面匹配我们需要的数据
            vacationInfoList = JSON.parseObject(JSON.toJSONString(deviceInfo1.getState().getReported().getT_holiday()), new TypeReference<ArrayList<VacationInfo>>() {});
            for (VacationInfo info : vacationInfoList) {
                if (info.getId().equals(vacationInfo.getId())){
                    vacationInfo = info;
                }
            }
            //使用LayoutParam，动态显示
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(60,60);
            p.setMargins(5, 50, 80, 5);
            titleRight.setLayoutParams(p);
            if(style.equals("add")){
                Title.setText("New Vacation");
                titleRight.setBackgroundResource(R.mipmap.save);
            }else if(style.equals("view")){
                Title.setText("Vacation");
                //显示的假期
                titleRight.setBackgroundResource(R.mipmap.menu_delete);
                String vacationListString =  JSON.toJSONString(deviceInfo1.getState().getReported().getT_holiday());
                Log.w("假期查看", vacationListString);
                List<VacationInfo> vacationInfos =  JSON.parseObject(vacationListString, new TypeReference<ArrayList<VacationInfo>>() {});
                for (VacationInfo info : vacationInfos) {
                    if (info.getId().equals(s)){
                        vacationInfo = info;
                    }
                }
            }
            //24小时制
            if ("0".equals(deviceInfo1.getState().getReported().getUser().getT_time_format().trim())){
                // With the 24-hour format the stored value only loses its T and Z, so an out value
                // of DT14:30Z shows as D 14:30, and an empty value shows as empty.
                departVacation.setText(vacationInfo.getOut().isEmpty()?"":vacationInfo.getOut().replace("T", " ").replace("Z", ""));
                returnVacation.setText(vacationInfo.getBack().isEmpty()?"":vacationInfo.getBack().replace("T", " ").replace("Z", ""));
            //12小时制度
            }else{
                // For the 12-hour format, spaces are removed first so that setPmTime can split the
                // date from the time at T.
                departVacation.setText(  setPmTime(vacationInfo.getOut().replace(" ","")));
                returnVacation.setText(setPmTime(vacationInfo.getBack().replace(" ","")));
            }
            heatTemp.setText(String.valueOf(vacationInfo.getHeat()).isEmpty()?"":String.valueOf(vacationInfo.getHeat()));
            coolTemp.setText(String.valueOf(vacationInfo.getCool()).isEmpty()?"":String.valueOf(vacationInfo.getCool()));
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 设置上下午时间
     */
    private String setPmTime(String time){
        // Empty input returns empty so an unset time shows blank; otherwise the input is taken as
        // date, T, time and optional Z, the time part goes through TimeTo12format, and any spaces
        // it returns are dropped.
        if(time.equals("")) return "";
        String newStr = time.replace("Z","");
        String[] arrTime = newStr.split("T");
        return  arrTime[0]+" "+timeMutualtransfer.TimeTo12format(arrTime[1]).replace(" ", "");
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.depart_lin, R.id.return_lin,R.id.temp_lin, R.id.save_vacation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                //根据传过来的style：add 新加，否则查看（删除）
                if(style.equals("add")){
                    toSaveVacation("0");
                }else{
                    //点击删除按钮
                    if (ClickTimeUtils10.isClickAllowed()){
                        ARouter.getInstance()
                                .build("/app/VacationDeleteActivity")
                                .withString("DeviceUid",DeviceUid)
                                .withString("holiday_id",vacationInfo.getId())
                                .navigation();
                    }else{
                        ToastUtils.show(this, AppUtils.getString(R.string.ten_s));
                    }
                }
                break;
            case R.id.depart_lin:
                // The depart extra tells the shared date/time screen which field is being edited,
                // and the callbacks below compare their method argument against these same two
                // values.
                ARouter.getInstance().build("/app/VacationDRActivity").withString("depart","depart").withString("time",vacationInfo.getOut())
                        .withString("style",style).withString("str",str).withSerializable("vacationInfo",vacationInfo).navigation();
                break;
            case R.id.return_lin:
                ARouter.getInstance().build("/app/VacationDRActivity").withString("depart","return").withString("time",vacationInfo.getBack())
                        .withString("style",style).withString("str",str).withSerializable("vacationInfo",vacationInfo).navigation();
                break;
            case R.id.temp_lin:
                // The temperature screen starts from the values currently shown, not from
                // vacationInfo, so earlier edits carry over.
                ARouter.getInstance().build("/app/VacationDetailsSetTempActivity").withString("str",str).withString("cool",coolTemp.getText().toString().trim()).withString("heat",heatTemp.getText().toString().trim()).navigation();
                break;
            case R.id.save_vacation:
                // The bottom save button edits the existing vacation, passing its id so that the
                // command is sent as a change rather than an add.
                toSaveVacation(vacationInfo.getId());
                break;
        }
    }
    // 将12小时制时间转化成Z后缀格式，用于上传给服务器
    private String setVacation(String time){
        // Takes the 12-hour text shown in the fields: a date, a space, then h:mmAM or h:mmPM. PM
        // hours map to hour mod 12 plus 12, so D 2:30PM becomes DT14:30:00Z and D 12:30PM stays
        // DT12:30:00Z. For AM only 12 is rewritten, so D 12:15AM becomes DT00:15:00Z and D 9:15AM
        // becomes DT9:15:00Z.
        String[] stringTime = time.split(" ");
        if(stringTime[1].contains("AM")){
            if(stringTime[1].split(":")[0].equals("12")){
                return stringTime[0] + "T" + stringTime[1].replaceFirst(stringTime[1].split(":")[0],"00").replace("AM",":00Z");
            }else{
                return stringTime[0] + "T" + stringTime[1].replace("AM",":00Z");
            }
        }else{
            String[] time1 = stringTime[1].split(":");
            return stringTime[0] + "T" + (Integer.parseInt(time1[0])%12+12) +":"+ time1[1].replace("PM",":00Z");
        }
    }

    /**
     * 下发新加（holidayId 为 "0"）或修改假期的指令
     */
    private void toSaveVacation(String holidayId) {
        try {
            // Built only from the on-screen text plus fixed ON switches; this local name shadows
            // the field, and the field stays unchanged.
            VacationInfo vacationInfo=  new VacationInfo();
            vacationInfo.setId(holidayId);
            if ("0".equals(deviceInfo.getState().getReported().getUser().getT_time_format())){
                // 24-hour text such as D 14:30 becomes DT14:30Z.
                vacationInfo.setOut(departVacation.getText().toString().trim().replace(" ","T").replace("-",":") + "Z");
                vacationInfo.setBack(returnVacation.getText().toString().trim().replace(" ","T").replace("-",":") + "Z");
            }else{
                vacationInfo.setOut(setVacation(departVacation.getText().toString()).replace("-",":"));
                vacationInfo.setBack(setVacation(returnVacation.getText().toString()).replace("-",":"));
            }

            vacationInfo.setHeatsw("ON");
            vacationInfo.setCoolsw("ON");
            vacationInfo.setHeat(heatTemp.getText().toString().trim());
            vacationInfo.setCool(coolTemp.getText().toString().trim());
            // The payload is spliced from VacationInfo.toString with its first and last characters
            // cut off, so the result is valid JSON only if toString yields a brace-wrapped key and
            // value list; dashes anywhere in it become colons.
            String strs = vacationInfo.toString().replace("-",":");
            Log.e("toSaveVacation ",strs);

            String strSet;
            // deloradd is 0 for the add path (holiday id 0) and 1 for changing an existing
            // holiday.
            if (holidayId.equals("0")){
                strSet = "{ \"thermostatHolidayAdd\": { \"deloradd\": \"0\","  + strs.substring(1, strs.length() - 1) + "}}";
            }else{
                strSet = "{ \"thermostatHolidayAdd\": { \"deloradd\": \"1\"," + strs.substring(1, strs.length() - 1) + "}}";
            }
            // The loading view stays up until the issue callback answers; success closes the
            // screen, while failure only shows a message and keeps the screen open.
            show89Loading(AppUtils.getString(R.string.please_waiting));
            apiManage.fixFormatIssued(DeviceUid, strSet, new UpdateDeviceListStatusListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(VacationDetailsActivity.this, AppUtils.getString(R.string.successfully_command));
                    hide89Loading();
                    finish();
                }

                @Override
                public void onFailed() {
                    ToastUtils.show(VacationDetailsActivity.this, AppUtils.getString(R.string.failed_command));
                    hide89Loading();
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered with the delete screen in initView, so after a delete reports success this screen
     * closes.
     */
    @Override
    public void onSuccess() {
        Log.w("onSuccess: ","1111");
        finish();
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
    }

    @Override
    public void onReturnTime(String method, String time) {
        //method值为depart或return。
        Log.e("假期详情  方式",method + "---时间：" + time);
        // Only depart and return are handled, and any other method value changes nothing.
        if(method.equals("depart")){
            if ("0".equals(deviceInfo.getState().getReported().getUser().getT_time_format())){
                departVacation.setText(time.replace("T"," ").replace("Z",""));
            }else{
                // Expects "dateTHH:mm...Z". Hours from 12 get PM, 12 staying 12 and the rest
                // dropping by 12; hours below 12 get AM, 0 showing as 12.
                String[] stringTime = time.split("T")[1].split(":");
                // For example, DT14:30Z gives hour 14 and (14+11)%12+1 = 2, so it shows D 2:30PM;
                // DT00:15Z matches T0+: and shows D 12:15AM, while DT09:15Z keeps 09 and shows D
                // 09:15AM.
                if(Integer.parseInt(stringTime[0])>=12){
                    String pmTime = time.replace("T"+stringTime[0],"T"+((Integer.parseInt(stringTime[0])+11)%12+1)).replace("Z","PM").replace("T"," ");
                    departVacation.setText(pmTime);
                }else{
                    departVacation.setText(time.replaceFirst("T0+:","T12:").replace("Z","AM").replace("T", " "));
                }
            }
        }else if(method.equals("return")){
            if ("0".equals(deviceInfo.getState().getReported().getUser().getT_time_format())){
                returnVacation.setText(time.replace("T"," ").replace("Z", ""));
            }else{
                // Same conversion as the depart branch, written to the return field.
                String[] stringTime = time.split("T")[1].split(":");
                if(Integer.parseInt(stringTime[0])>=12){
                    String pmTime = time.replace("T"+stringTime[0],"T"+((Integer.parseInt(stringTime[0])+11)%12+1)).replace("Z","PM").replace("T"," ");
                    returnVacation.setText(pmTime);
                }else{
                    returnVacation.setText(time.replaceFirst("T0+:","T12:").replace("Z","AM").replace("T", " "));
                }
            }
        }

    }

    @Override
    public void onFailed() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delete dialog's listener is static; a closed screen is no longer told of a delete.
        deleteActivity.setListener(null);
        // Removes this screen from both shared activity lists so that they hold no reference to it
        // after it is destroyed.
        if (ApiConstants.activityList.contains(this)){
            ApiConstants.activityList.remove(this);
        }
        if(ApiConstants.activityDateList.contains(this)){
            ApiConstants.activityDateList.remove(this);
        }


    }

    @Override
    public void onReturnTemp(String cool, String heat) {
            heatTemp.setText(heat);
            coolTemp.setText(cool);
    }

    @Override
    public void onReturnDate(String method, String date) {
        Log.e("VacationDetails",date);
        if("depart".equals(method)){
            departVacation.setText(date.replace("T"," ").replace("Z", ""));
        }else if("return".equals(method)){
            returnVacation.setText(date.replace("T"," ").replace("Z", ""));
        }

    }


}
