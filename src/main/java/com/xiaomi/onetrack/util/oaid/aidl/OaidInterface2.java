/*
 * Declares a one-method Binder interface for fetching an OAID string. It has a stub that registers
 * itself under a descriptor and a proxy that sends transaction code 1 and reads a string from the
 * reply.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface OaidInterface2 extends IInterface {

    String getOaid();

    public abstract static class OaidStub extends Binder implements OaidInterface2 {

        public OaidStub() {
            this.attachInterface(this, Base64DecryptUtils.decrypt(new byte[]{}, 16));
        }


        /**
         * Returns null for a null binder and also when no local interface matches the descriptor;
         * only when one matches is the binder wrapped in a new proxy.
         */
        public OaidInterface2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 192));
            return iin == null ? null : new OaidInterface2.OaidProxy(obj);
        }

    }

    public static class OaidProxy implements OaidInterface2 {

        private IBinder remote;

        public OaidProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }


        @Override
        public String getOaid() {
            String result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 166));
                remote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();

            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Parcels are recycled after the try, so both the success and the error path release
            // them; on failure the result stays null.
            reply.recycle();
            data.recycle();
            return result;

        }

    }

}
