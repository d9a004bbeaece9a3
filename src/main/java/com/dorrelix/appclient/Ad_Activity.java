/*
 * Shows a splash ad before the main screen. onCreate asks the server for a JSON array, reads
 * APPURL and APPADPICURL from each entry, loads that picture into iv_bg and then starts a 3-second
 * countdown. Tapping the picture opens Main_Activity with the ad's APPURL. The skip button, the
 * countdown running out, or any request or parse failure opens Main_Activity with LinkWebSite's
 * home address instead. Both paths cancel the timer and finish this activity.
 */
package com.dorrelix.appclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.dorrelix.service.LinkWebSite;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ad_Activity extends Activity  {
	View.OnTouchListener listen1;
	/**
	 * Overwritten by each array entry, so the last entry's value is the one GoAd passes on.
	 */
	private String sAPPURL="";
	private String sAPPADPICURL="";
	ImageView iv_bg=null;
	/**
	 * Only one countdown exists at a time, because SetTimer, GoAd and GoMain each cancel it first.
	 */
	Timer timer = null;	  
	/**
	 * Created in GetXTCS and reused by GetImage, so GetXTCS must run before any image request.
	 * onDestroy stops it.
	 */
	RequestQueue requestQueue = null;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题栏
		setContentView(R.layout.ad_activity);
		// Volley delivers responses later on the main thread, so iv_bg, which is assigned on the
		// next line, is set before GetImage's callback uses it.
		GetXTCS();
		iv_bg = findViewById(R.id.iv_bg);
		SetEvent();		
	}
	void SetTimer(){
		if(timer != null){
			timer.cancel();
		}
		// A cancelled Timer can't schedule again, so a new one is built. Each loaded image
		// restarts the full 3000 ms wait.
		timer = new Timer();
		TimerTask task = new TimerTask(){
            public void run() {  
            	Log.d("SetTimer()", "SetTimer() = GoMain() ");
            	// Runs on the Timer's own thread, not the UI thread.
            	GoMain();
            }  
        };  
        timer.schedule(task, 3000);
	}
	void SetEvent(){	
	    iv_bg.setOnClickListener(new View.OnClickListener() { 
	        @Override 
	        public void onClick( View view) { 
	        	GoAd();
	               
	        }});
	    Button skipButton = findViewById(R.id.button);
	    skipButton.setOnClickListener(new View.OnClickListener() { 
	        @Override 
	        public void onClick( View view) { 
	        	GoMain();               
	        }});	    
	}
	void GoAd(){
		if(timer != null){
			Log.i("GoAd()", "GoAd = timer.cancel()"); 
			timer.cancel();
		}		
        Intent intent = new Intent(Ad_Activity.this, Main_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("APPURL", sAPPURL);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
	}
	void GoMain(){
		if(timer != null){
			Log.i("GoMain()", "GoMain = timer.cancel()"); 
			timer.cancel();
		}
		// If GoAd or an earlier GoMain already finished the activity, a late timer or error
		// callback stops here instead of opening Main_Activity a second time.
		if(isFinishing()){
			return;
		}
		LinkWebSite linkWebSite = new LinkWebSite();
        Intent intent = new Intent(Ad_Activity.this, Main_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("APPURL", linkWebSite.toHome(""));
        intent.putExtras(bundle);
        startActivity(intent);
        finish();		
	}
	
    private void GetXTCS() {
        String geturl ="http://www.appserver.example/app/app.aspx?t=xtcs";
        JsonArrayRequest req = new JsonArrayRequest(geturl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(final JSONArray jsonArray) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {

                            @Override
                            public void run() {

                            }
                        };
                        handler.postDelayed(runnable, 1000);
                        // Each entry starts its own image request with its own picture URL. With
                        // two entries, both images load in turn, and the second arrival resets the
                        // countdown.
                        for(int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                sAPPURL=obj.getString("APPURL");
                                sAPPADPICURL=obj.getString("APPADPICURL");
                                Log.d("Ad_Activity", "imageRequest ="+sAPPADPICURL);
                                GetImage();                                
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // One bad entry sends the user straight to the main screen, even
                                // if other entries parse.
                                GoMain();

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            	GoMain();
            }
        });
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(req);
    }	
    void GetImage(){
        ImageRequest imageRequest = new ImageRequest(
        		sAPPADPICURL,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        iv_bg.setImageBitmap(response);
                        Log.d("Ad_Activity", "iv_bg.setImageBitmap(response)");
                        SetTimer();
                    }
                },
                0, 0,
                Bitmap.Config.RGB_565, 
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    	GoMain();
                    }
                });
        requestQueue.add(imageRequest);    	
    }
    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers, so requests still waiting are not run for a destroyed
        // activity.
        requestQueue.stop();
        super.onDestroy();
    }
}
