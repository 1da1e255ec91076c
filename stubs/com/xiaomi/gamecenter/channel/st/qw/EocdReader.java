// Stand-in for com.xiaomi.gamecenter.channel.st.qw.EocdReader of the Xiaomi game-center SDK's channel tools, absent from this tree: hands on to PairSlicer.findEocd.
package com.xiaomi.gamecenter.channel.st.qw;

import com.xiaomi.gamecenter.channel.st.EocdRecord;

import java.io.IOException;
import java.io.RandomAccessFile;

public class EocdReader {

    public static EocdRecord a(RandomAccessFile raf) throws IOException {
        return PairSlicer.findEocd(raf);
    }
}
