package lifecycle;

import app.core.base.module.registry.lifecycle.ModuleLifecycle;

// The module com.welnofen.ModuleRegistry files under ModuleLifecycle; the tree holds no body for it.
public class ModuleLifecycleImpl implements ModuleLifecycle {
}
