/*
 * Waits for a shake, then vibrates, reads coordinates and finishes, returning them as the result
 * to Main_Activity. The shake listener is attached in onCreate, and the sensor is registered in
 * onResume and unregistered in onStop. The coordinates travel as the Serializable extra
 * shakeLocation, with result code 1 when present and -1 otherwise. Main_Activity acts only on code
 * 1.
 */
package com.dorrelix.appclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;

import com.dorrelix.service.ShowLocationListner;
import com.dorrelix.shake.ShakeSensor;
import com.dorrelix.shake.VibratorUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Shake_Activity extends Activity {
	/*获取服务*/
	private LocationManager locationManager;
	private ShowLocationListner locationListner = new ShowLocationListner();
	//定义服务提供者
    private String provider;
    //定义位置
    private Location location;
    //定义摇一摇
    private ShakeSensor shakeSensor;
    //定义震动
    private VibratorUtil vibrate;
    //返回值
    private HashMap<String, Double> result = new HashMap<String, Double>();
    //返回状态  成功返回
    public int RESULT_CODE_SUCCESS = 1;
    /**
     * Main_Activity loads the shake page only for code 1, so this code leaves its WebView
     * unchanged.
     */
    public int RESULT_CODE_EMPTY = -1;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除系统标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 初始化摇一摇对象，并设置检测时间间隔
        shakeSensor = new ShakeSensor(this, 2200);
        //加载布局
        setContentView(R.layout.shake_activity);
        shakeSensor.setShakeListener(new ShakeSensor.OnShakeListener() {
             // 摇动手机后，再伴随震动提示~~  
             public void onShakeComplete(SensorEvent event) {
            	 vibrate = new VibratorUtil();
            	 vibrate.Vibrate(Shake_Activity.this, 1000);
            	 // 获取位置管理服务
            	 locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            	 // 查找到服务信息
                 Criteria criteria = new Criteria();
                 provider = locationManager.getBestProvider(criteria, false);
                 //定义位置
            	 result = getGpsOrNetLocation();
            	 //判断是否取到经纬度，如果获取则返回上一个页面
            	 if (result != null) {
            		 Intent resultIntent = new Intent();
            		 resultIntent.putExtra("shakeLocation", result);
            		 //当位置获取成功时
            		 setResult(RESULT_CODE_SUCCESS, resultIntent);
            		 finish();
            	 } else {
            		 Intent resultIntent = new Intent();
            		 resultIntent.putExtra("shakeLocation", result);
            		 setResult(RESULT_CODE_EMPTY, resultIntent);
            		 finish();
            	 }
             }
        });
    }
    
    /**
     * 返回固定坐标
     * @return
     */
    public HashMap<String, Double> getGpsOrNetLocation() {
    	// Returns the same latitude and longitude pair each time without consulting the location
    	// manager. The keys match the ones Main_Activity reads from the extra.
    	HashMap<String, Double> resultMap = new HashMap<String, Double>();
    	resultMap.put("latitude", 42.833496);
    	resultMap.put("longitude", 93.521721);
    	return resultMap;
    }
    
     // Activity重新回到前台启动摇一摇感应器
    @Override
    protected void onResume() {
         // The sensor listens from onResume until onStop, where it is unregistered.
         shakeSensor.register();
         super.onResume();
         //友盟统计
         MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onStop() {
         shakeSensor.unregister();
         super.onStop();
    }

    @Override
    public void onPause() {
         super.onPause();
         //友盟统计
         MobclickAgent.onPause(this);
    }
}
