package com.pelvobex.mid.util2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class ApplicationHolder
{
 private static Runnable refreshTask =new ApplicationRefreshTask();
 static   Application app = null;
 static final   Object  lock=new Object();
 /**
  * Returns the current Application. If the first lookup gives null, it runs the retry directly on the
  * main thread, or otherwise posts it to the main looper and waits at most 2000 ms, so the result can still be null.
  */
 public static Application getApplication()
 {
   if(app==null){
	   app = findCurrentApplication();
	   if(app==null) {
		if(Looper.myLooper()==Looper.getMainLooper()) {
			refreshTask.run();
		} else {
		// The retry runs on the main looper and calls notifyAll on lock when it finishes, which
		// ends this wait early.
		synchronized(lock){
		  new Handler(Looper.getMainLooper()).post(refreshTask);
		  try {
			lock.wait(2*1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	    }
		}
	  }
     }
    return app;
 }
 
 static Application findCurrentApplication(){
	 Class<?> activityThread=null;
	try {
		activityThread = Class.forName("android.app.ActivityThread");
	} catch (ClassNotFoundException e) {
		e.printStackTrace();
		return null;
	} 
	if(activityThread==null){
		return null;
	}
	Application app =null;
	 Method method;
		try {
			method = activityThread.getMethod("currentApplication", new Class[0]);
			if(method==null){
				return null;
			}
			app = (Application) method.invoke(activityThread, new Object[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	 return app;
 }
}
