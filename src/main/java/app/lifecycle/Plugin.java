/*
 * Base for plugins that the manager attaches and creates through two separate lifecycle calls.
 */
package app.lifecycle;

import android.content.Context;

//sdk接入提供的生命周期
public abstract class Plugin {
    public boolean attached;
    public boolean created;

    public abstract void attach(Context context);

    public abstract void create(Context context);
}
