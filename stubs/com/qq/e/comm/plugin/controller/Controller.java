// Stand-in for the Tencent GDT ad plugin's ad controller view (com.qq.e.comm.plugin, not on Maven Central): keeps its shown state.
package com.qq.e.comm.plugin.controller;

public class Controller {
    private boolean showing;

    public void setPersistent(boolean persistent) {
    }

    public void show() {
        showing = true;
    }

    public void hide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
