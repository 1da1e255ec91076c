package app.sdk.core.modules.plugin;

import android.app.Application;

import app.ads.lifecycle.SdkLifecycleService;
import app.ads.manager.AdServiceImpl;
import app.idcard.validation.IdCardServiceImpl;
import app.limit.LifecycleServiceImpl;
import app.sdk.core.common.module.ModuleRegistry;

public enum AppRegistrar {
    INSTANCE;

    public void init(Application application) {
        ModuleRegistry.intentHandler = new LifecycleServiceImpl();
        ModuleRegistry.moduleManager = new AdServiceImpl();
        ModuleRegistry.analyticsListener = new SdkLifecycleService();
        ModuleRegistry.counterTracker = new IdCardServiceImpl();
    }
}
