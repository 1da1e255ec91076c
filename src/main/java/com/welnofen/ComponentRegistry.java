/*
 * Holds one public array of Class objects that names activities, views, bridges, SDK adapters and
 * helpers from across the app, including PasswordResetActivity and AppStarter. Nothing in this
 * class reads the array; it only gathers class literals in one place. Evaluating a class literal
 * does not run that class's static initializers, so creating a ComponentRegistry does not, for
 * example, set AppStarter's TAG.
 */
package com.welnofen;

import com.account.PasswordResetActivity;
import com.ad.view.AdActivity;
import com.adapter.AdapterRegistry;
import com.pelrirel.ui.PelriRelActivity;
import com.talmetec.AnalyticsFacade;
import com.analyticsui.AnalyticsActivity;
import com.app.service.AppService;
import com.appbridge.AppNativeBridge;
import com.appfacade.AppBridge;
import com.auth.AuthActivity;
import com.be.analytics.AnalyticsManager;
import com.bottomimage.BottomImageView;
import com.bottomtip.BottomTipTextView;
import com.bridge.ScriptBridge;
import com.callback.ResultCallback;
import com.app.ui.ConfirmActivity;
import com.controller.ModuleController;
import com.csp.sdk.BaseSdk;
import com.delegate.ActivityDelegate;
import com.dispatcher.EventDispatcher;
import com.talmetec.umeng.UmengEventAdapter;
import com.factory.FactoryActivity;
import com.brasaria.GameActivity;
import com.report.gate.ReportGate;
import com.app.sdk.SdkGateway;
import com.handler.CallbackHandler;
import com.holder.InstanceHolder;
import com.imagetext.ImageTextView;
import com.jni.SecurityBridge;
import com.jr.order.PayDialogPlugin;
import com.jump.BaseJumpFactory;
import com.welrovan.LaunchActivity;
import com.lannolin.callback.ActivityCallbacks;
import com.loader.ComponentLoader;
import com.media.MediaView;
import com.message.MessageActivity;
import com.mg.agent.ApplicationActivity;
import com.widget.mirror.MirrorTextView;
import com.rsepfl.ModuleRegistry;
import com.monitor.StateMonitor;
import com.nativebridge.NativeBridge;
import com.nativelib.NativeLib;
import com.plugin.BasePlugin;
import com.providerregistry.ProviderRegistry;
import com.proxy.ComponentProxy;
import com.realname.RealNameLoginActivity;
import com.app.receiver.FileActionReceiver;
import com.register.RegisterActivity;
import com.talmetec.report.EventReporter;
import com.ryeoty.RippleButtonView;
import com.roundcorner.RoundCornerImageView;
import com.sdkadapter.BaseSdkIAdapter;
import com.services.ServiceRegistry;
import com.settings.SettingsHelper;
import com.sdk.ads.AbstractAdSdk;
import com.torletor.agent.SocialManager;
import com.app.launch.SplashActivity;
import com.ad.splash.SplashAdAdapter;
import com.dalraria.AppStarter;
import com.talmetec.bridge.StatsBridge;
import com.tracker.EventTracker;
import com.vi.db.DBDebugActivity;
import com.app.webview.WebActivity;
import com.webview2.WebViewActivity2;
import com.webview.WebViewActivity;
import com.widget.RoundedImageView;

public class ComponentRegistry {
    /**
     * An instance field, so each new ComponentRegistry builds its own array. It is public and not
     * final, so callers can replace the array or its elements. The entries are not sorted, so
     * finding a class means scanning the whole array.
     */
    public Class[] clzz = {
        DBDebugActivity.class,
        AdActivity.class,
        AnalyticsManager.class,
        AppService.class,
        ApplicationActivity.class,
        SocialManager.class,
        PayDialogPlugin.class,
        AbstractAdSdk.class,
        BaseSdk.class,
        BaseSdkIAdapter.class,
        MediaView.class,
        RippleButtonView.class,
        FactoryActivity.class,
        MirrorTextView.class,
        RoundedImageView.class,
        LaunchActivity.class,
        PelriRelActivity.class,
        ActivityCallbacks.class,
        WebViewActivity.class,
        SplashActivity.class,
        MessageActivity.class,
        WebViewActivity2.class,
        PasswordResetActivity.class,
        RegisterActivity.class,
        RealNameLoginActivity.class,
        BasePlugin.class,
        GameActivity.class,
        BaseJumpFactory.class,
        ConfirmActivity.class,
        AuthActivity.class,
        AnalyticsActivity.class,
        SdkGateway.class,
        ModuleRegistry.class,
        BottomImageView.class,
        AppStarter.class,
        AdapterRegistry.class,
        BottomTipTextView.class,
        ServiceRegistry.class,
        ImageTextView.class,
        RoundCornerImageView.class,
        ProviderRegistry.class,
        AppNativeBridge.class,
        SecurityBridge.class,
        UmengEventAdapter.class,
        ComponentLoader.class,
        ModuleController.class,
        EventDispatcher.class,
        ActivityDelegate.class,
        AnalyticsFacade.class,
        StatsBridge.class,
        ComponentProxy.class,
        SplashAdAdapter.class,
        InstanceHolder.class,
        ScriptBridge.class,
        FileActionReceiver.class,
        NativeBridge.class,
        EventReporter.class,
        StateMonitor.class,
        WebActivity.class,
        ReportGate.class,
        EventTracker.class,
        NativeLib.class,
        SettingsHelper.class,
        CallbackHandler.class,
        AppBridge.class,
        ResultCallback.class,
    };
}
