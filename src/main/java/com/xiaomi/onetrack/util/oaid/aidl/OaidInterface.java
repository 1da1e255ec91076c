/*
 * Minimal Binder proxy for a remote service that returns an OAID string through transaction code
 * 3. There is no Stub, so callers build Proxy2 around a binder they already hold.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface OaidInterface extends IInterface {
    String getOaid();

    public final class Proxy2 implements OaidInterface {
        private IBinder remote;

        public Proxy2(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this.remote;
        }

        @Override // com.xiaomi.onetrack.util.oaid.aidl.OaidInterface
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String str;
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 185));
                this.remote.transact(3, data, reply, 0);
                reply.readException();
                str = reply.readString();
            } catch (Throwable th) {
                th.printStackTrace();
                str = null;
            }
            data.recycle();
            reply.recycle();
            return str;
        }
    }
}
