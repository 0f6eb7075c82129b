/*
 * Shows short toast messages through static methods. Plain text uses a shared system toast, and
 * the success and error variants use a reused custom toast built from layout_top_toast. Every
 * static field is created from MyApplication.getInstance() when the class first loads. Each call
 * first checks that the app process is in the foreground and that the message is non-null. It then
 * posts the display 50 ms later on one lazily created Handler.
 */
package com.lordarix.task.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarix.task.MyApplication;
import com.lordarix.task.R;

import java.util.List;

public class ToastUtil {
    private static final int DEFAULT_TIME_DELAY = 50;
    /**
     * new Handler() binds to the Looper of the thread that makes the first show call, so every
     * later toast runs on that thread, and that first thread needs a Looper.
     */
    private static Handler handler;
    private static final int TYPE_CODE_SUCCESS = 1;
    private static final int TYPE_CODE_ERROR = 2;

    private static Context context = MyApplication.getInstance();

    private static LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * Inflated once and reused by every custom toast, so a newer message overwrites the text and
     * background of the view an earlier toast shows.
     */
    private static View myToastView = inflater.inflate(R.layout.layout_top_toast, null);
    private static TextView msgView = myToastView.findViewById(R.id.tv_msg_text);

    private static final int COLOR_SUCCESS = context.getResources().getColor(R.color.color_333333);
    private static final int COLOR_ERROR = context.getResources().getColor(R.color.color_333333);

    private static Toast toast = null;
    private static Toast toastSystem = null;

    
    
    /**
	 * 显示成功提示
	 * @param msgResourceId
	 */
	public static void showSuccessMsg(int msgResourceId){
		try {
			// getString throws NotFoundException for an unknown id; it is caught here and nothing
			// is shown.
			showSuccessMsg(context.getString(msgResourceId));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示失败提示
	 * @param msgResourceId
	 */
	public static void showErrorMsg(int msgResourceId){
		try {
			showErrorMsg(context.getString(msgResourceId));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示成功提示
	 * @param msg
	 */
	public static void showSuccessMsg(String msg){
		showMsg(TYPE_CODE_SUCCESS, msg,1);
	}

	/**
	 * 显示消息提示
	 *
	 * @param msg
	 */
	public static void showMsg(final String msg) {

		// The foreground check runs when the call is made, not when the posted runnable runs 50 ms
		// later.
		if (context != null && isForeground(context) && msg != null) {
            if (handler == null) {
                handler = new Handler();
            }
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					if (null == toastSystem) {
						// Created once with empty text and then reused, so setText replaces
						// whatever an earlier message showed.
						toastSystem = Toast.makeText(context, "", Toast.LENGTH_SHORT);
					}

					toastSystem.setText(msg);

					toastSystem.show();
				}
			}, DEFAULT_TIME_DELAY);
		}

	}
	
	/**
	 * 显示失败提示
	 * @param msg
	 */
	public static void showErrorMsg(String msg){
		showMsg(TYPE_CODE_ERROR, msg,1);
	}
	
	/**
	 * 显示底部失败提示
	 * @param msg
	 */
	public static void showErrorMsgBottom(String msg){
		showMsg(TYPE_CODE_ERROR, msg,0);
	}
	
	/**
	 * 显示中部失败提示
	 * @param msg
	 */
	public static void showCenterMsg(String msg){
		showMsg(TYPE_CODE_ERROR, msg,1);
	}

	/**
	 * 显示消息提示
	 * @param typeCode  1成功   2失败
	 * @param msg
	 * @param location  0底部   1中部
	 */
	private static void showMsg(final int typeCode, final String msg, final int location) {
		if (context != null && isForeground(context) && msg != null) {
			if (null == toast) {
				toast = new Toast(context);
			}
			if (handler == null) {
				handler = new Handler();
			}
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// Only type code 2 picks COLOR_ERROR; any other code falls to COLOR_SUCCESS.
					int bgColor = 0;
					switch (typeCode) {
					case TYPE_CODE_SUCCESS:
						bgColor = COLOR_SUCCESS;
						break;

					case TYPE_CODE_ERROR:
						bgColor = COLOR_ERROR;
						break;

					default:
						bgColor = COLOR_SUCCESS;
						break;
					}
					msgView.setBackgroundColor(bgColor);
					msgView.setText(msg);

					toast.setView(myToastView);
					// Location 0 fills the width at the bottom. Location 1 first gets the top and
					// is then replaced by CENTER below. Any other value, such as 2, stays at the
					// top.
					toast.setGravity( location == 0? Gravity.FILL_HORIZONTAL | Gravity.BOTTOM:Gravity.FILL_HORIZONTAL | Gravity.TOP , 0, 0);
					if (location == 1) {
						toast.setGravity(Gravity.CENTER, 0, 0);
					}
					
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.show();
				}
			}, DEFAULT_TIME_DELAY);
		}
	}
	
	/**
	 * 取消未关闭的toast信息
	 */
	private static void cancelToast(){
		if( toast != null){
			toast.cancel();
			// Clearing the field makes the next showMsg build a new Toast instead of reusing the
			// cancelled one.
			toast = null;
		}
	}
    
	/**
	 * 程序是否运行在前台
	 */
	private static boolean isForeground(Context context){
		
		if(context != null){
			String packageName =context.getPackageName();
			ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
	        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();  
	        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {  
	            // True only when a running process named like this package has FOREGROUND
	            // importance; any other importance gives false.
	            if (appProcess.processName.equals(packageName)  
	                	&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
	                return true;  
	            }  
	        }

		}

		return false;
	}

}
