package app.core.base.module.registry.lifecycle;

// The module key com.welnofen.ModuleRegistry files ModuleLifecycleImpl under; the tree holds no members for it.
public interface ModuleLifecycle {
}
