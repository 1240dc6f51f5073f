/*
 * Serves as a base for Cordova screens: it builds a custom web view whose reload callback leads to
 * an overridable hook, and gives subclasses an optional event-bus link. Registration happens in
 * onCreate and removal in onDestroy, and both are gated by isWithEventBus. Because that returns
 * false here, a subclass must override it to receive or stop receiving events.
 */
package com.elnora.ydh.hybrid.activity;

import android.os.Bundle;

import com.elnora.ydh.agents.utils.event.BusFactory;
import com.elnora.ydh.agents.utils.event.IEvent;
import com.elnora.ydh.agents.utils.simple.AndroidUtils;
import com.elnora.ydh.agents.utils.simple.LogUtils;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.MyCordovaWebViewImpl;

public class BaseCordovaActivity extends CordovaActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registerToEventBus();
  }

  protected void d(String content) {
    LogUtils.d(content);
  }


  @Override
  protected CordovaWebView makeWebView() {
    // The second constructor argument is passed as null; a reload request from the web view is
    // routed to onErrorReload, and the jump callback does nothing.
    return new MyCordovaWebViewImpl(makeWebViewEngine(), null, new MyCordovaWebViewImpl.OnReloadListener() {
      @Override
      public void onReload() {
        onErrorReload();
      }

      @Override
      public void onJumpActivity() {

      }
    });
  }

  /**
   * Empty hook for subclasses, called when the web view asks for a reload.
   */
  protected void onErrorReload() {

  }


  @Override
  public void onStart() {

    super.onStart();

  }


  /**
   * Must return the same value in onCreate and onDestroy, or registration and removal will not
   * pair up.
   */
  protected boolean isWithEventBus(){
    return false;
  }

  protected void registerToEventBus() {
    if (isWithEventBus()) {
      d(AndroidUtils.getClassSimpleName(this) + "将 {} 注册到事件总线");
      BusFactory.getEventBus().register(this);
    }
  }

  protected void onDestroyAction() {
    unregisterToEventBus();
  }

  protected void postEvent(IEvent msg) {
    d( AndroidUtils.getClassSimpleName(this) + "发布事件 {}");
    BusFactory.getEventBus().post(msg);
  }

  protected void unregisterToEventBus() {
    if (isWithEventBus()) {
      d(AndroidUtils.getClassSimpleName(this) + "将 {} 从事件总线移除");
      BusFactory.getEventBus().unregister(this);
    }
  }

  @Override
  public void onDestroy() {
    // Unregisters before the superclass tears down the activity.
    onDestroyAction();
    super.onDestroy();
  }
}
