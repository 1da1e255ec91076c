/*
 * Proxy for a remote identifier service with two calls. Transaction 1 returns the OAID string and
 * transaction 2 returns whether tracking is limited. Both proxy methods catch every Throwable, so
 * a dead or failing service yields null or false instead of an exception.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IdentifierService extends IInterface {
    String getOaid();

    boolean isOaidTrackingLimited();

    /**
     * There is no Stub here, so callers build Proxy2 directly around a binder they already hold.
     */
    public final class Proxy2 implements IdentifierService {
        private IBinder remote;

        public Proxy2(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this.remote;
        }

        @Override // com.xiaomi.onetrack.util.oaid.aidl.IdentifierService
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String str;
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 216));
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                str = reply.readString();
            } catch (Throwable th) {
                th.printStackTrace();
                str = null;
            }
            // Recycling comes after the try because the catch swallows every Throwable, so both
            // parcels are released before returning on either path.
            data.recycle();
            reply.recycle();
            return str;
        }

        @Override // com.xiaomi.onetrack.util.oaid.aidl.IdentifierService
        public boolean isOaidTrackingLimited() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean result = false;
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 242));
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // The service sends the flag as an int, and any non-zero value means limited. A
                // failed call keeps the default of false and logs nothing.
                if (reply.readInt() != 0) {
                    result = true;
                }
            } catch (Throwable th) {
            }
            data.recycle();
            reply.recycle();
            return result;
        }
    }
}
