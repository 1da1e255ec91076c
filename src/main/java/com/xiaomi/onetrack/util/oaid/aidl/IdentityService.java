/*
 * Binder client for a remote identity service whose single call takes three strings and returns
 * one string. asInterface hands back a same-process implementation directly. Otherwise it wraps
 * the binder in Proxy2, which packs the arguments into a parcel, sends transaction 1 and reads the
 * reply. Any failure, including an exception reported by the remote side, is printed and returned
 * as null.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface IdentityService extends IInterface {

    public abstract class Stub extends Binder implements IdentityService {
        /**
         * A null binder gives null. A binder from another process has no local interface, so that
         * case takes the Proxy2 branch.
         */
        public static IdentityService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 175));
            if (queryLocalInterface != null && (queryLocalInterface instanceof IdentityService)) {
                return (IdentityService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        public static class Proxy2 implements IdentityService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The three strings go into the parcel in parameter order after the interface token,
             * and the service must read them in that same order.
             */
            public String getIdentifier(String first, String second, String third) {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 135));
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                    return result;
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
