/*
 * Bound service that, once bound, asks the API layer to refresh the login token every hour. It
 * uses the email and refresh token carried in the binding intent. A Timer fires a TimerTask, the
 * task posts a message to a Handler, and the handler hands the network call to a pool thread from
 * ThreadManager. The email and token fields are written in onBind and read on that pool thread.
 * The timer is cancelled in onDestroy.
 */
package com.galvonex.saswell.mvpdemo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.galvonex.saswell.mvpdemo.apimanage.ApiManage;
import com.galvonex.saswell.mvpdemo.utils.ThreadManager;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class RefreshTokenService extends Service {
    public static final String CHANNEL_ID_STRING = "service_01" ;
     ApiManage apiManage = ApiManage.getApiManage() ;
    private  TimerTask task;
    private final Timer timer=new Timer();
    private MyBinder binder = new MyBinder() ;
    private final Random generator = new Random() ;
    String email,refreshToken;

    /**
     * onBind returns this binder, so a bound client can reach the service instance through
     * getService.
     */
    public class MyBinder extends Binder {
        public RefreshTokenService getService (){
            return RefreshTokenService.this ;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("DemoLog", "TestService -> onBind, Thread: " + Thread.currentThread().getName());
        email = intent.getStringExtra("email");
        refreshToken= intent.getStringExtra("RefreshToken");
        Log.e("刷新Token email",email );
        task=new TimerTask() {
            @Override
            public void run() {
                Message message=new Message();
                message.what=1;
                handler.sendMessage(message);
            }
        };
        // 启动定时任务，delay:延时，period：间隔时间，每小时
        timer.schedule(task, 1000 * 60 * 60, 1000 * 60 * 60);

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("DemoLog", "TestService -> onUnbind, from:" + intent.getStringExtra("from"));
        // Returning false means onRebind will not be called when clients bind again later.
        return false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * The result can be any int, negative values included, from the shared Random.
     */
    public int getRandomNumber (){
        return generator.nextInt() ;
    }
   Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The refresh is a network call, so it runs on the pool rather than on the handler's
            // thread.
            ThreadManager.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    //刷新Token
                    apiManage.refrestToken(email,refreshToken);
                }
            });

        }
    };

}
