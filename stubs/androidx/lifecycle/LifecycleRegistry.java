// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (an AAR): tracks the state and hands each
// event to the observers' @OnLifecycleEvent methods (no args, (LifecycleOwner) or (LifecycleOwner, Event)) by reflection.
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private final List<ObserverEntry> observers = new CopyOnWriteArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        owner = provider;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        for (ObserverEntry entry : observers) {
            if (entry.observer == observer) {
                return;
            }
        }
        ObserverEntry entry = new ObserverEntry(observer);
        observers.add(entry);
        for (Event event : new Event[]{Event.ON_CREATE, Event.ON_START, Event.ON_RESUME}) {
            if (state.compareTo(stateAfter(event)) < 0 || !observers.contains(entry)) {
                break;
            }
            entry.dispatch(owner, event);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        for (ObserverEntry entry : observers) {
            if (entry.observer == observer) {
                observers.remove(entry);
            }
        }
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = stateAfter(event);
        for (ObserverEntry entry : observers) {
            entry.dispatch(owner, event);
        }
    }

    private static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException(event + " has no target state");
        }
    }

    private static final class ObserverEntry {
        final LifecycleObserver observer;
        final List<Method> methods = new ArrayList<>();

        ObserverEntry(LifecycleObserver observer) {
            this.observer = observer;
            for (Class<?> c = observer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getAnnotation(OnLifecycleEvent.class) != null) {
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
        }

        void dispatch(LifecycleOwner owner, Event event) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
            for (Method method : methods) {
                Event wanted = method.getAnnotation(OnLifecycleEvent.class).value();
                if (wanted != event && wanted != Event.ON_ANY) {
                    continue;
                }
                try {
                    switch (method.getParameterCount()) {
                        case 0:
                            method.invoke(observer);
                            break;
                        case 1:
                            method.invoke(observer, owner);
                            break;
                        default:
                            method.invoke(observer, owner, event);
                            break;
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                }
            }
        }
    }
}
