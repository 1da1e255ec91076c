// Stand-in for com.xiaomi.gamecenter.channel.frs.FrsWriter of the Xiaomi game-center SDK's channel tools, absent from this tree: removes the pair of the given id from the APK signing block, rewriting the block through the tree's FrsArchive.
package com.xiaomi.gamecenter.channel.frs;

import com.xiaomi.gamecenter.channel.st.EocdRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Map;

public class FrsWriter {

    public static void write(File apk, int id, boolean lowMemory) throws FrsFormatException, IOException {
        RandomAccessFile raf = new RandomAccessFile(apk, "rw");
        try {
            FileChannel channel = raf.getChannel();
            long commentLength = FrsArchive.readEocdCommentLength(channel);
            long centralDirOffset = FrsArchive.readCentralDirOffset(channel, commentLength);
            EocdRecord block = FrsArchive.readSignatureBlock(channel, centralDirOffset);
            Map<Integer, ByteBuffer> entries = FrsArchive.parseEntries(block.buffer());
            if (entries.remove(id) == null) {
                return;
            }
            FrsArchive archive = new FrsArchive();
            for (Map.Entry<Integer, ByteBuffer> entry : entries.entrySet()) {
                archive.addEntry(new FrsEntry(entry.getKey(), entry.getValue()));
            }
            long blockStart = block.offset();
            int tailLength = (int) (raf.length() - centralDirOffset);
            byte[] tail = new byte[tailLength];
            raf.seek(centralDirOffset);
            raf.readFully(tail);
            raf.setLength(blockStart);
            raf.seek(blockStart);
            long newCentralDirOffset = blockStart + 8 + archive.writeTo(raf);
            ByteBuffer tailBuffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
            tailBuffer.putInt((int) (tailLength - commentLength - 6), (int) newCentralDirOffset);
            raf.write(tail);
        } finally {
            raf.close();
        }
    }
}
