// Stand-in for com.xiaomi.gamecenter.channel.st.MagicBytes of the Xiaomi game-center SDK's channel tools, absent from
// this tree: the SDK's channel marker is not in the tree, so the marker is empty (the channel reader ends earlier, at
// its hidden file mode).
package com.xiaomi.gamecenter.channel.st;

public class MagicBytes {
    public static final byte[] bytes = new byte[0];
}
