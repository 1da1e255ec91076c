// Stand-in for the Xiaomi data SDK's report bean com.xiaomi.gamecenter.gamesdk.datasdk.bean.ItemBean (not on Maven Central): the files only name the type.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class ItemBean {
}
