/*
 * Hosts the app's web pages in a WebView under a six-item bottom grid, and swaps a fragment into
 * the content area for each grid choice. onCreate runs its setup in a fixed order: it reads an
 * optional APPURL extra, builds the grid, configures the WebView (which loads the first page),
 * then sets up location, the home fragment and a status-bar notification. Grid clicks do one of
 * three things: load pages built by LinkWebSite, ask the location manager for coordinates for the
 * nearby page, or start Shake_Activity, whose coordinates come back through onActivityResult. The
 * WebView's file-chooser callback is kept in mUploadMessage until that same method delivers the
 * picked file. The back key walks WebView history first, then needs a second press within 2.5
 * seconds to reach the platform's back handling.
 */
package com.dorrelix.appclient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dorrelix.service.LinkWebSite;
import com.dorrelix.service.ShowLocationListner;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class Main_Activity extends Activity {
	//网页视图
    private WebView webView;
    //GridView布局对象
	private GridView gridView;
	//Fragment管理对象
	private FragmentManager fragmentManager;
	/**
	 * Shared by initFragmentManager and the grid listener; each click begins a new transaction in
	 * this field and commits it at the end of onItemClick.
	 */
	private FragmentTransaction fragmentTransaction;
	//Fragment内容
	private LinearLayout content;
	//是否退出
	private boolean isExit;
	/*获取服务*/
	private LocationManager locationManager;
	/**
	 * Created at the end of onCreate. The same listener receives GPS updates from onResume and
	 * network updates from getGpsOrNetLocation, and removeUpdates in onPause drops both.
	 */
	private ShowLocationListner locationListner;
	//Context
	private Context mContext;
	//定义服务提供者
    private String provider;
    //定位位置
    private Location location;
    //网页链接工具类
    private LinkWebSite linkWebSite = new LinkWebSite();
    //默认链接
    private HashMap<String, Double> defaultLinkUrl = new HashMap<String, Double>();
    //Shake activity CODE
    public int REQUEST_CODE_FHOME = 1;
    //GridView中item未点击效果图
    private int[] images = new int[] {
               R.drawable.home_w, 
               R.drawable.near_w,
               R.drawable.find_w,
               R.drawable.orderlist_w,
               R.drawable.user_w,
               R.drawable.sys_exit_w
          };
    //GridView中item点击效果图
    private int[] rimages = new int[] {
               R.drawable.home_w_r, 
               R.drawable.near_w_r,
               R.drawable.find_w_r,
               R.drawable.orderlist_w_r,
               R.drawable.user_w_r,
               R.drawable.sys_exit_w_r
          };
    //文字描述
    private String[] names = new String[]{"首页", "附近", "惊喜","订单", "我", "退出" };
    /*当前选中项*/
	private int itemIndex = -1;
	//进度条
	private CustomProgressDialog progressDialog  = null;
	/**
	 * A second dialog field; the loading indicator shown for pages is progressDialog above.
	 */
	private ProgressDialog pDialog;
	//app地址
	private String sAPPURL = "";
	//文件选择
	private final static int FILECHOOSER_RESULTCODE = 2;
	//文件上传
	private ValueCallback<Uri> mUploadMessage;

	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //友盟更新
        UmengUpdateAgent.update(this);
        //去除系统标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载布局
        setContentView(R.layout.main_activity);
        mContext = this;
        //获取外部bundle
        Bundle bundle = getIntent().getExtras();
        // Without extras, sAPPURL stays empty and forbidSysBrowser loads the LinkWebSite home page
        // instead.
        if (bundle != null) {
        	//取出app地址
        	sAPPURL = bundle.getString("APPURL");
        	// A missing or non-http(s) value is reset to empty so the home page is used. The null
        	// test must come first because isWebUrl calls trim on its argument.
        	if (sAPPURL == null || !isWebUrl(sAPPURL)) {
        		sAPPURL = "";
        	}
        }
      
        //初始化GridView界面
        initGridView();
        
        // The view must be found before forbidSysBrowser, which configures it and immediately
        // loads the first page using the sAPPURL settled above.
        webView = findViewById(R.id.webView);
        //初始化webview访问配置
        forbidSysBrowser();
        //启动获取定位服务
        initLocationProvider();
        //fragment管理
        initFragmentManager();
        //初始化系统状态栏通知
        initNotificationManager();
        //绑定定位监听
        locationListner = new ShowLocationListner();
    }
    
    /**
     * 是否为http/https链接
     * @param url
     * @return
     */
    private boolean isWebUrl(String url) {
    	String scheme = Uri.parse(url.trim()).getScheme();
    	return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    
    /**
	 * 初始化GridView界面
	 */
	public void initGridView() {
		gridView = findViewById(R.id.gridView);
		gridView.setAdapter(getAdapter());
        gridView.setOnItemClickListener(new ItemClickListener());
	}
	
	/**
	 * 获取列表适配器对象
	 * @return Adapter
	 */
	private ListAdapter getAdapter() {
	    // Builds one map per entry of images, pairing images[i] with names[i] under the keys the
	    // SimpleAdapter binds to imageView and textView. The loop bound comes from images, so
	    // names must be at least as long.
	    List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < images.length; i++) {
             HashMap<String, Object> item = new HashMap<String, Object>();
             item.put("image", images[i]);
             item.put("name",names[i]);
             data.add(item);
        }
        //新建一个适配器
        ListAdapter adapter = new SimpleAdapter(this, data, R.layout.grid_item, new String[] { "image", "name" }, new int[] { R.id.imageView, R.id.textView });
        return adapter;
    }

	/**
	 * 初始化系统状态栏通知
	 */
	public void initNotificationManager() {
		
		int icon = R.drawable.notification;
		// Posted on every onCreate; notify with the fixed id 100 replaces an earlier notification
		// with that id rather than adding another.
		Notification notification = new Notification(icon, "你有新短消息", System.currentTimeMillis());
		notification.setLatestEventInfo(getApplicationContext(), "应用首页", "欢迎使用本应用", null);
		//添加声音提示
		notification.defaults = Notification.DEFAULT_SOUND;
		/*
		 * flags：
		 * FLAG_AUTO_CANCEL：在通知栏上点击此通知后自动清除此通知
		 * FLAG_NO_CLEAR：   在通知栏上点“删除”后也不会删除
		 * FLAG_ONGOING_EVENT：     将此通知放到通知栏的"Ongoing"即"正在运行"组中。可以理解为后台服务
		 *                              比如支付宝安全服务，天气预报服务，当然最适合的还是音乐播放，当播放音乐时，通知一直开启
		 *                              关闭播放程序的按钮即可关闭此通知。此时通知则不再显示图标。
		 */
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//获取通知管理器
		NotificationManager notificationMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);   
		//第一个参数是通知ID，用于更新通知消息
		notificationMgr.notify(100, notification);
	}
	
	/**
	 * 启动获取定位服务
	 */
	public void initLocationProvider() {
		// 获取位置管理服务
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // 查找到服务信息
        Criteria criteria = new Criteria();
        // An empty Criteria with enabledOnly false lets getBestProvider pick a provider even if it
        // is switched off.
        provider = locationManager.getBestProvider(criteria, false);
	}
	/**
	 * fragment管理
	 */
	public void initFragmentManager() {
		//获取Fragment管理对象
		fragmentManager = getFragmentManager();
		//开始事务
		fragmentTransaction = fragmentManager.beginTransaction();
		//更换主窗体
		fragmentTransaction.replace(R.id.content,new Fragment_Home());
		//提交事务
		fragmentTransaction.commit();
	}
	
	/**
	 * 如果找不到定位信息，则设置listener，监听坐标信息
	 * GPS或网络定位开启时返回结果，否则返回null
	 * @return
	 */
	public HashMap<String, Double> getGpsOrNetLocation() {
		// GPS on gives the last GPS fix; otherwise network on gives the last network fix. Either map
		// is empty when there is no last-known fix. GPS and network both off gives a toast and
		// null, and so does any exception. Callers must test for both null and empty.
		try {
			HashMap<String, Double> hashResult = new HashMap<String, Double>();
			boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	        // GPS wins when enabled; the network branch is tried only with GPS off.
	        if (!gps) {
	        	if (network) {
	        		// Starts network updates to the shared listener (1000 ms, no minimum
	        		// distance), which stay registered until onPause removes them. The coordinates
	        		// returned here still come only from getLastKnownLocation.
	        		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListner);
	        		location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	        		if (location != null) {
	        			hashResult.put("latitude", location.getLatitude());
	        			hashResult.put("longitude", location.getLongitude());
	        		}
	        		return hashResult;
	        	}
	        	// Reached only with both providers off; control then leaves the try and returns
	        	// null.
	        	Toast.makeText(getApplicationContext(), "无法获取地理位置信息,请打开gps", Toast.LENGTH_LONG).show();
	        } else {
	        	location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	        	if (location != null) {
	        		hashResult.put("latitude", location.getLatitude());
	        		hashResult.put("longitude", location.getLongitude());
	        	}
	        	return hashResult;
	        }
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "无法获取地理位置信息,请打开gps", Toast.LENGTH_LONG).show();
		}
		return null;
	}
	
	/**
	 * 弹出提示窗口，是否附近
	 * @return
	 */
	public boolean showOpenGpsDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("饭是福温馨提示")
		     .setMessage("无法获取地理位置,是否前往设置.")
		     .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(gpsIntent);
				}
			})
			 .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					 dialog.dismiss();
					 // Cancel still opens the nearby page, but through the toNear overload that
					 // takes only the random number and no coordinates.
					 webView.loadUrl(linkWebSite.toNear(getRandomNum()));
				}
			 });
		AlertDialog ad = alert.create();
		ad.show();
		// Returns false as soon as the dialog is shown, before any button is pressed; the user's
		// choice is handled only inside the two listeners.
		return false;
	}
	
	/*摇一摇结束返回*/
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        HashMap<String, Double> resultLocation;
        if (data != null) {
        	//result CODE Success
            if (resultCode == 1) {
                resultLocation = (HashMap)data.getSerializableExtra("shakeLocation"); 
                webView.loadUrl(linkWebSite.toShake(getRandomNum(),resultLocation.get("latitude"), resultLocation.get("longitude")));
            }
        }
        // 文件上传
		if (requestCode == FILECHOOSER_RESULTCODE) {
			// No pending callback means there is no WebView request to answer.
			if (null == mUploadMessage)
				return;
			// A cancelled pick (no data, or a code other than RESULT_OK) still answers the WebView
			// with null. Clearing mUploadMessage afterwards keeps a callback from being answered
			// twice.
			Uri result = data == null || resultCode != RESULT_OK ? null: data.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
    }
	
	/**
	 * 禁用系统默认浏览器
	 * 过滤一些链接
	 */
	public void forbidSysBrowser() {
		//获取页面设置对象
        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //是否可以打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //缩放设置
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        //打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持文档对象模型存储以及数据库
        webSettings.setDomStorageEnabled(true); 
        webSettings.setDatabaseEnabled(true);
        // Only a non-empty sAPPURL is loaded, with "&r=" and a number from 1 to 10 appended
        // directly after it; otherwise the LinkWebSite home page is loaded.
        if (sAPPURL != null && !"".equals(sAPPURL) && sAPPURL != "null") {
        	// The log and the load each call getRandomNum, so the logged r value can differ from
        	// the one loaded.
        	Log.i("Main_Activity", sAPPURL + "&r=" + getRandomNum());
        	webView.loadUrl(sAPPURL + "&r=" + getRandomNum());
        } else {
        	Log.i("Main_Activity", linkWebSite.toHome(getRandomNum()));
        	webView.loadUrl(linkWebSite.toHome(getRandomNum()));
        }
        webView.setWebChromeClient(new WebChromeClient(){
			// 文件选择（图片）
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				// Keeping the callback lets onActivityResult answer it later. Opening a new
				// chooser overwrites any callback still pending.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				// The picked file comes back through onActivityResult under request code
				// FILECHOOSER_RESULTCODE (2).
				Main_Activity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
			}
			// 文件选择（任意类型）
			@SuppressWarnings("rawtypes") public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				// This overload ignores acceptType and offers any file type.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				Main_Activity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
			}
			// 文件选择（图片）
			@SuppressWarnings("rawtypes") @Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType, String capture) {
				// Ignores acceptType and capture and offers images only, like the one-argument
				// form.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				Main_Activity.this.startActivityForResult(Intent.createChooser(i,"File Chooser"), FILECHOOSER_RESULTCODE);
			}
			/**
			 * 页面错误
			 */
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Toast.makeText(Main_Activity.this, "信息加载出错啦！", Toast.LENGTH_LONG);
			}
        });
    	//设置一个WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //显示等待界面
                if (progressDialog == null) {
        			progressDialog = CustomProgressDialog.createDialog(Main_Activity.this);   
        			progressDialog.setMessage("正在加载中...");
        		}
        		progressDialog.show();    
            }
            
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //退出等待界面
                stopProgressDialog();
            }
            
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 当出错时跳到本地错误页面
                stopProgressDialog();
                // Loading the bundled asset fires onPageStarted and onPageFinished again, showing
                // and then dismissing a new dialog.
                view.loadUrl("file:///android_asset/404.htm");
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	boolean b = false;
            	//链接重定向
            	if (url.startsWith("tel:")) {
            		//解决办法:tel是协议，无法解析
            		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            		startActivity(intent);
            		b = true;
            	} else {
            		view.loadUrl(url);
            	}
            	return b;
            }
        });
	}
		
	private void stopProgressDialog() { 
        // Dismissing and nulling makes the next onPageStarted build a fresh dialog. With no dialog
        // showing, the call does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null; 
        }
	}
	
	/**
	 * 链接是否有效
	 * -1 表示无效
	 * @param url
	 * @return
	 */
	@SuppressWarnings("deprecation") private int getRespStatus(String url) {  
        try {  
            // Sends a HEAD request and returns its status code, for example 200 or 404. An
            // IOException yields -1.
            HttpHead head = new HttpHead(url);  
            HttpClient client = new DefaultHttpClient();  
            HttpResponse resp = client.execute(head);  
            return resp.getStatusLine().getStatusCode();  
        } catch (IOException e) {  
        }  
        return -1;  
    }  
	
	/**
	 * 生成随机数（1-10）
	 * @return
	 */
	public String getRandomNum() {
		// Math.random() lies in [0,1), so the value plus 1 lies in [1,11) and the cast truncates
		// it to 1..10. For example, 0.37 becomes 4.7 and then 4.
		return String.valueOf((int)(Math.random()*10+1));
	}
	
	/**
	 * 确认退出对话框<br/>
	 * 确定：退出程序<br/>
	 * 取消：取消对话框
	 */
	public void confirmExitDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("饭是福温馨提示")
		     .setMessage("亲，真的要退出吗？")
		     .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//在调用结束应用之前可以调用onKillProcess(Context context) 函数来主动保存统计数据
					MobclickAgent.onKillProcess(mContext);
					// Statistics are flushed first because System.exit(0) ends the whole process
					// without running the remaining activity lifecycle callbacks.
					System.exit(0);
				}
			})
			 .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					 dialog.dismiss();
				}
			 });
		AlertDialog ad = alert.create();
		ad.show();
	}
	
	 /** 监听物理按键 **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        boolean b = true;
    	//监听回退键
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {   
            webView.goBack(); //goBack()表示返回WebView的上一页面   
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !isExit) {
        	// The first back press with no WebView history only sets isExit and returns false
        	// without calling super, so the activity stays open. A second press within 2500 ms
        	// falls through to super.onKeyDown.
        	isExit = true;
        	Toast.makeText(getApplicationContext(), "再按一次离开", Toast.LENGTH_SHORT).show();
        	/** 2.5秒清空退出标识 **/
    		new Handler().postDelayed(new Runnable() {
    			public void run() {
    				isExit = false;
    			}
    		}, 2500);
    		b = false;
        } else {
        	/** 系统方法调用 **/
        	b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    
    @Override
    protected void onPause() {
    	// Stops every update sent to the shared listener, including the network updates started by
    	// getGpsOrNetLocation.
    	locationManager.removeUpdates(locationListner);
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
    	// While the activity is resumed, GPS updates go to the listener with a minimum time of
    	// 1000 ms and a minimum distance of 1 m; locationManager was set in onCreate.
    	locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListner);
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
    
    /*GridView中item的点击事件*/
   	private final class ItemClickListener implements AdapterView.OnItemClickListener {
   		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
   			//获取Fragment管理对象
   			fragmentTransaction = fragmentManager.beginTransaction();
   			HashMap<String, Double> locationHash;
   			ImageView  imgview;
   			//将所有的恢复成未点击样式
   			for (int i = 0; i <= 5; i++) {
   				 imgview = adapterView.getChildAt(i).findViewById(R.id.imageView);
   				 imgview.setImageResource(0);
   				 imgview.setBackgroundResource(images[i]); 
   			}
   			//设置点击样式
   			imgview = view.findViewById(R.id.imageView);
   			imgview.setImageResource(0);
   			imgview.setBackgroundColor(android.R.color.white);
   			imgview.setBackgroundResource(rimages[position]);
   			// Records the clicked position; the field stays -1 until the first click.
   			itemIndex = position;
   		    //动态设置内容模块布局为可视化
   			findViewById(R.id.content).setVisibility(View.VISIBLE);
   			//0-首页 1-附近 2-惊喜 3-订单 4-我 5-退出
   			switch(position) {
   				case 0:
   					fragmentTransaction.replace(R.id.content,new Fragment_Home());
   					webView.loadUrl(linkWebSite.toHome(getRandomNum()));
   					break;
   				case 1:
   					//动态设为不可见
   					findViewById(R.id.content).setVisibility(View.GONE);
   					fragmentTransaction.replace(R.id.content,new Fragment_Near());
   					locationHash = getGpsOrNetLocation();
   					// With coordinates, the nearby page loads directly. A null result (both
   					// providers off, or an error) or an empty map (no last fix) falls back to the
   					// settings dialog.
   					if (locationHash != null && !locationHash.isEmpty()) {
	   					//直接加载附近地址
	   					webView.loadUrl(linkWebSite.toNear(getRandomNum(), locationHash.get("latitude"), locationHash.get("longitude")));
   					} else {
   						showOpenGpsDialog();
   					} 
   					break;
   				case 2:
   					//摇一摇
   					Intent intent = new Intent(Main_Activity.this, Shake_Activity.class);  
   					// The shake result returns through onActivityResult. No fragment is replaced
   					// here, so the transaction commits with no changes, as it also does for case
   					// 5.
   					Main_Activity.this.startActivityForResult(intent, REQUEST_CODE_FHOME);
   					break;
   				case 3:
   					//动态设为不可见
   					findViewById(R.id.content).setVisibility(View.GONE);
   					fragmentTransaction.replace(R.id.content,new Fragment_OrderList());
   					webView.loadUrl(linkWebSite.toOrderList(getRandomNum()));
   					break;
   				case 4:
   					//动态设为不可见
   					findViewById(R.id.content).setVisibility(View.GONE);
   					fragmentTransaction.replace(R.id.content,new Fragment_User());
   					webView.loadUrl(linkWebSite.toUser(getRandomNum()));
   					break;
   				case 5:
   					confirmExitDialog();
   					break;
   			}
   			//提交事务
   			fragmentTransaction.commit();
   		}
   	}
}
