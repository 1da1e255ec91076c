/*
 * Talks to a remote Binder service that reports an OAID. The proxy wraps an IBinder and turns each
 * call into a synchronous transact with a fixed code: 2 for support, 3 for the identifier and 6
 * for shutdown. Each call writes an interface token first and calls readException on the reply
 * before reading any value. Errors are caught inside each call, so callers get false or null
 * instead of an exception.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IdentifierInterface extends IInterface {

    boolean isSupported();

    String getOaid();

    void shutdown();

    boolean isLimited();

    public abstract static class IdentifierStub extends Binder implements IdentifierInterface {


        /**
         * Keeps only the binder passed in; each call obtains its own pair of parcels.
         */
        public static class IdentifierProxy implements IdentifierInterface {
            private IBinder remote;

            public IdentifierProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first so the service can match the interface descriptor;
                    // readException rethrows any error the service wrote into the reply.
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 4));
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // A nonzero int means supported; zero, or any thrown error, leaves the result
                    // false.
                    if (reply.readInt() != 0) {
                        reply.recycle();
                        data.recycle();
                        return true;
                    }

                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public String getOaid() {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 123));

                    remote.transact(3, data, reply, 0);
                    // 获取异常信息
                    reply.readException();
                    //获得数据
                    result = reply.readString();

                } catch (Throwable e) {
                }
                // Recycling happens after the try, so both success and a swallowed error release
                // the parcels; result stays null in the error case.
                reply.recycle();
                data.recycle();
                return result;
            }

            @Override
            public void shutdown() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 237));
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } catch (Throwable e) {
                }
                reply.recycle();
                data.recycle();
            }

            @Override
            public boolean isLimited() {
                // Answered locally without a transaction.
                return false;
            }
        }


    }
}
